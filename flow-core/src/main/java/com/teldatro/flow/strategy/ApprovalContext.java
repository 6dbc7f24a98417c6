/*
 * Holds one Strategy and passes approver lookups straight to it. setStrategy must be called before
 * getApprovalUsers, or the null field causes a NullPointerException.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;

public class ApprovalContext {
    private Strategy strategy;

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public List<UserVo> getApprovalUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo, Flow flow) {
        return strategy.getUsers(flowNodeVo, flowInstanceVo, flow);
    }
}
