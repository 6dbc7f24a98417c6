package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;

/**
 * The strategy must be set before getApprovalUsers, or the call throws NullPointerException.
 */
public class ApprovalContext {
    private Strategy strategy;

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public void getApprovalUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo, Flow flow) {
        strategy.getUsers(flowNodeVo, flowInstanceVo, flow);
    }
}
