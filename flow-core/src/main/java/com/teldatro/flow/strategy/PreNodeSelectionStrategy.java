/*
 * Strategy for a chosen earlier node. Its getUsers only forwards its three arguments to the
 * BaseSelectionStrategy implementation and returns that result unchanged.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;

/**
 * 类描述：选定前序节点策略
 * <p>
 *
 */
public class PreNodeSelectionStrategy extends BaseSelectionStrategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        return super.getUsers(flowNodeVo, flowInstanceVo, flow);
    }
}
