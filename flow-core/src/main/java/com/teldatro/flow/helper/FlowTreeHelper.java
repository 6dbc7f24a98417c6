/*
 * Converts approval flows between a nested FlowNodeVo tree, in which each node has a childNode
 * chain and condition branches, and flat FlowNode rows linked by ids. getNode flattens a tree
 * depth-first into caller-owned lists of nodes, form privileges and time limits, serializing the
 * assignees to JSON. parseNode rebuilds the tree: it indexes rows by id and condition rows by
 * preNodeId. setChildNode then follows nextNodeId links and branch groups, and parseUsersAndRoles
 * decodes the stored assignee JSON on each node.
 */
package com.teldatro.flow.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.consts.FlowConstant.AppointObjectType;
import com.teldatro.flow.consts.FlowConstant.AppointRangeType;
import com.teldatro.flow.consts.FlowConstant.NodeType;
import com.teldatro.flow.consts.FlowConstant.StrategyType;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNode;
import com.teldatro.flow.entity.FlowNodeCondition;
import com.teldatro.flow.entity.FlowNodeFormPrivilege;
import com.teldatro.flow.entity.FlowNodeTimeLimit;
import com.teldatro.flow.vo.AppointObjects;
import com.teldatro.flow.vo.FlowNodeFormPrivilegeVo;
import com.teldatro.flow.vo.FlowNodeTimeLimitVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.RoleVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class FlowTreeHelper {

    /**
     * Appends this node, then its childNode subtree, then each condition branch in conditionSort
     * order. The list is therefore pre-order, and a node's branches come after its child's whole
     * subtree. The three lists and the passed UserVo objects are mutated, and nothing is returned.
     */
    public static void getNode(FlowNodeVo flowNodeVo, List<FlowNode> list, List<FlowNodeFormPrivilege> flowNodeFormPrivileges, List<FlowNodeTimeLimit> flowNodeTimeLimits, FlowNodeVo branchPreNode, Flow flow) {
        FlowNode flowNode = new FlowNode();
        // Shallow copy of same-named properties; conditions are then rebuilt one by one as
        // FlowNodeCondition entities.
        BeanUtils.copyProperties(flowNodeVo, flowNode);
        List<FlowNodeCondition> flowNodeConditionList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(flowNodeVo.getConditions())) {
            flowNodeVo.getConditions().forEach(s -> {
                FlowNodeCondition flowNodeCondition = new FlowNodeCondition();
                BeanUtils.copyProperties(s, flowNodeCondition);
                flowNodeConditionList.add(flowNodeCondition);
            });
            flowNode.setConditions(flowNodeConditionList);
        }
        List<UserVo> users = flowNodeVo.getUsers();
        int roleType = 0;
        int userType = 0;
        // Explicit appoint objects take precedence. They are stored as JSON with range type 4, and
        // the users and roles lists are not serialized.
        if (!CollectionUtils.isEmpty(flowNodeVo.getAppointObjects())) {
            flowNode.setAppointObjects(JSONArray.toJSONString(flowNodeVo.getAppointObjects()));
            flowNode.setAppointRangeType(4);
        } else {
            if (!CollectionUtils.isEmpty(users)) {
                int size = users.size();
                // Users without a sort get their 1-based position; for example, sorts [null, 5,
                // null] become [1, 5, 3].
                for (int i = 0; i < size; i++) {
                    UserVo userVo = users.get(i);
                    if (userVo.getUserSort() == null) {
                        userVo.setUserSort(i + 1);
                    }
                }
                userType = AppointRangeType.USER;
                flowNode.setAppointUsers(JSONObject.toJSONString(users));
            }
            if (!CollectionUtils.isEmpty(flowNodeVo.getRoles())) {
                flowNode.setAppointRoles(JSONObject.toJSONString(flowNodeVo.getRoles()));
                roleType = AppointRangeType.ROLE;
            }
            // The range type is the sum of the USER and ROLE constants present, and 0 when both
            // lists are empty. When the sum equals AppointRangeType.ALL, the serialized lists are
            // dropped again.
            flowNode.setAppointRangeType(roleType + userType);
            if (flowNode.getAppointRangeType().equals(AppointRangeType.ALL)) {
                flowNode.setAppointUsers(null);
                flowNode.setAppointRoles(null);
            }
        }
        // Under the APPOINT_USER_ORG strategy the form user key is fixed to "userId".
        if (flowNode.getApprovalStrategy() != null && flowNode.getApprovalStrategy() == StrategyType.APPOINT_USER_ORG) {
            flowNode.setFormUserKey("userId");
        }
        // Added before any descendant, so a parent precedes its whole subtree in list.
        list.add(flowNode);
        List<FlowNodeFormPrivilegeVo> flowNodeFormPrivilegeVos = flowNodeVo.getFlowNodeFormPrivileges();
        if (flowNodeFormPrivilegeVos != null) {
            // Privilege rows keep the VO's nodeId and take flowId from flow, not from flowNode.
            flowNodeFormPrivileges.addAll(flowNodeFormPrivilegeVos.stream().map(it -> {
                FlowNodeFormPrivilege flowNodeFormPrivilege = new FlowNodeFormPrivilege();
                flowNodeFormPrivilege.setFormFieldId(it.getFormFieldId());
                flowNodeFormPrivilege.setPrivilege(it.getPrivilege());
                flowNodeFormPrivilege.setNodeId(it.getNodeId());
                flowNodeFormPrivilege.setFlowId(flow.getId());
                return flowNodeFormPrivilege;
            }).collect(Collectors.toList()));
        }
        // A time limit is kept only when the flow and this node both enable it (a null flag counts
        // as off) and the VO supplies one.
        if (flow.getTimeLimit() != null && flow.getTimeLimit() && flowNode.getTimeLimit() != null && flowNode.getTimeLimit() && flowNodeVo.getFlowNodeTimeLimit() != null) {
            FlowNodeTimeLimit timeLimit = new FlowNodeTimeLimit();
            BeanUtils.copyProperties(flowNodeVo.getFlowNodeTimeLimit(), timeLimit);
            timeLimit.setFlowId(flow.getId());
            flowNodeTimeLimits.add(timeLimit);
        }
        FlowNodeVo childNode = flowNodeVo.getChildNode();
        if (childNode != null) {
            getNode(childNode, list, flowNodeFormPrivileges, flowNodeTimeLimits, branchPreNode, flow);
        }
        if (flowNodeVo.getConditionNodes() != null) {
            // Sorted copy in ascending conditionSort; a null conditionSort makes the comparator
            // throw NullPointerException.
            List<FlowNodeVo> conditionNodes = flowNodeVo.getConditionNodes().stream().sorted(Comparator.comparing(FlowNodeVo::getConditionSort)).collect(Collectors.toList());
            branchPreNode = flowNodeVo;
            for (FlowNodeVo conditionNode : conditionNodes) {
                getNode(conditionNode, list, flowNodeFormPrivileges, flowNodeTimeLimits, branchPreNode, flow);
            }
            branchPreNode = null;
        }
    }

    /**
     * Attaches startNode's child chain and its condition branches. It recurses until a node has no
     * next id, a link fails the back-check, or an aggregation node is reached.
     */
    public static void setChildNode(FlowNodeVo startNode, Map<String, FlowNode> nodeMap, Map<String, List<FlowNode>> conditionNodeMap, Map<String, List<FlowNodeFormPrivilegeVo>> privilegeMap, Map<String, FlowNodeTimeLimitVo> timeLimitsMap) {
        FlowNode flowNode = nodeMap.get(startNode.getNextNodeId());
        // The next node is accepted only if its preNodeId points back to startNode, so a one-sided
        // link leaves no child.
        if (flowNode != null && startNode.getId().equals(flowNode.getPreNodeId())) {
            FlowNodeVo childNode = new FlowNodeVo();
            BeanUtils.copyProperties(flowNode, childNode);
            childNode.setAppointObjects(JSON.parseArray(flowNode.getAppointObjects(), AppointObjects.class));
            childNode.setFlowNodeFormPrivileges(privilegeMap.get(childNode.getId()));
            // timeLimitsMap may be null, in which case no node gets a time limit.
            childNode.setFlowNodeTimeLimit(timeLimitsMap != null ? timeLimitsMap.get(childNode.getId()) : null);
            parseUsersAndRoles(childNode, flowNode);
            startNode.setChildNode(childNode);
            if (!StringUtils.isEmpty(childNode.getNextNodeId())) {
                // Descent stops at an aggregation node: only its successor's node type is
                // recorded, and nothing after it is attached under this branch. isAggNode must be
                // non-null, since it is unboxed here.
                if (!flowNode.getIsAggNode()) {
                    setChildNode(childNode, nodeMap, conditionNodeMap, privilegeMap, timeLimitsMap);
                } else {
                    FlowNode nextFlowNode = nodeMap.get(childNode.getNextNodeId());
                    if (nextFlowNode != null) {
                        childNode.setNextNodeType(nextFlowNode.getNodeType());
                    }
                }
            }
        }
        // Condition rows were grouped by preNodeId, so this finds the branches hanging off
        // startNode. Each branch is converted and followed unless it is an aggregation node, and
        // the list is then sorted by conditionSort.
        List<FlowNode> conditionNodes = conditionNodeMap.get(startNode.getId());
        if (conditionNodes != null) {
            List<FlowNodeVo> conditionNodeVos = new ArrayList<>();
            for (FlowNode conditionNode : conditionNodes) {
                FlowNodeVo conditionNodeVo = new FlowNodeVo();
                BeanUtils.copyProperties(conditionNode, conditionNodeVo);
                conditionNodeVo.setAppointObjects(JSON.parseArray(conditionNode.getAppointObjects(), AppointObjects.class));
                conditionNodeVo.setFlowNodeFormPrivileges(privilegeMap.get(conditionNodeVo.getId()));
                conditionNodeVo.setFlowNodeTimeLimit(timeLimitsMap != null ? timeLimitsMap.get(conditionNodeVo.getId()) : null);
                parseUsersAndRoles(conditionNodeVo, conditionNode);
                if (!conditionNode.getIsAggNode()) {
                    setChildNode(conditionNodeVo, nodeMap, conditionNodeMap, privilegeMap, timeLimitsMap);
                }
                conditionNodeVos.add(conditionNodeVo);
            }
            conditionNodeVos = conditionNodeVos.stream().sorted(Comparator.comparing(FlowNodeVo::getConditionSort)).collect(Collectors.toList());
            startNode.setConditionNodes(conditionNodeVos);
        }
    }

    /**
     * Rebuilds the tree from flat rows and returns the start node. For example, take rows S (next
     * A), A (pre S, next B) and B (pre A), plus conditions C2 and C1 with preNodeId A and sorts 2
     * and 1. The result has S.child = A, A.child = B and A.conditionNodes = [C1, C2].
     */
    public static FlowNodeVo parseNode(List<FlowNode> nodes, String startNodeId, Map<String, List<FlowNodeFormPrivilegeVo>> privilegeMap, Map<String, FlowNodeTimeLimitVo> timeLimitsMap) {
        // Node ids must be unique, because Collectors.toMap throws IllegalStateException on
        // duplicates. Every node also needs a nodeType, and every condition node a preNodeId for
        // the grouping.
        Map<String, FlowNode> map = nodes.stream().collect(Collectors.toMap(FlowNode::getId, Function.identity()));
        Map<String, List<FlowNode>> conditionNodeMap = nodes.stream().filter(it -> it.getNodeType().equals(NodeType.CONDITION)).collect(Collectors.groupingBy(FlowNode::getPreNodeId));
        FlowNodeVo startNodeVo = new FlowNodeVo();
        // startNodeId must name a row in nodes. Unlike the nodes below it, the start node gets no
        // time limit.
        FlowNode startNode = map.get(startNodeId);
        BeanUtils.copyProperties(startNode, startNodeVo);
        startNodeVo.setAppointObjects(JSON.parseArray(startNode.getAppointObjects(), AppointObjects.class));
        startNodeVo.setFlowNodeFormPrivileges(privilegeMap.get(startNodeVo.getId()));
        parseUsersAndRoles(startNodeVo, startNode);
        setChildNode(startNodeVo, map, conditionNodeMap, privilegeMap, timeLimitsMap);
        return startNodeVo;
    }

    /**
     * Decodes the assignee JSON strings already copied into nodeVo; only appointObjects is read
     * from flowNode. Start nodes and APPOINT_USER nodes get one appointObjects list, users first
     * and then roles, so users [u1, u2] and roles [r1] give [u1, u2, r1]. Other nodes get only
     * users and roles lists.
     */
    public static void parseUsersAndRoles(FlowNodeVo nodeVo, FlowNode flowNode) {
        if ((nodeVo.getNodeType() != null && nodeVo.getNodeType().equals(NodeType.START)) || (nodeVo.getApprovalStrategy() != null && nodeVo.getApprovalStrategy().equals(StrategyType.APPOINT_USER))) {
            // Stored appoint objects win and end the method, leaving users and roles undecoded.
            if (!StringUtils.isEmpty(flowNode.getAppointObjects())) {
                nodeVo.setAppointObjects(JSONArray.parseArray(flowNode.getAppointObjects(), AppointObjects.class));
                return;
            }
            if (!StringUtils.isEmpty(nodeVo.getAppointUsers())) {
                List<UserVo> userVos = JSONObject.parseArray(nodeVo.getAppointUsers(), UserVo.class);
                List<AppointObjects> appointObjectsList = new ArrayList<>();
                for (UserVo userVo : userVos) {
                    AppointObjects appointObjects = new AppointObjects();
                    appointObjects.setObjectId(userVo.getUserId().toString());
                    appointObjects.setObjectName(userVo.getUserName());
                    // Only user entries carry a sort; the role entries built below get none.
                    appointObjects.setObjectSort(userVo.getUserSort());
                    appointObjects.setObjectType(AppointObjectType.USERID);
                    appointObjectsList.add(appointObjects);
                }
                nodeVo.setUsers(userVos);
                nodeVo.setAppointObjects(appointObjectsList);
            }
            if (!StringUtils.isEmpty(nodeVo.getAppointRoles())) {
                List<RoleVo> roleVos = JSONObject.parseArray(nodeVo.getAppointRoles(), RoleVo.class);
                List<AppointObjects> appointObjectsList = new ArrayList<>();
                for (RoleVo roleVo : roleVos) {
                    AppointObjects appointObjects = new AppointObjects();
                    appointObjects.setObjectId(roleVo.getRoleId().toString());
                    appointObjects.setObjectName(roleVo.getRoleName());
                    appointObjects.setObjectType(AppointObjectType.ROLEID);
                    appointObjectsList.add(appointObjects);
                }
                nodeVo.setRoles(roleVos);
                // Roles are appended when users already built the list; otherwise they form it
                // alone.
                if (nodeVo.getAppointObjects() != null) {
                    nodeVo.getAppointObjects().addAll(appointObjectsList);
                } else {
                    nodeVo.setAppointObjects(appointObjectsList);
                }
            }
        } else {
            // In this branch the JSON strings are cleared once decoded, whereas the branch above
            // keeps them.
            if (!StringUtils.isEmpty(nodeVo.getAppointUsers())) {
                nodeVo.setUsers(JSONObject.parseArray(nodeVo.getAppointUsers(), UserVo.class));
                nodeVo.setAppointUsers(null);
            }
            if (!StringUtils.isEmpty(nodeVo.getAppointRoles())) {
                nodeVo.setRoles(JSONObject.parseArray(nodeVo.getAppointRoles(), RoleVo.class));
                nodeVo.setAppointRoles(null);
            }
        }
    }
}
