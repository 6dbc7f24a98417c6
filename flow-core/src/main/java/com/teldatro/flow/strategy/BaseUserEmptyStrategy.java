/*
 * Resolves fallback users for a flow node whose normal handler lookup found nobody; the concrete
 * strategies call the static method after their own lookup comes back empty. The node's own
 * empty-user setting is tried first. When that setting names users or roles, its answer is
 * returned even if empty, with no further fallback. The method falls through to the flow-wide
 * setting only when the node setting is absent, CLOSE, has no objects, or is some other value, and
 * that setting applies only when exception handling is on. Null means no fallback user was found.
 */
package com.teldatro.flow.strategy;

import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.consts.FlowConstant.ApprovalUserEmptyStrategy;
import com.teldatro.flow.consts.FlowConstant.FlowUserEmptyStrategy;
import com.teldatro.flow.consts.FlowConstant.NodeType;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.AppointObjects;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 类描述：基础策略
 */
public class BaseUserEmptyStrategy {
    public static List<UserVo> getUserEmptyStrategyUser(FlowNodeVo nodeVo, Integer enterpriseId,Flow flow){
        if (null != nodeVo.getApprovalUserEmptyStrategy() && nodeVo.getApprovalUserEmptyStrategy() != ApprovalUserEmptyStrategy.CLOSE && !StringUtils.isEmpty(nodeVo.getUserEmptyObjects())) {
            List<AppointObjects> appointObjects = JSONObject.parseArray(nodeVo.getUserEmptyObjects(), AppointObjects.class);
            if (nodeVo.getApprovalUserEmptyStrategy().equals(ApprovalUserEmptyStrategy.APPOINT_USER)) {
                // Object ids are joined with commas for one lookup: objects with ids "5" and "9"
                // give "5,9".
                List<String> appointUserIds = appointObjects.stream().map(AppointObjects::getObjectId).collect(Collectors.toList());
                return LazyApprovalUtils.getUsersByIds(appointUserIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
            }else if (nodeVo.getApprovalUserEmptyStrategy().equals(ApprovalUserEmptyStrategy.APPOINT_ROLE)){
                String roleIds = appointObjects.stream().map(AppointObjects::getObjectId).collect(Collectors.joining(","));
              // Role users are looked up within the caller's enterprise id.
              List<UserVo> roleUsers =  LazyApprovalUtils.getRoleUsers(roleIds,enterpriseId);
                if (CollectionUtils.isEmpty(roleUsers)){
                    return null;
                }
                // Only the first role user is kept, so a role with several members still yields a
                // one-element list.
                List<UserVo> result = new ArrayList<>();
                result.add(roleUsers.get(0));
                return result;
            }
        }
        // The flow-level fallback needs the exception-handle flag to be exactly true; a null flag
        // counts as off.
        if (flow != null && flow.getExceptionHandle() != null && flow.getExceptionHandle()){
            List<AppointObjects> appointObjects = null;
            // Approver and handler nodes each read their own flow-level appoint object, and only
            // when the matching flow strategy is APPOINT_USER; other node types leave
            // appointObjects null and reach the final null.
            if (nodeVo.getNodeType().equals(NodeType.APPROVER) && !StringUtils.isEmpty(flow.getApprovalUserEmptyAppointObject()) && flow.getApprovalUserEmptyStrategy() != null && flow.getApprovalUserEmptyStrategy().equals(FlowUserEmptyStrategy.APPOINT_USER)){
                appointObjects = JSONObject.parseArray(flow.getApprovalUserEmptyAppointObject(), AppointObjects.class);
            }else if (nodeVo.getNodeType().equals(NodeType.HANDLER) && !StringUtils.isEmpty(flow.getHandlerUserEmptyAppointObject()) && flow.getHandlerUserEmptyStrategy() != null && flow.getHandlerUserEmptyStrategy().equals(FlowUserEmptyStrategy.APPOINT_USER)){
                appointObjects = JSONObject.parseArray(flow.getHandlerUserEmptyAppointObject(), AppointObjects.class);
            }
            if (!CollectionUtils.isEmpty(appointObjects)){
                List<String> appointUserIds = appointObjects.stream().map(AppointObjects::getObjectId).collect(Collectors.toList());
                return LazyApprovalUtils.getUsersByIds(appointUserIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
            }
        }
        return null;
    }
}
