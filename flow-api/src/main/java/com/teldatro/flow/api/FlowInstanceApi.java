/*
 * Declares a Spring Cloud OpenFeign client used mostly to read flow instances from the
 * approval-flow service. Instances can be fetched by id, by enterprise, by time range or by a set
 * of filter conditions. A few calls return per-instance details such as actions, current approver
 * names and the rejection remark, and one call posts a user data migration body. Each method is a
 * single HTTP request whose query parameters come from its @RequestParam arguments, and every
 * answer is wrapped in BaseResult. The interface holds no state, so the calls do not depend on one
 * another.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.UserDataMigrationVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Targets teldatro-approval-flow, the same service name used by StatisticalApi. Every path here
 * starts with that name and then inner.
 */
@FeignClient("teldatro-approval-flow")
public interface FlowInstanceApi {

    /**
     * Posts the migration object as the body, and the reply is a raw BaseResult with no typed
     * payload.
     */
    @PostMapping(value = "/teldatro-approval-flow/inner/data/userDataMigration")
    BaseResult userDataMigration(@RequestBody UserDataMigrationVo userDataMigrationVo);

    @GetMapping(value = "/teldatro-approval-flow/inner/instance/actions")
    BaseResult<List<FlowInstanceActionVo>> actions(@RequestParam(value = "instanceId") Integer instanceId);

    /**
     * currentApprovalUserNames and rejectedRemark each return one String for the given instance
     * rather than a list.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/currentApprovalUserNames")
    BaseResult<String> currentApprovalUserNames(@RequestParam(value = "instanceId") Integer instanceId);

    @GetMapping(value = "/teldatro-approval-flow/inner/instance/rejectedRemark")
    BaseResult<String> rejectedRemark(@RequestParam(value = "instanceId") Integer instanceId);

    /**
     * Both time bounds are required strings, and the method has no paging parameters, so the
     * result for the window arrives as one list.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/all")
    BaseResult<List<FlowInstanceVo>> allInstance(@RequestParam(value = "startTime") String startTime,
                                               @RequestParam(value = "endTime") String endTime);

    /**
     * Adds a required enterpriseId to the same two time bounds used by allInstance.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/enterpriseFinishedInstances")
    BaseResult<List<FlowInstanceVo>> enterpriseFinishedInstances(@RequestParam(value = "enterpriseId") Integer enterpriseId,
                                                                 @RequestParam(value = "startTime") String startTime,
                                                                 @RequestParam(value = "endTime") String endTime);

    /**
     * This call and getInstanceByIds below share a signature, each taking the ids as one String,
     * but they target different paths.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getInstanceByInstanceIds")
    BaseResult<List<FlowInstanceVo>> getInstanceByInstanceIds(@RequestParam(value = "instanceIds") String instanceIds);

    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getInstanceByIds")
    BaseResult<List<FlowInstanceVo>> getInstanceByIds(@RequestParam(value = "instanceIds") String instanceIds);

    /**
     * Only enterpriseId is required, and the other eleven filters are optional. businessKey is a
     * String here but an Integer in getFlowInstance and getInstanceVoByBusinessKey.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getInstanceIdAndStatusByConditions")
    BaseResult<List<FlowInstanceVo>> getInstanceIdAndStatusByConditions(@RequestParam(value = "enterpriseId",required = true) Integer enterpriseId,
                                                                        @RequestParam(value = "formId",required = false) Integer formId,
                                                                        @RequestParam(value = "approvalStatus",required = false) Integer approvalStatus,
                                                                        @RequestParam(value = "formVersion",required = false) String formVersion,
                                                                        @RequestParam(value = "category",required = false) String category,
                                                                        @RequestParam(value = "businessKey",required = false) String businessKey,
                                                                        @RequestParam(value = "applyUserName",required = false) String applyUserName,
                                                                        @RequestParam(value = "no",required = false) String no,
                                                                        @RequestParam(value = "createTime",required = false) String createTime,
                                                                        @RequestParam(value = "endTime",required = false) String endTime,
                                                                        @RequestParam(value = "finishStartTime",required = false) String finishStartTime,
                                                                        @RequestParam(value = "finishEndTime",required = false) String finishEndTime);

    /**
     * Returns the instances for one enterprise, with no time or paging parameters to limit the
     * list.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getByEnterpriseId")
    BaseResult<List<FlowInstanceVo>> getByEnterpriseId(@RequestParam(value = "enterpriseId") Integer enterpriseId);

    /**
     * page is a primitive int, so it is always sent and can never be null. startId and
     * enterpriseId are Integer objects.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getByInstanceIds")
    BaseResult<List<FlowInstanceVo>> getByInstanceIds(@RequestParam(value = "startId") Integer startId,
                                                 @RequestParam(value = "enterpriseId") Integer enterpriseId,
                                                 @RequestParam(value = "page") int page);

    /**
     * Takes no parameters and returns the enterprise ids as a list of Integers.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/allEnterpriseIds")
    BaseResult<List<Integer>> allEnterpriseIds();

    /**
     * The seven optional parameters match those of ApprovalDataListenerApi.syncDataByCondition in
     * name and type, so the same filter values can be passed to both.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getFlowInstance")
    BaseResult<List<FlowInstanceVo>> getFlowInstance(
            @RequestParam(value = "enterpriseId", required = false) Integer enterpriseId,
            @RequestParam(value = "startTime", required = false) String startTime,
            @RequestParam(value = "endTime", required = false) String endTime,
            @RequestParam(value = "formId", required = false) Integer formId,
            @RequestParam(value = "formVersion", required = false) String formVersion,
            @RequestParam(value = "businessKey", required = false) Integer businessKey,
            @RequestParam(value = "category", required = false) String category);

    /**
     * Returns a single FlowInstanceVo for a form and business key, with no enterprise id in the
     * request.
     */
    @GetMapping(value = "/teldatro-approval-flow/inner/instance/getInstanceVoByBusinessKey")
    BaseResult<FlowInstanceVo> getInstanceVoByBusinessKey(@RequestParam(value = "formId") Integer formId,
                                                          @RequestParam(value = "businessKey") Integer businessKey);
}
