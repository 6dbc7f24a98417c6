/*
 * Strategy for chosen users whose getUsers always returns null, ignoring its arguments and using
 * no fallback lookup.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;

/**
 * 类描述：选定用户策略
 * <p>
 * */
public class FormUserStrategy  implements Strategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        return null;
    }
}
