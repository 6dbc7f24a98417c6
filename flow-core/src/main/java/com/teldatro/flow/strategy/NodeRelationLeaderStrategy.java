/*
 * Resolves leaders of the user recorded on the node, up to the number of levels the node sets. A
 * node without a user id yields null at once. In continuous mode the leader chain is returned as
 * it comes and the empty-user fallback is skipped. Otherwise a lookup at the node's superior level
 * falls back and throws like the other leader strategies.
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
 * 类描述：关联节点的负责人策略
 * <p>
 *
 */
public class NodeRelationLeaderStrategy extends BaseUserEmptyStrategy implements Strategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        Integer superiorNum = flowNodeVo.getSuperiorNum();
        Integer userId = flowNodeVo.getUserId();
        // With no user id there is nothing to resolve, so null is returned without trying the
        // fallback.
        if(userId == null){
            return null;
        }
        // The continuous result is returned directly, so an empty chain reaches the caller with no
        // fallback or exception.
        if (flowNodeVo.getContinuous()){
            return LazyApprovalUtils.getUserContinuousLeaderByNum(userId,superiorNum);
        }
        List<UserVo> userVos = LazyApprovalUtils.getUserLeaderByNum(userId, superiorNum, null);
        if (CollectionUtils.isEmpty(userVos)){
             userVos = getUserEmptyStrategyUser(flowNodeVo,flowInstanceVo.getEnterpriseId(),flow);
             if (CollectionUtils.isEmpty(userVos) && (flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))){
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,关联节点未配置上级领导！请联系管理员！",I18nExceptionEnum.FLOW_NODE_CONFIG_RELATION_NODE_NOT_CONFIG_SUPERIOR_LEADER,flowNodeVo.getNodeName(), flowNodeVo.getId());
            }
        }
        return userVos;
    }
}
