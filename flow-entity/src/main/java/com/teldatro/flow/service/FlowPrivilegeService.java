package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowPrivilege;
import com.teldatro.flow.vo.FlowVo;

/**
 * Extends the MyBatis-Plus CRUD service for FlowPrivilege with save and update methods that each
 * take a FlowVo and a user id and return an int.
 */
public interface FlowPrivilegeService extends IService<FlowPrivilege> {

    int saveFlowPrivilege(FlowVo flowVo, Integer userId);

    int updateFlowPrivilege(FlowVo flowVo, Integer userId);

}
