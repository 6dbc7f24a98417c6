/*
 * Resolves a node's approvers from the applicant's chain of leaders. The leader lookup runs first,
 * and only an empty result triggers the inherited empty-user fallback. An error is raised only
 * when that fallback is also empty, the node strategy is off and flow exception handling is off.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.consts.FlowConstant.ApprovalUserEmptyStrategy;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * 类描述：发起人领导策略:获取发起人上级领导
 * <p>
 *
 */
public class SponsorLeaderStrategy extends BaseUserEmptyStrategy implements Strategy{
    /**
     * Finds the applicant's leader superiorNum levels up, with no store given.
     */
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        Integer superiorNum = flowNodeVo.getSuperiorNum();
        Integer userId = flowInstanceVo.getApplyUser();
        List<UserVo> userVos = LazyApprovalUtils.getUserLeaderByNum(userId, superiorNum, null);
        if (CollectionUtils.isEmpty(userVos)){
            // The fallback gets the instance's enterprise id, which its role branch uses when
            // looking up role users.
            userVos = getUserEmptyStrategyUser(flowNodeVo,flowInstanceVo.getEnterpriseId(),flow);
            // Unlike the sibling strategies, this throws only when the node strategy is exactly 0,
            // not for every value below 3.
            if (CollectionUtils.isEmpty(userVos) && (flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() == ApprovalUserEmptyStrategy.CLOSE) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))){
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,未配置上级领导！请联系管理员！",I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_SUPERIOR_LEADER,flowNodeVo.getNodeName(), flowNodeVo.getId());
            }
        }
        // May be null or empty when nobody was found but the node strategy is non-zero or
        // exception handling is on.
        return userVos;
    }
}
