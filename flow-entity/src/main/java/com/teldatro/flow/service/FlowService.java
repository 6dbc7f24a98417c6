package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowVo;

import java.util.List;

/**
 * Extends the MyBatis-Plus CRUD service for Flow with save and update from a FlowVo, two listings
 * driven by a FlowVo, a listing by group id, and a flow id lookup per enterprise.
 */
public interface FlowService extends IService<Flow> {

    Flow saveFlow(FlowVo vo);

    Flow updateFlow(FlowVo vo);

    List<Flow> myFlows(FlowVo flowVo);

    List<Flow> myFlowsV2(FlowVo flowVo);

    List<Flow> listByGroup(Integer groupId);

    Integer latestFlowId(Integer enterpriseId);

}
