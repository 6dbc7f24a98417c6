package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowPrivileges;
import com.teldatro.flow.vo.FlowVo;

/**
 * Extends the MyBatis-Plus CRUD service for FlowPrivileges with one save that takes a FlowVo and a
 * user id and returns an int.
 */
public interface FlowPrivilegesService extends IService<FlowPrivileges> {
    int saveFlowPrivileges(FlowVo flowVo, Integer userId);
}
