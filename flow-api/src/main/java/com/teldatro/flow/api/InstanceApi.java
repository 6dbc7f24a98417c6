/*
 * Declares a Feign client for the teldatro-component-flow service. One call posts an
 * ApplyInstanceRequest as the request body, the other reads an instance's actions by id, and both
 * return the service's BaseResult wrapper.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;
import com.teldatro.flow.dto.ApplyInstanceRequest;
import com.teldatro.flow.vo.FlowInstanceActionVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 流程实例接口feign中转
 */
@FeignClient(value = "teldatro-component-flow")
public interface InstanceApi {
    /**
     * Path is resolved against the teldatro-component-flow service, so its leading service name is
     * part of the endpoint path.
     */
    @PostMapping(value = "/teldatro-component-flow/component/inner/instance/apply")
    BaseResult apply(@RequestBody ApplyInstanceRequest request);

    @GetMapping("/teldatro-component-flow/component/inner/instance/actions")
    BaseResult<List<FlowInstanceActionVo>> actions(@RequestParam("instanceId") Integer instanceId);
}
