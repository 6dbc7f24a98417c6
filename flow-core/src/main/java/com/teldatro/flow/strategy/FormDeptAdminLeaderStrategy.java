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
 * 类描述：表单门店负责人的上级领导
 * <p>
 * */
public class FormDeptAdminLeaderStrategy extends BaseUserEmptyStrategy implements Strategy{
    /**
     * Finds leaders above the manager of the store whose id the form holds under the node's form
     * dept key.
     */
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        String formDeptKey = flowNodeVo.getFormDeptKey();
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())){
            throw new CommonException("表单数据为空", I18nExceptionEnum.FORM_DATA_NOT_EXIST);
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        // The value must parse as an integer, or Integer.valueOf below throws
        // NumberFormatException. A missing or empty value is rejected here.
        String deptId = jsonObject.getString(formDeptKey);
        if (StringUtils.isEmpty(deptId)){
            throw new CommonException("表单门店ID为空", I18nExceptionEnum.FORM_DATA_DEPT_ID_NOT_EXIST);
        }
        
        Integer superiorNum = flowNodeVo.getSuperiorNum();
        List<UserVo> userVos = LazyApprovalUtils.getUserLeaderByNum(null, superiorNum, Integer.valueOf(deptId));
        if (CollectionUtils.isEmpty(userVos)){
            userVos = getUserEmptyStrategyUser(flowNodeVo,flowInstanceVo.getEnterpriseId(),flow);
            // Throws only when the fallback is also empty, the node strategy is below 3 and
            // exception handling is off. A null strategy counts as 0, a null flag or flow as off.
            if (CollectionUtils.isEmpty(userVos) && (flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))){
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,门店负责人未配置上级领导！请联系管理员！",I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_DEPT_SUPERIOR_LEADER,flowNodeVo.getNodeName(), flowNodeVo.getId());
            }
        }
        return userVos;
    }
}
