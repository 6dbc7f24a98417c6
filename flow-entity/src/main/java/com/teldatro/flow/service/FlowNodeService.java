package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowNode;
import com.teldatro.flow.vo.FlowNodeVo;

import java.util.List;

/**
 * Extends the MyBatis-Plus CRUD service for FlowNode with one query returning FlowNodeVo views for
 * a node and instance, and two methods that map a node id and flow id to a String.
 */
public interface FlowNodeService extends IService<FlowNode> {

    List<FlowNodeVo> conditionNodes(String nodeId, Integer instanceId);

    String conditionTriggerNodeAfterEffectiveNode(String nodeId, Integer flowId);

    String backNodeAfterEffectiveNode(String nodeId, Integer flowId);

}
