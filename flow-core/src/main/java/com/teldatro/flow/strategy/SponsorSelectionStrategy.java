/*
 * Strategy for a chosen sponsor. Its getUsers only forwards node, instance and flow to the
 * BaseSelectionStrategy implementation and returns that result unchanged.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;

/**
 * 类描述：选定发起人策略
 * <p>
 *
 */
public class SponsorSelectionStrategy extends BaseSelectionStrategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {

        return super.getUsers(flowNodeVo, flowInstanceVo, flow);
    }
}
