/*
 * Declarative HTTP client that Spring Cloud OpenFeign turns into a bean calling the service
 * registered as "approval-form". It offers two department lookups that return a DepExtend wrapped
 * in BaseResult, and one form-data update.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.api.model.DepExtend;
import com.teldatro.privilege.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("approval-form")
public interface FormApi {

    /**
     * Implicitly public, static and final, as every interface field is.
     */
    String FORM_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    @PostMapping("/approval-form/dep/getDepExtendByNumber")
    BaseResult<DepExtend> getDepExtendByNumber(@RequestParam(value = "depNumber")String depNumber);

    @PostMapping("/approval-form/dep/getDepExtendByDepId")
    BaseResult<DepExtend> getDepExtendByDepId(@RequestParam(value = "depId")Integer depId);

    /**
     * Every argument goes out as a query parameter on the POST. The two times are passed as
     * strings, so the caller formats them.
     */
    @PostMapping("/approval-form/open/updateFormData")
    BaseResult updateFormData(@RequestParam(value = "formId")Integer formId,
                              @RequestParam(value = "businessKey") Integer businessKey,
                              @RequestParam(value = "formType") String formType,
                              @RequestParam(value = "approvalNumber")String approvalNumber,
                              @RequestParam(value = "isFormStatus")Integer isFormStatus,
                              @RequestParam(value = "projectReceiveTimeStr")String projectReceiveTimeStr,
                              @RequestParam(value = "approveTimeStr")String approveTimeStr,
                              @RequestParam(value = "approveOpinion")String approveOpinion,
                              @RequestParam(value = "makeFinishStatus")Integer makeFinishStatus);

}
