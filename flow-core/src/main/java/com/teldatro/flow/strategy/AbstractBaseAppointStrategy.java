/*
 * Static helpers that the approval strategies share to turn a node's configuration into candidate
 * approvers: the node's listed users, the users of its listed roles, or both merged. A missing
 * configuration stops the lookup with a CommonException that carries the node name and id. Role
 * users are fetched for the given enterprise through LazyApprovalUtils.getRoleUsers, and any
 * missing sort numbers are filled in.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.RoleVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

public abstract class AbstractBaseAppointStrategy implements Strategy {


    public static List<UserVo> appointUser(FlowNodeVo flowNodeVo) {
        List<UserVo> users = flowNodeVo.getUsers();
        if (users == null) {
            throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,成员未指定！请联系管理员！",
                    I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_APPOINT_USER, flowNodeVo.getNodeName(), flowNodeVo.getId());
        }
        return users;
    }


    public static List<UserVo> appointRole(FlowNodeVo flowNodeVo, Integer enterpriseId) {
        List<RoleVo> roles = flowNodeVo.getRoles();
        if (roles == null) {
            throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,角色未指定！请联系管理员！",
                    I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_APPOINT_ROLE, flowNodeVo.getNodeName(), flowNodeVo.getId());
        }
        // Role ids become a comma-separated string, e.g. roles 3 and 7 give "3,7". An empty role
        // list gives "", which the next check rejects.
        String roleIds = roles.stream().map(it -> it.getRoleId().toString()).collect(Collectors.joining(","));
        if (StringUtils.isEmpty(roleIds)) {
            throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误,角色未指定！请联系管理员！",
                    I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_APPOINT_ROLE, flowNodeVo.getNodeName(), flowNodeVo.getId());
        }
        List<UserVo> roleUsers = LazyApprovalUtils.getRoleUsers(roleIds, enterpriseId);
        int size = roleUsers.size();
        // A user with no sort value gets its 1-based position, so the third user gets 3. Sort
        // values that are already set are kept.
        for (int i = 0; i < size; i++) {
            UserVo userVo = roleUsers.get(i);
            if (userVo.getUserSort() == null) {
                userVo.setUserSort(i + 1);
            }
        }
        return roleUsers;
    }


    public static List<UserVo> appointRoleAndUser(FlowNodeVo flowNodeVo, Integer enterpriseId) {
        // The node's list is copied so that the addAll below never changes the node's own user
        // list.
        List<UserVo> userVos = new ArrayList<>(appointUser(flowNodeVo));
        List<UserVo> userRoleVos = appointRole(flowNodeVo, enterpriseId);
        userVos.addAll(userRoleVos);
        // HashSet removes duplicates through UserVo's equals and hashCode, so the order of the
        // returned list is not the order in which users were added.
        return new ArrayList<>(new HashSet<>(userVos));
    }

}
