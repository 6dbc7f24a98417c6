/*
 * Builds identifiers for flows and flow instances, and walks a flow's node tree to turn each
 * approval or carbon-copy node into one or more action records for an instance. getApprovalNode
 * calls getChildNode to pick the next node, taking the branch chosen by ConditionHelper at
 * condition nodes. It then creates the action, resolves its users through ApprovalFactory, and
 * recurses into the next node. The walk shares a caller-owned action list and a node-id-to-action
 * map. At the end of a branch it returns an "id|id" string so that the caller can resume the walk
 * after the branch.
 */
package com.teldatro.flow.helper;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.RandomUtil;

import com.teldatro.flow.consts.FlowConstant.ApprovalType;
import com.teldatro.flow.consts.FlowConstant.NodeType;
import com.teldatro.flow.consts.FlowConstant.StrategyType;
import com.teldatro.flow.consts.FlowConstant.TimeUnitType;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNodeCondition;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.strategy.ApprovalFactory;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeTimeLimitVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class FlowInstanceHelper {
    private static final Logger log = LoggerFactory.getLogger(FlowInstanceHelper.class);
    /**
     * Timestamp down to the millisecond, always 15 characters long; used by both getFlowNo and
     * getInstanceNo.
     */
    private static final String FORMAT = "yyMMddHHmmssSSS";
    /**
     * Year and month only, six characters; used by getInstanceNoWithToto in front of the serial
     * number.
     */
    private static final String TOTO_FORMAT = "yyyyMM";
    // 生成toto编号
    private static final String TOTO_SQ = "FZ1";
    /**
     * These prefixes and TOTO_SQ are chosen by formId values 1 to 4 in getInstanceNoWithToto; any
     * other formId falls back to INSTANCE_PRE_NO plus the flow id.
     */
    private static final String TOTO_FSQ = "FZ0";
    private static final String TOTO_HG = "HG";
    private static final String TOTO_ZX = "ZX";

    // 实例编号
    private static final String INSTANCE_PRE_NO = "OF";
    // 流程编号
    private static final String FLOW_PRE_NO = "F";
    /**
     * Prefixes used by getInstanceNo ("AF") and getFlowNo ("A").
     */
    private static final String COMPONENT_INSTANCE_PRE_NO = "AF";
    private static final String COMPONENT_FLOW_PRE_NO = "A";

    /**
     * Zero-padding patterns for String.format; the number of digits is the minimum width, and
     * larger values print in full.
     */
    private static final String THREE = "%03d";
    private static final String FOUR = "%04d";
    private static final String FIVE = "%05d";
    private static final String SIX = "%06d";
    private static final String SEVEN = "%07d";
    private static final String EIGHT = "%08d";

    /**
     * Result is "A", the 15-character timestamp, and a three-digit random value: hutool's
     * randomInt(100, 999) excludes the upper bound, so the value runs from 100 to 998 and the
     * number is always 19 characters long.
     */
    public static String getFlowNo(LocalDateTime time) {
        String format = DateUtil.format(time, FORMAT);
        int i = RandomUtil.randomInt(100, 999);
        return COMPONENT_FLOW_PRE_NO + format + i;
    }


    /**
     * Result is "AF", the flow id padded to eight digits, the 15-character timestamp and a
     * five-digit random suffix (0 to 99998). For flowId 42 the id part is "00000042", which gives
     * 30 characters in total while the id fits in eight digits.
     */
    public static String getInstanceNo(LocalDateTime time, Integer flowId) {
        String i = String.format(FIVE, RandomUtil.randomInt(0, 99999));
        String format = DateUtil.format(time, FORMAT);
        return COMPONENT_INSTANCE_PRE_NO + String.format(EIGHT, flowId) + format + i;
    }

    /**
     * formId must not be null, because the switch unboxes it. The result is a prefix, then the
     * year and month, then serialNum padded to four digits. A serialNum of 12 yields "0012";
     * values above 9999 print all their digits, so the length grows.
     */
    public static String getInstanceNoWithToto(LocalDateTime time, Integer formId, Integer serialNum, Integer flowId) {
        String pre;
        switch (formId) {
            case 1:
                pre = TOTO_SQ;
                break;
            case 2:
                pre = TOTO_FSQ;
                break;
            case 3:
                pre = TOTO_HG;
                break;
            case 4:
                pre = TOTO_ZX;
                break;
            default:
                // Any formId other than 1 to 4 gets "OF" plus the flow id padded to five digits,
                // so flowId 7 gives "OF00007" before the year and month.
                pre = INSTANCE_PRE_NO + String.format(FIVE, flowId);
                break;
        }
        return pre
                +
                DateUtil.format(time, TOTO_FORMAT)
                + String.format(FOUR, serialNum);
    }

    /**
     * Recursive step of the instance walk. It links childNode to the node resolved after it,
     * creates and registers the action for childNode, fills in its users, and then descends.
     * branchPreNode is the node at which the walk resumes once the current branch runs out.
     * actionVoMap both prevents duplicate actions and supplies step numbers. flowInstanceActionVos
     * collects every action created, including copies for extra users. The return value is null,
     * or a "nextId|fromId" string that tells a caller higher up where to continue.
     */
    public static String getApprovalNode(FlowNodeVo childNode,
                                         FlowInstanceVo flowInstanceVo, List<FlowInstanceActionVo> flowInstanceActionVos,
                                         FlowNodeVo branchPreNode, Map<String, FlowInstanceActionVo> actionVoMap, int step, List<FlowNodeCondition> flowNodeConditionList, Flow flow) {
        FlowInstanceActionVo flowInstanceAction;
        String approvalNodeId;
        FlowInstanceActionVo preActionVo;
        // Local resume point, which may be replaced below; the parameter branchPreNode keeps the
        // value passed in, and later checks still use it.
        FlowNodeVo branchPreNodeVo = branchPreNode;
        System.out.println("分支节点ID：" + (branchPreNodeVo != null ? branchPreNodeVo.getId() : "为空"));
        // Either the static child, or, for a node with condition branches, the first node reached
        // inside the matching branch; null when there is no child or when a dynamic instance
        // matched no branch.
        FlowNodeVo nextChildNode = getChildNode(childNode, flowInstanceVo, flowNodeConditionList, flow);
        if (nextChildNode != null) {
            // A resume point attached by getChildNode takes priority. Otherwise, when the branch
            // result differs from the static child, and that child is not END, the walk resumes at
            // the static child. Failing that, a next node that carries conditions and a child
            // resumes at that child.
            if (nextChildNode.getBranchPreNodeVo() != null) {
                branchPreNodeVo = nextChildNode.getBranchPreNodeVo();
            } else if (childNode.getChildNode() != null
                    && !nextChildNode.getId().equals(childNode.getChildNode().getId())
                    && !childNode.getChildNode().getNodeType().equals(NodeType.END)) {
                branchPreNodeVo = childNode.getChildNode();
            } else if (!CollectionUtils.isEmpty(nextChildNode.getConditionNodes())
                    && nextChildNode.getChildNode() != null) {
                branchPreNodeVo = nextChildNode.getChildNode();

            } else if (StringUtils.isEmpty(nextChildNode.getNodeName())) {

                // An empty name marks the id-only placeholder that getChildNode builds when an
                // aggregate branch leads straight to a following node. The placeholder is replaced
                // by the real static child of the current node.
                String id = nextChildNode.getId();
                nextChildNode = childNode.getChildNode();
                // With no static child, a placeholder that points back at the current resume point
                // is resolved to the resume node that was passed in.
                if (nextChildNode == null && branchPreNodeVo.getId() != null && branchPreNodeVo.getId().equals(id)) {
                    nextChildNode = branchPreNode;
                }
            }

            childNode.setChildNode(nextChildNode);
            childNode.setNextNodeId(nextChildNode.getId());
            childNode.setNextNodeType(nextChildNode.getNodeType());
            // A COMBINE node passes its own predecessor on, so the next action links back past it
            // to the last real node.
            if (childNode.getNodeType().equals(NodeType.COMBINE)) {
                nextChildNode.setPreNodeId(childNode.getPreNodeId());
            } else {
                nextChildNode.setPreNodeId(childNode.getId());
            }

        }

        // START, END and COMBINE nodes only route the walk; all other node types get an action
        // record.
        if (!childNode.getNodeType().equals(NodeType.START)
                && !childNode.getNodeType().equals(NodeType.END)
                && !childNode.getNodeType().equals(NodeType.COMBINE)) {
            // The node already has an action, which happens when two paths reach the same node;
            // returning null stops this path without adding a duplicate.
            if (actionVoMap.get(childNode.getId()) != null) {
                return null;
            }
            flowInstanceAction = new FlowInstanceActionVo();
            flowInstanceAction.setFlowNodeName(childNode.getNodeName());
            flowInstanceAction.setFlowNodeId(childNode.getId());
            flowInstanceAction.setFlowNodeType(childNode.getNodeType());
            flowInstanceAction.setFlowId(childNode.getFlowId());
            flowInstanceAction.setFlowNextNodeId(childNode.getNextNodeId());
            flowInstanceAction.setFlowNextNodeType(childNode.getNextNodeType());
            flowInstanceAction.setFlowPreNodeId(childNode.getPreNodeId());
            flowInstanceAction.setApprovalType(childNode.getApprovalType());
            flowInstanceAction.setApprovalStrategy(childNode.getApprovalStrategy());
            flowInstanceAction.setApprovalRelationNodeId(childNode.getApprovalRelationNodeId());
            flowInstanceAction.setAppointRangeType(childNode.getAppointRangeType());
            flowInstanceAction.setEventType(childNode.getEventType());
            flowInstanceAction.setFormUserKey(childNode.getFormUserKey());
            flowInstanceAction.setBackNodeId(childNode.getBackNodeId());
            flowInstanceAction.setBackSwitch(childNode.getBackSwitch());
            flowInstanceAction.setBackType(childNode.getBackType());
            flowInstanceAction.setForwardNodeId(childNode.getForwardNodeId());
            flowInstanceAction.setForwardSwitch(childNode.getForwardSwitch());
            flowInstanceAction.setForwardType(childNode.getForwardType());
            flowInstanceAction.setContinuous(childNode.getContinuous());
            flowInstanceAction.setSuperiorNum(childNode.getSuperiorNum());
            flowInstanceAction.setAddSignType(childNode.getAddSignType());
            flowInstanceAction.setAllowAddSign(childNode.getAllowAddSign());
            flowInstanceAction.setApprovalUserEmptyStrategy(childNode.getApprovalUserEmptyStrategy());

            flowInstanceAction.setTimeLimit(childNode.getTimeLimit());
            // Only nodes with time limiting enabled get a limit, converted to seconds by
            // getLimitSeconds; this can throw for an unknown unit or a limit above 30 days.
            if (childNode.getTimeLimit()) {
                flowInstanceAction.setLimitSeconds(getLimitSeconds(childNode.getFlowNodeTimeLimit()));
            }

            // The predecessor's action may have been created before its successor was known, or
            // may point at a COMBINE node, so its next-node fields are overwritten with this node.
            preActionVo = actionVoMap.get(flowInstanceAction.getFlowPreNodeId());
            if (preActionVo != null) {
                preActionVo.setFlowNextNodeType(flowInstanceAction.getFlowNodeType());
                preActionVo.setFlowNextNodeId(flowInstanceAction.getFlowNodeId());
            }
            // Steps count along the path: if the predecessor's action has step 2, this one gets 3;
            // a node whose predecessor has no action starts again at 1.
            flowInstanceAction.setStep(preActionVo == null ? 1 : preActionVo.getStep() + 1);

            // Registered before users are resolved, so that later nodes on the walk find this
            // action as their predecessor and the duplicate check at the top applies.
            actionVoMap.put(flowInstanceAction.getFlowNodeId(), flowInstanceAction);

            List<UserVo> approvalUsers = null;
            // The strategy object chosen by ApprovalFactory decides the users; a null result lets
            // the related-node strategies below fall back to actions already in the list.
            if (childNode.getApprovalStrategy() != null) {
                approvalUsers = ApprovalFactory.getApprovalStrategy(childNode.getApprovalStrategy())
                        .getUsers(childNode, flowInstanceVo, flow);
            }

            // Both related-node strategies read users from actions that already exist for the
            // configured related node, whether passed in by the caller or added earlier on this
            // walk, so that node must come first.
            if (approvalUsers == null && (childNode.getApprovalStrategy().equals(StrategyType.NODE_RELATION)
                    || childNode.getApprovalStrategy().equals(StrategyType.NODE_RELATION_LEADER))) {
                if (StringUtils.isEmpty(childNode.getApprovalRelationNodeId())) {
                    throw new CommonException(
                            childNode.getNodeName() + "(" + childNode.getId() + ")"
                                    + "节点流程配置错误，缺少关联节点信息！请联系管理员！",
                            I18nExceptionEnum.FLOW_NODE_CONFIG_MISSING_RELATE_NODE, childNode.getNodeName(), childNode.getId());
                } else {
                    // Grouped by node id, because a node with several users has one action per
                    // user, as built by the distribution loop below.
                    Map<String, List<FlowInstanceActionVo>> flowNodeActions = flowInstanceActionVos.stream()
                            .collect(Collectors.groupingBy(FlowInstanceActionVo::getFlowNodeId));
                    List<FlowInstanceActionVo> flowInstanceActionVo = flowNodeActions.get(childNode.getApprovalRelationNodeId());
                    if (CollectionUtils.isEmpty(flowInstanceActionVo)) {
                        throw new CommonException(
                                childNode.getNodeName() + "(" + childNode.getId() + ")"
                                        + "节点流程配置错误，未找到符合条件的关联节点！请联系管理员！",
                                I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_FOUND_RELATE_NODE, childNode.getNodeName(), childNode.getId());
                    }
                    if (childNode.getApprovalStrategy().equals(StrategyType.NODE_RELATION)) {
                        // A single-person node cannot copy from a related node that produced
                        // several actions, since several users would have to be assigned.
                        if (flowInstanceAction.getApprovalType().equals(ApprovalType.INGLE_PERSON)) {
                            if (flowInstanceActionVo.size() > 1) {
                                throw new CommonException(
                                        flowInstanceAction.getFlowNodeName() + "(" + flowInstanceAction.getFlowNodeId() + ")"
                                                + "节点流程配置错误，单人审批关联节点为多人审批！请联系管理员！",
                                        I18nExceptionEnum.FLOW_NODE_CONFIG_SINGLE_RELATE_MULTIPLE, flowInstanceAction.getFlowNodeName(), flowInstanceAction.getFlowNodeId());
                            }
                        }

                        // Each action recorded for the related node becomes one user, keeping its
                        // id, name and sort value.
                        approvalUsers = new ArrayList<>();
                        for (FlowInstanceActionVo instanceActionVo : flowInstanceActionVo) {
                            UserVo userVo = new UserVo();
                            userVo.setUserId(instanceActionVo.getActionUser());
                            userVo.setUserName(instanceActionVo.getActionUserName());
                            userVo.setUserSort(instanceActionVo.getUserSort());
                            approvalUsers.add(userVo);
                        }
                    } else if (childNode.getApprovalStrategy().equals(StrategyType.NODE_RELATION_LEADER)) {
                        // Exactly one related action is allowed, because its user is the starting
                        // point for the leader lookup.
                        if (flowInstanceActionVo.size() > 1) {
                            throw new CommonException(
                                    flowInstanceAction.getFlowNodeName() + "(" + flowInstanceAction.getFlowNodeId() + ")"
                                            + "节点流程配置错误，关联节点对应主管为多人审批无法取值！请联系管理员！",
                                    I18nExceptionEnum.FLOW_NODE_CONFIG_RELATE_NODE_MULTIPLE, flowInstanceAction.getFlowNodeName(),
                                    flowInstanceAction.getFlowNodeId());
                        }

                        // Synthetic node for the strategy call: it carries the related action's
                        // user as userId, and this node's id, name, superior count, continuity and
                        // empty-user settings, so that the strategy resolves leaders relative to
                        // that user.
                        FlowInstanceActionVo instanceActionVo = flowInstanceActionVo.get(0);
                        FlowNodeVo nodeVo = new FlowNodeVo();
                        nodeVo.setSuperiorNum(flowInstanceAction.getSuperiorNum());
                        nodeVo.setContinuous(flowInstanceAction.getContinuous());
                        nodeVo.setUserId(instanceActionVo.getActionUser());
                        nodeVo.setId(flowInstanceAction.getFlowNodeId());
                        nodeVo.setNodeName(flowInstanceAction.getFlowNodeName());
                        nodeVo.setUserEmptyObjects(childNode.getUserEmptyObjects());
                        nodeVo.setApprovalUserEmptyStrategy(childNode.getApprovalUserEmptyStrategy());
                        approvalUsers = ApprovalFactory.getApprovalStrategy(flowInstanceAction.getApprovalStrategy())
                                .getUsers(nodeVo, flowInstanceVo, flow);
                    }
                }
            }
            if (approvalUsers != null) {
                // Computed from the node's configured approval type; the department-leader
                // override below changes only the action, not which branch is taken.
                boolean manyPersonApproval = !childNode.getApprovalType().equals(ApprovalType.INGLE_PERSON);
                boolean isSelection = childNode.getApprovalStrategy().equals(StrategyType.SPONSOR_SELECTION) || childNode.getApprovalStrategy().equals(StrategyType.PRE_NODE_SELECTION);
                boolean isCC = childNode.getNodeType().equals(NodeType.CCTO)
                        && !childNode.getApprovalStrategy().equals(StrategyType.SPONSOR_SELECTION)
                        && !childNode.getApprovalStrategy().equals(StrategyType.PRE_NODE_SELECTION);
                // For the sponsor's department leader, the action becomes or-sign when two or more
                // leaders come back, and single-person otherwise.
                if (childNode.getApprovalStrategy().equals(StrategyType.SPONSOR_DEPT_LEADER)) {
                    if (approvalUsers.size() > 1) {
                        flowInstanceAction.setApprovalType(ApprovalType.OR_SIGN);
                    } else {
                        flowInstanceAction.setApprovalType(ApprovalType.INGLE_PERSON);
                    }
                }

                if ((manyPersonApproval && !isSelection) || isCC) {
                    int size = approvalUsers.size();
                    for (int i = 0; i < size; i++) {
                        UserVo userVo = approvalUsers.get(i);
                        if (i == 0) {
                            flowInstanceAction.setActionUser(userVo.getUserId());
                            flowInstanceAction.setUserSort(userVo.getUserSort());
                            flowInstanceAction.setActionUserName(approvalUsers.get(0).getUserName());
                            flowInstanceAction.setTodoUserNum(size);
                        } else {
                            FlowInstanceActionVo flowInstanceAction1 = new FlowInstanceActionVo();
                            BeanUtils.copyProperties(flowInstanceAction, flowInstanceAction1);
                            flowInstanceAction1.setActionUser(userVo.getUserId());
                            flowInstanceAction1.setActionUserName(userVo.getUserName());
                            flowInstanceAction1.setUserSort(userVo.getUserSort());
                            flowInstanceActionVos.add(flowInstanceAction1);
                        }
                    }
                } else {
                    // Selection and single-person cases keep one action: one user is assigned
                    // directly, while zero or several users are attached as candidates for later
                    // choice.
                    if (approvalUsers.size() == 1) {
                        flowInstanceAction.setActionUser(approvalUsers.get(0).getUserId());
                        flowInstanceAction.setActionUserName(approvalUsers.get(0).getUserName());
                        flowInstanceAction.setUserSort(approvalUsers.get(0).getUserSort());
                    } else {
                        flowInstanceAction.setApprovalUsers(approvalUsers);
                    }
                }
            }
            // The original action goes into the list after its per-user copies.
            flowInstanceActionVos.add(flowInstanceAction);
        }

        // getChildNode sets dynamicEnd when a dynamic instance matched no branch, which ends the
        // whole walk here.
        if (nextChildNode == null && flowInstanceVo.getDynamicEnd() != null && flowInstanceVo.getDynamicEnd()) {
            return null;
        }

        if (nextChildNode == null && childNode != null && branchPreNodeVo != null && childNode
                .getId().equals(branchPreNodeVo.getId())) {
            // 当前节点是聚合节点或者分支节点时，如果是上一个节点的下个节点，则视为该分支已结束，再向其上级判断
            branchPreNodeVo = childNode.getBranchPreNodeVo();
        }
        // An aggregate node at the end of its branch jumps to the pending resume node and becomes
        // that node's predecessor. The jump is skipped when the node passed in is an END node, and
        // when the current node is itself the resume point.
        if (nextChildNode == null && childNode.getIsAggNode() && branchPreNodeVo != null
                && branchPreNode.getNodeType() != null && !branchPreNode.getNodeType().equals(NodeType.END)
                && !childNode.getId().equals(branchPreNodeVo.getId())) {
            nextChildNode = branchPreNodeVo;
            branchPreNodeVo.setPreNodeId(childNode.getId());
        }
        // A COMBINE node that has branches but no static child is resolved immediately, so the
        // walk continues inside the chosen branch.
        if (nextChildNode != null && nextChildNode.getNodeType().equals(NodeType.COMBINE)
                && !CollectionUtils.isEmpty(nextChildNode.getConditionNodes())
                && nextChildNode.getChildNode() == null) {
            FlowNodeVo childNodeVo = getChildNode(nextChildNode, flowInstanceVo, flowNodeConditionList, flow);
            if (childNodeVo != null && StringUtils.isEmpty(childNodeVo.getNodeName())) {
                // A nameless placeholder cannot be walked, so its id and the current node id are
                // handed back as "placeholderId|currentId" for the caller to resume from.
                return childNodeVo.getId() + "|" + childNode.getId();
            } else {
                nextChildNode = childNodeVo;
                if (nextChildNode != null) {
                    nextChildNode.setPreNodeId(childNode.getId());
                }
            }

        }

        approvalNodeId = null;
        // Nothing descends past END or past a node with no resolved successor.
        if (!childNode.getNodeType().equals(NodeType.END) && nextChildNode != null) {
            approvalNodeId = getApprovalNode(nextChildNode, flowInstanceVo, flowInstanceActionVos,
                    branchPreNodeVo, actionVoMap, step, flowNodeConditionList, flow);
            // 判断是否有上级分支节点返回节点继续遍历
            if (!StringUtils.isEmpty(approvalNodeId) && branchPreNodeVo != null && branchPreNodeVo.getId() != null
                    && approvalNodeId.startsWith(branchPreNodeVo.getId())
                    && actionVoMap.get(branchPreNodeVo.getId()) == null) {
                // For a returned value such as "N7|N3", the part after the pipe ("N3") becomes the
                // predecessor of the resume node, and the walk restarts there with that node as
                // its own resume point.
                branchPreNodeVo.setPreNodeId(approvalNodeId.split("\\|")[1]);
                approvalNodeId = getApprovalNode(branchPreNodeVo, flowInstanceVo, flowInstanceActionVos,
                        branchPreNodeVo, actionVoMap, step, flowNodeConditionList, flow);
            }

        }

        // An aggregate node whose branch ended without a hand-off reports its own next node,
        // unless that node is END, as "nextId|currentId", so that an outer call can continue after
        // the branch.
        if (approvalNodeId == null
                && (flowInstanceVo.getDynamicEnd() == null
                || !flowInstanceVo.getDynamicEnd())
                && childNode.getIsAggNode()
                && !childNode.getNextNodeType().equals(NodeType.END)) {
            approvalNodeId = childNode.getNextNodeId() + "|" + childNode.getId();
        }
        // null means the path finished, a duplicate was reached, or a dynamic instance ended.
        return approvalNodeId;
    }

    @Deprecated
    public static void getApprovalNodeV2(FlowNodeVo childNode,
                                         FlowInstanceVo flowInstanceVo, List<FlowInstanceActionVo> flowInstanceActionVos,
                                         FlowNodeVo branchPreNode, int step, List<FlowNodeCondition> flowNodeConditionList) {
        FlowInstanceActionVo flowInstanceAction;
        // Resolved through getChildNodeV2, which sets no dynamic-end flag.
        FlowNodeVo nextChildNode = getChildNodeV2(childNode, flowInstanceVo, flowNodeConditionList);
        if (nextChildNode != null) {
            if (childNode.getChildNode() != null
                    && !nextChildNode.getId().equals(childNode.getChildNode().getId())) {
                // The resume point is just the static child whenever the resolved next node
                // differs from it; placeholders get no special handling.
                branchPreNode = childNode.getChildNode();
            }
            childNode.setChildNode(nextChildNode);
            childNode.setNextNodeId(nextChildNode.getId());
            childNode.setNextNodeType(nextChildNode.getNodeType());
            nextChildNode.setPreNodeId(childNode.getId());
        }

        // Node types 1, 0 and -1 get no action and do not advance the step.
        if (!childNode.getNodeType().equals(1)
                && !childNode.getNodeType().equals(0)
                && !childNode.getNodeType().equals(-1)) {
            flowInstanceAction = new FlowInstanceActionVo();
            flowInstanceAction.setFlowNodeName(childNode.getNodeName());
            flowInstanceAction.setFlowNodeId(childNode.getId());
            flowInstanceAction.setFlowNodeType(childNode.getNodeType());
            flowInstanceAction.setFlowId(childNode.getFlowId());
            flowInstanceAction.setFlowNextNodeId(childNode.getNextNodeId());
            flowInstanceAction.setFlowNextNodeType(childNode.getNextNodeType());
            flowInstanceAction.setFlowPreNodeId(childNode.getPreNodeId());
            flowInstanceAction.setApprovalType(childNode.getApprovalType());
            flowInstanceAction.setApprovalStrategy(childNode.getApprovalStrategy());
            flowInstanceAction.setApprovalRelationNodeId(childNode.getApprovalRelationNodeId());
            flowInstanceAction.setAppointRangeType(childNode.getAppointRangeType());
            flowInstanceAction.setEventType(childNode.getEventType());
            // step is an int passed by value, so each recursion level sees the count of actions
            // created above it; the first action created gets the value passed in, and the next
            // gets one more.
            flowInstanceAction.setStep(step);
            flowInstanceAction.setFormUserKey(childNode.getFormUserKey());
            flowInstanceAction.setBackNodeId(childNode.getBackNodeId());
            flowInstanceAction.setBackSwitch(childNode.getBackSwitch());
            flowInstanceAction.setBackType(childNode.getBackType());
            flowInstanceAction.setForwardNodeId(childNode.getForwardNodeId());
            flowInstanceAction.setForwardSwitch(childNode.getForwardSwitch());
            flowInstanceAction.setForwardType(childNode.getForwardType());
            flowInstanceAction.setContinuous(childNode.getContinuous());
            flowInstanceAction.setSuperiorNum(childNode.getSuperiorNum());
            flowInstanceAction.setAllowAddSign(childNode.getAllowAddSign());
            flowInstanceAction.setAddSignType(childNode.getAddSignType());

            flowInstanceAction.setTimeLimit(childNode.getTimeLimit());
            if (childNode.getTimeLimit()) {
                flowInstanceAction.setLimitSeconds(getLimitSeconds(childNode.getFlowNodeTimeLimit()));
            }
            step++;

            List<UserVo> approvalUsers = null;
            if (childNode.getApprovalStrategy() != null) {
                approvalUsers = ApprovalFactory.getApprovalStrategy(childNode.getApprovalStrategy())
                        .getUsers(childNode, flowInstanceVo, null);
            }

            // Strategy codes 4 and 10 take the same related-node lookup as in getApprovalNode, but
            // with no check that the related node has actions.
            if (approvalUsers == null && (childNode.getApprovalStrategy().equals(4)
                    || childNode.getApprovalStrategy().equals(10))) {
                if (StringUtils.isEmpty(childNode.getApprovalRelationNodeId())) {
                    throw new CommonException(
                            childNode.getNodeName() + "(" + childNode.getId() + ")"
                                    + "节点流程配置错误，缺少关联节点信息！请联系管理员！",
                            I18nExceptionEnum.FLOW_NODE_CONFIG_MISSING_RELATE_NODE, childNode.getNodeName(), childNode.getId());
                } else {
                    Map<String, List<FlowInstanceActionVo>> flowNodeActions = flowInstanceActionVos.stream()
                            .collect(Collectors.groupingBy(FlowInstanceActionVo::getFlowNodeId));
                    List<FlowInstanceActionVo> flowInstanceActionVo = flowNodeActions.get(childNode.getApprovalRelationNodeId());
                    if (childNode.getApprovalStrategy().equals(4)) {
                        if (flowInstanceAction.getApprovalType().equals(1)) {
                            if (flowInstanceActionVo.size() > 1) {
                                throw new CommonException(
                                        flowInstanceAction.getFlowNodeName() + "(" + flowInstanceAction.getFlowNodeId() + ")"
                                                + "节点流程配置错误，单人审批关联节点为多人审批！请联系管理员！",
                                        I18nExceptionEnum.FLOW_NODE_CONFIG_SINGLE_RELATE_MULTIPLE, flowInstanceAction.getFlowNodeName(), flowInstanceAction.getFlowNodeId());
                            }
                        }

                        approvalUsers = new ArrayList<UserVo>();
                        for (FlowInstanceActionVo instanceActionVo : flowInstanceActionVo) {
                            UserVo userVo = new UserVo();
                            userVo.setUserId(instanceActionVo.getActionUser());
                            userVo.setUserName(instanceActionVo.getActionUserName());
                            userVo.setUserSort(instanceActionVo.getUserSort());
                            approvalUsers.add(userVo);
                        }
                    } else if (childNode.getApprovalStrategy().equals(10)) {
                        if (flowInstanceActionVo.size() > 1) {
                            throw new CommonException(
                                    flowInstanceAction.getFlowNodeName() + "(" + flowInstanceAction.getFlowNodeId() + ")"
                                            + "节点流程配置错误，关联节点对应主管为多人审批无法取值！请联系管理员！",
                                    I18nExceptionEnum.FLOW_NODE_CONFIG_RELATE_NODE_MULTIPLE, flowInstanceAction.getFlowNodeName(),
                                    flowInstanceAction.getFlowNodeId());
                        }

                        FlowInstanceActionVo instanceActionVo = flowInstanceActionVo.get(0);
                        FlowNodeVo nodeVo = new FlowNodeVo();
                        nodeVo.setSuperiorNum(flowInstanceAction.getSuperiorNum());
                        nodeVo.setContinuous(flowInstanceAction.getContinuous());
                        nodeVo.setUserId(instanceActionVo.getActionUser());
                        // Unlike getApprovalNode, the synthetic node takes the related action's
                        // node id and name, not the current node's.
                        nodeVo.setId(instanceActionVo.getFlowNodeId());
                        nodeVo.setNodeName(instanceActionVo.getFlowNodeName());
                        approvalUsers = ApprovalFactory.getApprovalStrategy(flowInstanceAction.getApprovalStrategy())
                                .getUsers(nodeVo, flowInstanceVo, null);
                    }
                }

            }
            if (approvalUsers != null) {
                // Any node whose type is not 1 gets one action per user; only copy nodes exclude
                // strategies 2 and 5 from this.
                boolean manyPersonApproval = !childNode.getApprovalType().equals(1);
                boolean isCC = childNode.getNodeType().equals(5)
                        && !childNode.getApprovalStrategy().equals(2)
                        && !childNode.getApprovalStrategy().equals(5);
                if (manyPersonApproval || isCC) {
                    int size = approvalUsers.size();
                    for (int i = 0; i < size; i++) {
                        UserVo userVo = approvalUsers.get(i);
                        if (i == 0) {
                            flowInstanceAction.setActionUser(userVo.getUserId());
                            flowInstanceAction.setUserSort(userVo.getUserSort());
                            flowInstanceAction.setActionUserName(approvalUsers.get(0).getUserName());
                        } else {
                            FlowInstanceActionVo flowInstanceAction1 = new FlowInstanceActionVo();
                            BeanUtils.copyProperties(flowInstanceAction, flowInstanceAction1);
                            flowInstanceAction1.setActionUser(userVo.getUserId());
                            flowInstanceAction1.setActionUserName(userVo.getUserName());
                            flowInstanceAction1.setUserSort(userVo.getUserSort());
                            flowInstanceActionVos.add(flowInstanceAction1);
                        }
                    }
                } else {
                    if (approvalUsers.size() == 1) {
                        flowInstanceAction.setActionUser(approvalUsers.get(0).getUserId());
                        flowInstanceAction.setActionUserName(approvalUsers.get(0).getUserName());
                        flowInstanceAction.setUserSort(approvalUsers.get(0).getUserSort());
                    } else {
                        flowInstanceAction.setApprovalUsers(approvalUsers);
                    }
                }
            }
            flowInstanceActionVos.add(flowInstanceAction);
        }

        // An aggregate node at the end of its branch continues at the pending resume node, with no
        // check against END or against the current node.
        if (nextChildNode == null && childNode.getIsAggNode() && branchPreNode != null) {
            nextChildNode = branchPreNode;
            branchPreNode.setPreNodeId(childNode.getId());
        }

        // The recursion stops at type 0 or when no successor is left.
        if (!childNode.getNodeType().equals(0) && nextChildNode != null) {
            getApprovalNodeV2(nextChildNode, flowInstanceVo, flowInstanceActionVos, branchPreNode, step,
                    flowNodeConditionList);
        }
        branchPreNode = null;
    }

    /**
     * Distributes resolved users over an action with the same rules as the assignment block in
     * getApprovalNode. One difference: a copy node whose strategy is previous-node selection still
     * gets one action per user here. approvalUsers must not be null. Extra per-user copies are
     * appended to flowInstanceActionVos, but the original action is not.
     */
    public static void setActionUsers(FlowNodeVo childNode,
                                      List<FlowInstanceActionVo> flowInstanceActionVos,
                                      FlowInstanceActionVo flowInstanceAction, List<UserVo> approvalUsers) {
        boolean manyPersonApproval = !childNode.getApprovalType().equals(ApprovalType.INGLE_PERSON);
        boolean isSelection = childNode.getApprovalStrategy().equals(StrategyType.SPONSOR_SELECTION)
                || childNode.getApprovalStrategy().equals(StrategyType.PRE_NODE_SELECTION);
        // Only sponsor selection is excluded from the per-user split for copy nodes.
        boolean isCC = childNode.getNodeType().equals(NodeType.CCTO) && !childNode.getApprovalStrategy().equals(StrategyType.SPONSOR_SELECTION);
        if ((manyPersonApproval && !isSelection) || isCC) {
            int size = approvalUsers.size();
            for (int i = 0; i < size; i++) {
                UserVo userVo = approvalUsers.get(i);
                if (i == 0) {
                    flowInstanceAction.setActionUser(userVo.getUserId());
                    flowInstanceAction.setUserSort(userVo.getUserSort());
                    flowInstanceAction.setActionUserName(approvalUsers.get(0).getUserName());
                    flowInstanceAction.setTodoUserNum(size);
                } else {
                    FlowInstanceActionVo flowInstanceAction1 = new FlowInstanceActionVo();
                    BeanUtils.copyProperties(flowInstanceAction, flowInstanceAction1);
                    flowInstanceAction1.setActionUser(userVo.getUserId());
                    flowInstanceAction1.setActionUserName(userVo.getUserName());
                    flowInstanceAction1.setUserSort(userVo.getUserSort());
                    flowInstanceActionVos.add(flowInstanceAction1);
                }
            }
        } else {
            if (approvalUsers.size() == 1) {
                flowInstanceAction.setActionUser(approvalUsers.get(0).getUserId());
                flowInstanceAction.setActionUserName(approvalUsers.get(0).getUserName());
                flowInstanceAction.setUserSort(approvalUsers.get(0).getUserSort());
            } else {
                flowInstanceAction.setApprovalUsers(approvalUsers);
            }
        }
    }


    /**
     * Resolves the node that follows nodeVo. Plain nodes return their static child. Condition
     * nodes enter the branch chosen by ConditionHelper.judgeConditions and recurse through nested
     * branches, attaching resume points along the way. A dynamic instance with no matching branch
     * sets dynamicEnd and yields null; otherwise a missing branch throws.
     */
    public static FlowNodeVo getChildNode(FlowNodeVo nodeVo, FlowInstanceVo flowInstanceVo,
                                          List<FlowNodeCondition> flowNodeConditionList, Flow flow) {
        List<FlowNodeVo> conditionNodes = nodeVo.getConditionNodes();
        if (conditionNodes != null && conditionNodes.size() > 0) {
            // Conditions are indexed by node id on each call, for the condition evaluation of this
            // node's branches.
            Map<String, List<FlowNodeCondition>> conditionByNodes = flowNodeConditionList.stream().collect(
                    Collectors.groupingBy(FlowNodeCondition::getNodeId));
            FlowNodeVo conditionNode = ConditionHelper.judgeConditions(nodeVo, flowInstanceVo, conditionByNodes, flow);
            if (conditionNode == null) {
                // Dynamic instances end quietly, and the flag set here makes getApprovalNode stop
                // the walk; non-dynamic instances treat a missing branch as a configuration error.
                if (flowInstanceVo.getDynamic()) {
                    flowInstanceVo.setDynamicEnd(Boolean.TRUE);
                    return null;
                }
                throw new CommonException(
                        nodeVo.getNodeName() + "(" + nodeVo.getId() + ")"
                                + "节点流程配置错误，未找到符合流程条件的分支！请联系管理员！",
                        I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_FOUND_BRANCH_NODE, nodeVo.getNodeName(), nodeVo.getId());
            } else {
                // A chosen branch that is an aggregate node skips its contents. The walk continues
                // at the condition node's static child or, when there is none and the next node is
                // not END, at an id-only node whose empty name marks it as a placeholder for
                // getApprovalNode.
                if (conditionNode.getIsAggNode()) {
                    if (nodeVo.getChildNode() != null) {
                        return nodeVo.getChildNode();
                    } else {
                        if (!nodeVo.getNextNodeType().equals(NodeType.END)) {
                            FlowNodeVo flowNodeVo = new FlowNodeVo();
                            flowNodeVo.setId(conditionNode.getNextNodeId());
                            return flowNodeVo;
                        }
                    }
                }
                // A branch that itself has branches and a child will resume at that child once its
                // inner branch ends.
                FlowNodeVo branchPreNodeVo = null;
                if (!CollectionUtils.isEmpty(conditionNode.getConditionNodes()) && conditionNode.getChildNode() != null) {
                    branchPreNodeVo = conditionNode.getChildNode();
                }
                // Recursing into the chosen branch returns the first real node inside it; a null
                // here always throws, including after a nested dynamic-end null.
                FlowNodeVo childNode = getChildNode(conditionNode, flowInstanceVo, flowNodeConditionList, flow);
                if (childNode == null) {
                    log.error("未获取到有效节点 nodeVo:{}", nodeVo);
                    throw new CommonException(
                            nodeVo.getNodeName() + "(" + nodeVo.getId() + ")"
                                    + "节点流程配置错误，未获取到有效节点！请联系管理员！",
                            I18nExceptionEnum.NO_VALID_NODES);
                }
                // A resume point already set by a deeper level is kept, so the innermost branch
                // resumes first.
                if (childNode.getBranchPreNodeVo() == null) {
                    childNode.setBranchPreNodeVo(branchPreNodeVo);
                }
                // Chains resume points: once the inner aggregate resume node is reached, the walk
                // goes on to this condition node's own static child.
                if (branchPreNodeVo != null && branchPreNodeVo.getIsAggNode()) {
                    branchPreNodeVo.setBranchPreNodeVo(nodeVo.getChildNode());
                }
                return childNode;
            }
        }
        // Nodes without branches, or with an empty branch list, simply return their static child,
        // which may be null.
        return nodeVo.getChildNode();
    }

    /**
     * Older resolver without the flow argument. A non-matching dynamic instance returns null
     * without setting dynamicEnd. An aggregate branch returns the static child even when it is
     * null, and other branches go on through getChildNode.
     */
    @Deprecated
    public static FlowNodeVo getChildNodeV2(FlowNodeVo nodeVo, FlowInstanceVo flowInstanceVo,
                                            List<FlowNodeCondition> flowNodeConditionList) {
        if (nodeVo.getConditionNodes() != null && nodeVo.getConditionNodes().size() > 0) {
            Map<String, List<FlowNodeCondition>> conditionByNodes = flowNodeConditionList.stream().collect(
                    Collectors.groupingBy(FlowNodeCondition::getNodeId));
            FlowNodeVo conditionNode = ConditionHelper.judgeConditions(nodeVo, flowInstanceVo, conditionByNodes, null);
            if (conditionNode == null) {
                if (flowInstanceVo.getDynamic()) {
                    return null;
                }
                throw new CommonException(
                        nodeVo.getNodeName() + "(" + nodeVo.getId() + ")"
                                + "节点流程配置错误，未找到符合流程条件的分支！请联系管理员！",
                        I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_FOUND_BRANCH_NODE, nodeVo.getNodeName(), nodeVo.getId());
            } else {
                if (conditionNode.getIsAggNode()) {
                    return nodeVo.getChildNode();
                }
                return getChildNode(conditionNode, flowInstanceVo, flowNodeConditionList, null);
            }
        }
        return nodeVo.getChildNode();
    }

    /**
     * Converts a node's time limit to seconds; a missing limit gives 0. Examples: 2 hours gives
     * 7200, and 3 days gives 259200.
     */
    private static Integer getLimitSeconds(FlowNodeTimeLimitVo flowNodeTimeLimit) {
        int limitSeconds = 0;
        if (flowNodeTimeLimit == null) {
            return limitSeconds;
        }
        switch (flowNodeTimeLimit.getUnit()) {
            case TimeUnitType.SECOND:
                limitSeconds = flowNodeTimeLimit.getTime();
                break;
            case TimeUnitType.MINUTE:
                limitSeconds = flowNodeTimeLimit.getTime() * 60;
                break;
            case TimeUnitType.HOUR:
                limitSeconds = flowNodeTimeLimit.getTime() * 60 * 60;
                break;
            case TimeUnitType.DAY:
                limitSeconds = flowNodeTimeLimit.getTime() * 60 * 60 * 24;
                break;
            default:
                throw new CommonException("未知时间单位", I18nExceptionEnum.FLOW_NODE_CONFIG_UNKNOWN_TIME_UNIT);
        }
        // The cap is 30 days, that is 2592000 seconds; 31 days (2678400) throws, while exactly 30
        // days is accepted.
        if (limitSeconds > 30 * 24 * 60 * 60) {
            throw new CommonException("限时审批时间设置不可超过30天", I18nExceptionEnum.FLOW_NODE_CONFIG_TIME_LIMIT_MAX_TIME);
        }
        return limitSeconds;
    }

}
