/*
 * Declares a Spring Cloud OpenFeign client for teldatro-approval-data with one parameterless GET
 * download call that returns an untyped BaseResult.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient("teldatro-approval-data")
public interface ApprovalDataApi {

    @GetMapping(value = "/teldatro-approval-data/inner/approvalData/download")
    BaseResult download();
}
