/*
 * Resolves the applicant's department leader at the node's superior level through the organisation
 * lookup. If nobody is found, it tries the shared empty-user fallback and throws unless the node
 * or the flow permits an empty result.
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
 * 类描述：发起人部门负责人
 * <p>
 *
 */
public class SponsorDeptLeaderStrategy extends BaseUserEmptyStrategy implements Strategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        Integer superiorNum = flowNodeVo.getSuperiorNum();
        Integer userId = flowInstanceVo.getApplyUser();
        // The enterprise id comes from the flow here, so flow must be non-null at this point,
        // while the fallback uses the instance's enterprise id.
        List<UserVo> userVos = LazyApprovalUtils.getUserOrganizeLeaderBeanByUserIdsFeign(flow.getEnterpriseId(),userId, superiorNum);
        if (CollectionUtils.isEmpty(userVos)){
            userVos = getUserEmptyStrategyUser(flowNodeVo,flowInstanceVo.getEnterpriseId(),flow);
            if (CollectionUtils.isEmpty(userVos) && (flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))){
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,未查询到上级部门负责人！请联系管理员！",I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_SUPERIOR_LEADER,flowNodeVo.getNodeName(), flowNodeVo.getId());
            }
        }
        // Returns the lookup or fallback list, which may be null when no exception was thrown.
        return userVos;
    }
}
