package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * @title: DepartmentApi
 * @description: 部门接口feign中转
 */
@FeignClient(value = "teldatro-approval-process")
public interface DepartmentApi {

    /**
     * 关闭部门
     */
    @PostMapping("/teldatro-approval-process/feign/department/closeDepartment")
    BaseResult closeDepartment();


    /**
     * 部门删除
     */
    @PostMapping("/teldatro-approval-process/feign/department/delDepartment")
    BaseResult delDepartment();

}
