/*
 * Resolves the users who hold the node's configured roles within the store whose id the form
 * carries under the node's form key. Form data, store id and role configuration are checked in
 * that order, and each check fails with its own exception. An empty result goes to the shared
 * empty-user fallback. Whatever list comes back gets sequence numbers unless the node uses the
 * single-person approval type.
 */
package com.teldatro.flow.strategy;

import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.consts.FlowConstant.ApprovalType;
import com.teldatro.flow.consts.FlowConstant.ApprovalUserEmptyStrategy;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 类描述：选定门店角色
 * <p>
 * */
public class FormDeptRoleStrategy extends BaseUserEmptyStrategy implements Strategy{
    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo,Flow flow) {
        String formDeptKey = flowNodeVo.getFormDeptKey();
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())){
            throw new CommonException("表单数据为空", I18nExceptionEnum.FORM_DATA_NOT_EXIST);
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        String deptId = jsonObject.getString(formDeptKey);
        if (StringUtils.isEmpty(deptId)){
            throw new CommonException("表单门店ID为空", I18nExceptionEnum.FORM_DATA_DEPT_ID_NOT_EXIST);
        }
        if (CollectionUtils.isEmpty(flowNodeVo.getRoles())){
            throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误，未配置表单门店角色！",I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_FORM_DEPT_ROLE,flowNodeVo.getNodeName(), flowNodeVo.getId());
        }
        // Only the role ids go to the lookup; role names are needed just for the error message.
        List<Integer> roleIds = flowNodeVo.getRoles().stream().map(it -> it.getRoleId()).collect(Collectors.toList());
        List<UserVo> usersByDeptRoles = LazyApprovalUtils.getUsersByDeptRoles(roleIds, Integer.valueOf(deptId), flowInstanceVo.getEnterpriseId());
        if (CollectionUtils.isEmpty(usersByDeptRoles)){
            usersByDeptRoles = getUserEmptyStrategyUser(flowNodeVo,flowInstanceVo.getEnterpriseId(),flow);
            if (CollectionUtils.isEmpty(usersByDeptRoles) && (flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))){
                // Role names are joined with a full-width comma to match the Chinese message text.
                String roleNames = flowNodeVo.getRoles().stream().map(it -> it.getRoleName()).collect(Collectors.joining("，"));
                throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误，门店角色(" + roleNames + ")未获取到人！请联系管理员！",I18nExceptionEnum.FLOW_NODE_CONFIG_FORM_DEPT_ROLE_NOT_GET_USER,flowNodeVo.getNodeName(), flowNodeVo.getId(),roleNames);
            }
        }
        // Guards the numbering, since the fallback may leave the list null or empty without
        // throwing.
        if (!CollectionUtils.isEmpty(usersByDeptRoles)){
            // Users are numbered from 1 in list order, changing the returned objects in place:
            // three users get userSort 1, 2 and 3. Users from the fallback are numbered too.
            if (!flowNodeVo.getApprovalType().equals(ApprovalType.INGLE_PERSON)){
                int size = usersByDeptRoles.size();
                for (int i = 0; i < size; i++) {
                    UserVo userVo = usersByDeptRoles.get(i);
                    userVo.setUserSort(i + 1);
                }
            }
        }
        return usersByDeptRoles;
    }
}
