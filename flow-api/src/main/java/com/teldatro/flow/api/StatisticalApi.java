/*
 * Declares a Spring Cloud OpenFeign client for teldatro-approval-flow with one parameterless GET
 * to a statistical endpoint, returning a raw BaseResult.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient("teldatro-approval-flow")
public interface StatisticalApi {

    @GetMapping(value = "/teldatro-approval-flow/statistical/dayOfCustomerManageStatistics")
    BaseResult dayOfCustomerManageStatistics();
}
