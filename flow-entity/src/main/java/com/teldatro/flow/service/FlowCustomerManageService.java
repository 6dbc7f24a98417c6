/*
 * Extends the MyBatis-Plus CRUD service for FlowCustomerManage with two void operations, both
 * keyed by enterprise id: one takes a single day and one takes a start and end time.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowCustomerManage;

import java.time.LocalDateTime;

public interface FlowCustomerManageService extends IService<FlowCustomerManage> {

    void dayOfCustomerManageStatistics(Integer enterpriseId,LocalDateTime dayTime);

    void customerManageStatistics(Integer enterpriseId,LocalDateTime startTime,LocalDateTime endTime);

}
