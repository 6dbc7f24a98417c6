/*
 * Declares a Spring Cloud OpenFeign client for the approval-data-listener service. Its one method
 * asks the service to sync data chosen by filter criteria, and the reply comes back as an untyped
 * BaseResult.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("approval-data-listener")
public interface ApprovalDataListenerApi {

    /**
     * Every filter is an optional query parameter. startTime and endTime go out as plain strings,
     * so nothing on this side parses or checks them.
     */
    @GetMapping(value = "/approval-data-listener/inner/approvalData/syncDataToMongoByCondition")
    BaseResult syncDataByCondition(
            @RequestParam(value = "enterpriseId", required = false) Integer enterpriseId,
            @RequestParam(value = "startTime", required = false) String startTime,
            @RequestParam(value = "endTime", required = false) String endTime,
            @RequestParam(value = "formId", required = false) Integer formId,
            @RequestParam(value = "formVersion", required = false) String formVersion,
            @RequestParam(value = "businessKey", required = false) Integer businessKey,
            @RequestParam(value = "category", required = false) String category);
}
