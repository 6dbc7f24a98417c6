/*
 * Common contract for resolving the users of a flow node from the node, its running instance and
 * the flow.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;

/**
 * 类描述：处理人策略
 * <p>
 * */
public interface Strategy {
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow);
}
