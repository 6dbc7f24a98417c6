/*
 * Finds the department manager for a store chosen on the form. The store id is read from the
 * instance's form JSON under the node's form key, and the leader at level 0 of that department is
 * fetched. If none is found, the shared empty-user fallback is tried. An exception is raised only
 * when that also fails and neither the node nor the flow allows an empty result.
 */
package com.teldatro.flow.strategy;

import com.alibaba.fastjson.JSONObject;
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
import org.springframework.util.StringUtils;

/**
 * 类描述：选定部门经理
 * <p>
 * */
public class FormDeptAdminStrategy extends BaseUserEmptyStrategy implements Strategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        String formDeptKey = flowNodeVo.getFormDeptKey();
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())){
            throw new CommonException("表单数据为空", I18nExceptionEnum.FORM_DATA_NOT_EXIST);
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        // A missing key yields null and is rejected below; a non-numeric value fails later at
        // Integer.valueOf.
        String deptId = jsonObject.getString(formDeptKey);
        if (StringUtils.isEmpty(deptId)){
            throw new CommonException("表单门店ID为空", I18nExceptionEnum.FORM_DATA_DEPT_ID_NOT_EXIST);
        }
        
        // Unlike the superior-leader strategy, the level is fixed at 0 rather than taken from the
        // node's superior number.
        List<UserVo> userVos = LazyApprovalUtils.getUserLeaderByNum(null, 0, Integer.valueOf(deptId));
        if (CollectionUtils.isEmpty(userVos)){
            userVos = getUserEmptyStrategyUser(flowNodeVo,flowInstanceVo.getEnterpriseId(),flow);
            // Throws only when the fallback is also empty, the strategy is below 3 and exception
            // handling is off. A null strategy counts as 0, a null flag or flow as off.
            if (CollectionUtils.isEmpty(userVos) && (flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))){
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,门店负责人未配置！请联系管理员！",I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_DEPT_MANAGER,flowNodeVo.getNodeName(), flowNodeVo.getId());
            }
        }
        // When no exception was raised the result may still be null or empty, for example when the
        // node strategy is AUTO_PASS or above or flow exception handling is on.
        return userVos;
    }
}
