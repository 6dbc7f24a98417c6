/*
 * Chooses a node's approvers by its range type. The result is no one for ALL, role users for ROLE,
 * listed users for USER, or both merged for USER_AND_ROLE, built with the shared base helpers.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.consts.FlowConstant.AppointRangeType;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 按指定范围选择审批人
 */
public class BaseSelectionStrategy extends AbstractBaseAppointStrategy {




    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo, Flow flow) {
        //指定范围类型 0=任意人  1=角色  2=成员  3=角色和成员
        Integer appointRangeType = flowNodeVo.getAppointRangeType();
        // The switch unboxes the Integer, so a null range type throws NullPointerException before
        // any case is tested. Values that match no constant reach the default branch and throw
        // CommonException.
        switch (appointRangeType) {
            case AppointRangeType.ALL:
                // ALL returns a new empty mutable list rather than null, and no configuration is
                // read.
                return new ArrayList<>();
            case AppointRangeType.ROLE:
                return appointRole(flowNodeVo,flowInstanceVo.getEnterpriseId());
            case AppointRangeType.USER:
                return appointUser(flowNodeVo);
            case AppointRangeType.USER_AND_ROLE:
                // Users and role users are merged, and duplicates are removed by the base helper,
                // which does not keep order.
                return appointRoleAndUser(flowNodeVo, flowInstanceVo.getEnterpriseId());
            default:
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,未知指定用户范围！请联系管理员！",
                        I18nExceptionEnum.FLOW_NODE_CONFIG_UNKNOWN_APPOINT_RANGE_TYPE, flowNodeVo.getNodeName(), flowNodeVo.getId());
        }
    }
}
