/*
 * Makes the applicant the node's only user: a one-element list with a new UserVo that holds just
 * the applicant's id and name. The list is never empty, and no fallback is used.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：申请人自己
 * <p>
 */
public class SponerHimselfStrategy implements Strategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        List<UserVo> userVos = new ArrayList<>();
        UserVo userVo = new UserVo();
        userVo.setUserId(flowInstanceVo.getApplyUser());
        userVo.setUserName(flowInstanceVo.getApplyUserName());
        userVos.add(userVo);
        return userVos;
    }
}
