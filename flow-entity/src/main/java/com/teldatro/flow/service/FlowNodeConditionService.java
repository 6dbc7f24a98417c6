package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNode;
import com.teldatro.flow.entity.FlowNodeCondition;

import java.util.List;

/**
 * Extends the MyBatis-Plus CRUD service for FlowNodeCondition with two methods that each act on a
 * list of FlowNode entities, one given the Flow entity and one given only the flow id.
 */
public interface FlowNodeConditionService extends IService<FlowNodeCondition> {

    void batchSaveConditionByNode(List<FlowNode> flowNodes, Flow flow);

    void setNodeConditions(List<FlowNode> flowNodes, Integer flowId);

}
