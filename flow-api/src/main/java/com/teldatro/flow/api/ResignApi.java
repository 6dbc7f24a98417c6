package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * @title: ResignApi
 * @description: 离职接口feign中转
 */
@FeignClient(value = "teldatro-approval-process")
public interface ResignApi {

    /**
     * 离职
     */
    @PostMapping("/teldatro-approval-process/feign/resign/resign")
    BaseResult resign();

}
