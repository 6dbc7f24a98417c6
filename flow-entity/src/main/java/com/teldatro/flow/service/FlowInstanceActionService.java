/*
 * Extends the MyBatis-Plus CRUD service for FlowInstanceAction. The save method takes the instance
 * view, the instance entity and its Flow together and returns the action entities, while the read
 * methods are keyed on either an instance id or an instance entity.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.entity.FlowInstanceAction;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceNodeAction;
import com.teldatro.flow.vo.FlowInstanceVo;

import java.util.List;

public interface FlowInstanceActionService extends IService<FlowInstanceAction> {

    List<FlowInstanceAction> save(FlowInstanceVo vo, FlowInstance instance, Flow flow);

    List<FlowInstanceActionVo> actions(Integer instanceId);

    List<FlowInstanceNodeAction> nodeActions(FlowInstance instance);

    String currentApprovalUserNames(Integer instanceId);

    String rejectedRemark(Integer instanceId);

    /**
     * Overload of actions that also filters by acting user id and by a list of status codes.
     */
    List<FlowInstanceActionVo> actions(Integer instanceId, Integer actionUserId, List<Integer> statusList);

}
