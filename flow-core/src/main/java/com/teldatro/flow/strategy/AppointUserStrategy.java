/*
 * Resolves approvers for a node from its appoint objects, or from its plain user list when it has
 * no appoint objects. Each object is routed by type. User ids are loaded in their configured
 * order. Roles are gathered into a temporary FlowNodeVo so the shared appointRole helper can
 * resolve them. Tag, org/dept and post ids each go to a LazyApprovalUtils lookup scoped to the
 * instance's enterprise. The results are concatenated and then get the same empty-user fallback
 * and exception rule as the org-relative strategy. Finally they are deduplicated by user id and
 * renumbered from 0.
 */
package com.teldatro.flow.strategy;

import cn.hutool.core.util.ObjectUtil;

import com.teldatro.flow.consts.FlowConstant.AppointObjectType;
import com.teldatro.flow.consts.FlowConstant.ApprovalUserEmptyStrategy;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.AppointObjects;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.RoleVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 指定审批人审批策略
 */
public class AppointUserStrategy extends AbstractBaseAppointStrategy {


    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo, Flow flow) {
        List<AppointObjects> appointObjectList = flowNodeVo.getAppointObjects();

        if (CollectionUtils.isEmpty(appointObjectList)) {
            // In this branch the node's user list is returned unchanged, so no deduplication or
            // sort renumbering takes place.
            return appointUser(flowNodeVo);
        } else {
            // This is created on the first ROLEID object only. It carries just the roles, name and
            // id, which appointRole needs for its lookup and its error messages.
            FlowNodeVo roleFlowNodeVo = null;
            List<UserVo> users = new ArrayList<>();
            //分类指定人员
            List<Integer> appointUserIds = new ArrayList<>();
            List<Integer> tagIds = new ArrayList<>();
            List<Integer> postIds = new ArrayList<>();
            List<String> orgIds = new ArrayList<>();
            for (AppointObjects appointObjects : appointObjectList) {
                switch (appointObjects.getObjectType()) {
                    case AppointObjectType.USERID:
                        appointUserIds.add(Integer.valueOf(appointObjects.getObjectId()));
                        break;
                    case AppointObjectType.ROLEID:
                        if (ObjectUtil.isEmpty(roleFlowNodeVo)) {
                            roleFlowNodeVo = new FlowNodeVo();
                            roleFlowNodeVo.setRoles(new ArrayList<>());
                            roleFlowNodeVo.setNodeName(flowNodeVo.getNodeName());
                            roleFlowNodeVo.setId(flowNodeVo.getId());
                        }
                        RoleVo roleVo = new RoleVo();
                        roleVo.setRoleId(Integer.valueOf(appointObjects.getObjectId()));
                        roleVo.setRoleName(appointObjects.getObjectName());
                        roleFlowNodeVo.getRoles().add(roleVo);
                        break;
                    case AppointObjectType.ORGID:
                    case AppointObjectType.DEPTID:
                        // Org and dept ids stay as strings, prefixes included, and are passed
                        // unparsed to getUsersByOrg.
                        orgIds.add(appointObjects.getObjectId());
                        break;
                    case AppointObjectType.POSTID:
                        postIds.add(Integer.valueOf(appointObjects.getObjectId()));
                        break;
                    case AppointObjectType.TAGID:
                        tagIds.add(Integer.valueOf(appointObjects.getObjectId()));
                        break;
                    default:
                        throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")" + "指定成员类型错误",
                                I18nExceptionEnum.FLOW_INSTANCE_APPOINT_OBJECT_ERROR,
                                flowNodeVo.getNodeName(), flowNodeVo.getId());
                }
            }
            if (!CollectionUtils.isEmpty(appointUserIds)) {
                // The configured ids are joined for one lookup, e.g. [9, 5] becomes "9,5".
                List<UserVo> usersByIds = LazyApprovalUtils.getUsersByIds(appointUserIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
                if (!CollectionUtils.isEmpty(usersByIds)) {
                    // Collectors.toMap without a merge function throws IllegalStateException if
                    // the lookup returns two users with the same id.
                    Map<Integer, UserVo> userIdToMap = usersByIds.stream().collect(Collectors.toMap(UserVo::getUserId, Function.identity()));
                    // Looping over the configured ids keeps their order, so [9, 5] adds user 9
                    // before user 5. Ids that the lookup did not return are skipped, and a
                    // repeated id adds the same user twice until deduplication below.
                    for (Integer userId : appointUserIds) {
                        if (userIdToMap.containsKey(userId)) {
                            users.add(userIdToMap.get(userId));
                        }
                    }
                }
            }
            if (roleFlowNodeVo != null) {
                //指定角色
                List<UserVo> roleUserVos = appointRole(roleFlowNodeVo, flowInstanceVo.getEnterpriseId());
                addUserListAll(users, roleUserVos);
            }
            if (CollectionUtils.isNotEmpty(tagIds)) {
                //指定标签
                List<UserVo> usersByTagIds = LazyApprovalUtils.getUsersByTagIds(tagIds, flowInstanceVo.getEnterpriseId());
                addUserListAll(users, usersByTagIds);
            }
            if (CollectionUtils.isNotEmpty(orgIds)) {
                //指定组织
                List<UserVo> usersByOrg = LazyApprovalUtils.getUsersByOrg(orgIds, flowInstanceVo.getEnterpriseId());
                addUserListAll(users, usersByOrg);
            }
            if (CollectionUtils.isNotEmpty(postIds)) {
                //指定岗位
                List<UserVo> usersByPost = LazyApprovalUtils.getUsersByPostId(postIds, flowInstanceVo.getEnterpriseId());
                addUserListAll(users, usersByPost);
            }
            // The fallback runs only when every category together produced nobody.
            if (CollectionUtils.isEmpty(users)) {
                // 寻找空节点策略
                users = BaseUserEmptyStrategy.getUserEmptyStrategyUser(flowNodeVo, flowInstanceVo.getEnterpriseId(),flow);
                if (CollectionUtils.isEmpty(users)) {
                    // The exception is thrown only if the node's empty strategy is null or below
                    // AUTO_PASS, and the flow is null or its exception handling is not TRUE.
                    if ((flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))) {
                        throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误，节点人未设置！请联系管理员！",
                                I18nExceptionEnum.FLOW_NODE_CONFIG_NODE_USER_NOT_SET, flowNodeVo.getNodeName(), flowNodeVo.getId());
                    }
                }
            }
            // Deduplication keeps the first UserVo per user id in insertion order, through a
            // LinkedHashMap. Directly appointed users therefore win over users that also come from
            // roles, tags, orgs or posts.
            if (!CollectionUtils.isEmpty(users)) {
                //按用户id去重
                List<UserVo> userVos = new ArrayList<>(users.stream().collect(
                        Collectors.toMap(
                                UserVo::getUserId,
                                Function.identity(),
                                (v1, v2) -> v1,
                                LinkedHashMap::new
                        )
                ).values());
                // Sorts are reassigned 0-based in the final order, so three users get 0, 1 and 2.
                // This changes the UserVo objects that came back from the lookups.
                for (int i = 0; i < userVos.size(); i++) {
                    userVos.get(i).setUserSort(i);
                }
                return userVos;
            }
            // This is reached only when the fallback also produced nothing and the exception rule
            // did not apply. The caller then gets null rather than an empty list.
            return null;
        }

    }

    /**
     * Null or empty lookup results are skipped, so a lookup that returns null never reaches
     * addAll.
     */
    private void addUserListAll(List<UserVo> users, List<UserVo> userList) {
        if (CollectionUtils.isNotEmpty(userList)) {
            users.addAll(userList);
        }
    }

}
