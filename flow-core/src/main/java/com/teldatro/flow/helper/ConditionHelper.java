/*
 * Decides which branch of an approval flow an instance takes, and whether an applicant may start a
 * flow, by testing configured conditions against the instance's form data and the applicant's
 * users, roles, departments, posts and tags. judgeConditions and getConditionNode walk the
 * branches in conditionSort order. Each branch is tested either from its own fields
 * (judgeConditionByNode) or from stored condition rows that are grouped and combined by AND/OR
 * (checkGroupCondition, judgeConditionByNodeV2). Both paths reach shared checks for single form
 * values, multi-value form fields, applicant membership and person fields. The applicant checks
 * first load the applicant's role, department, tag and post ids onto the FlowInstanceVo, and the
 * judge* methods then read that shared state.
 */
package com.teldatro.flow.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.consts.FlowConstant.AppointObjectType;
import com.teldatro.flow.consts.FlowConstant.ConditionDataFrom;
import com.teldatro.flow.consts.FlowConstant.ConditionGroup;
import com.teldatro.flow.consts.FlowConstant.ConditionOperate;
import com.teldatro.flow.consts.FlowConstant.FlowShowType;
import com.teldatro.flow.consts.FlowConstant.StrategyType;
import com.teldatro.flow.em.ConditionRule;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNodeCondition;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.strategy.ApprovalFactory;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.AppointObjects;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * The class keeps no state besides its logger. Checks work on the FlowInstanceVo and FlowNodeVo
 * passed in, and they write applicant attributes onto the FlowInstanceVo.
 */
public class ConditionHelper {

    private static final Logger log = LoggerFactory.getLogger(ConditionHelper.class);

    /**
     * 判断 source 是否在 targets 集合中
     */
    public static Boolean in(Object source, Collection targets) {
        // Membership relies on the collection's contains, so the types must match: an Integer
        // applicant id never equals a String id.
        return targets.contains(source);
    }

    /**
     * 判断 source 是否不在 targets 集合中
     */
    @SuppressWarnings("all")
    public static Boolean notIn(Object source, Collection targets) {
        return !targets.contains(source);
    }

    /**
     * targets 集合中的元素有没有在 sources 中的，如果有存在，则证明需要过滤的数据在集合中，也就是 in (1,2,3),有存在则返回 true
     */
    @SuppressWarnings("all")
    public static Boolean manyIn(Collection sources, Collection targets) {
        // A null sources means the applicant has no values of this kind, so nothing can overlap.
        if (sources == null) {
            return Boolean.FALSE;
        }
        // retainAll trims targets in place to the overlap, so the caller's targets collection is
        // changed; the callers in this class pass lists built just for the call. Example: sources
        // [1,2] and targets [2,5] leave targets as [2] and return true.
        targets.retainAll(sources);
        return targets.size() > 0;
    }

    /**
     * sources 是否以 targets 中任一元素开头，有则返回 true
     */
    public static Boolean include(String sources, List<String> targets) {
        // A null source gives false, and an empty targets list also gives false because the loop
        // never runs. Prefix matching means target "A1" accepts "A1", "A10" and "A1-x".
        if (sources == null) {
            return Boolean.FALSE;
        }
        for (String target : targets) {
            if (sources.startsWith(target)) {
                return true;
            }
        }
        return false;
    }


    /**
     * targets 集合中的元素有没有在 sources 中的，如果不存在，则证明需要过滤的数据不在集合中，也就是 not in (1,2,3),也就是都不存在则返回 true
     */
    @SuppressWarnings("all")
    public static Boolean manyNotIn(Collection sources, Collection targets) {
        // Trims in place like manyIn. An empty targets list stays empty and returns true, so a
        // "not in" check with no configured ids always passes. Example: sources [1,2] and targets
        // [3] leave targets empty, so the result is true.
        targets.retainAll(sources);
        return targets.size() <= 0;
    }


    /**
     * 判断是否满足当前条件节点条件规则,必须要放行该选项(返回不为空，则表示放行)
     */
    public static FlowNodeVo judgeConditions(FlowNodeVo preNode, FlowInstanceVo flowInstanceVo, Map<String, List<FlowNodeCondition>> flowNodeConditionByNodes, Flow flow) {
        // Sorts preNode's branches by conditionSort and clears preNode's list before evaluating
        // them. After this call the node no longer carries its branches, and a second call on the
        // same preNode would find no list to stream. Returns the chosen branch, or null when none
        // matches.
        log.info("judgeConditions input: flowInstanceVo:{}, flowInstanceVo:{}, flowNodeConditionByNodes:{}", JSONObject.toJSONString(preNode), JSONObject.toJSONString(flowInstanceVo), JSONObject.toJSONString(flowNodeConditionByNodes));
        List<FlowNodeVo> conditionNodes = preNode.getConditionNodes().stream().sorted(Comparator.comparing(FlowNodeVo::getConditionSort)).collect(Collectors.toList());
        preNode.setConditionNodes(null);
        FlowNodeVo conditionNode = getConditionNode(flowInstanceVo, conditionNodes, flowNodeConditionByNodes, flow);
        log.info("judgeConditions conditionNode:{}", JSONObject.toJSONString(conditionNode));
        return conditionNode;
    }

    /**
     * Picks the first branch, in ascending conditionSort order, whose conditions hold; the list is
     * sorted here too, so direct callers get the same order as judgeConditions. Branches in the
     * NODE_CONDITION group are judged from their rows in flowNodeConditionByNodes, keyed by node
     * id; any other branch is judged from its own fields. Returns null when no branch matches.
     */
    public static FlowNodeVo getConditionNode(FlowInstanceVo flowInstanceVo, List<FlowNodeVo> conditionNodes,
                                              Map<String, List<FlowNodeCondition>> flowNodeConditionByNodes, Flow flow) {
        log.info("flowInstanceVo:{}, conditionNodes:{}, flowNodeConditionByNodes:{}", JSONObject.toJSONString(flowInstanceVo), JSONObject.toJSONString(conditionNodes), JSONObject.toJSONString(flowNodeConditionByNodes));
        FlowNodeVo conditionNode = null;
        conditionNodes = conditionNodes.stream().sorted(Comparator.comparing(FlowNodeVo::getConditionSort)).collect(Collectors.toList());
        for (FlowNodeVo it : conditionNodes) {
            if (it.getConditionGroup().equals(ConditionGroup.NODE_CONDITION)) {
                List<FlowNodeCondition> flowNodeConditionList = flowNodeConditionByNodes.get(it.getId());
                // A row whose operator is the default marker makes this branch the catch-all: it
                // is taken as soon as it is reached. Default branches therefore need to sort after
                // the specific ones, or they hide them.
                FlowNodeCondition defaultCondition = flowNodeConditionList.stream().filter(c -> c.getConditionOperator().equals(ConditionGroup.DEFAULT_CONDITION)).findFirst().orElse(null);
                if (defaultCondition!=null){
                    conditionNode = it;
                    break;
                }
                // fulfill counts how many condition groups of this branch are satisfied; it is
                // compared with the number of groups below.
                Integer fulfill = 0;
                // Rows are grouped by their group number. Each group is judged as a unit, then the
                // groups are combined with the outer operator.
                Map<Integer, List<FlowNodeCondition>> conditionByGroup = flowNodeConditionList.stream().collect(Collectors.groupingBy(FlowNodeCondition::getConditionGroup));
                for (Map.Entry<Integer, List<FlowNodeCondition>> entry : conditionByGroup.entrySet()) {
                    List<FlowNodeCondition> sameNodeConditions = entry.getValue();
                    // The inner operator is read from the first row only, so every row in a group
                    // is expected to carry the same value.
                    Integer groupInOperator = sameNodeConditions.get(0).getGroupInOperator();
                    //组内判断
                    if (groupInOperator == ConditionOperate.OR) {//或
                        for (FlowNodeCondition condition : sameNodeConditions) {
                            if (judgeConditionByNodeV2(flowInstanceVo, condition, it, flow)) {
                                fulfill++;
                                break;
                            }
                        }
                    } else {//与
                        // Any inner operator other than OR is treated as AND.
                        if (checkGroupCondition(flowInstanceVo, sameNodeConditions, it, flow)) {
                            fulfill++;
                        }
                    }
                }

                // The outer operator also comes from the first row of the whole branch. Null
                // behaves like OR: one satisfied group is enough.
                Integer groupOutOperator = flowNodeConditionList.get(0).getGroupOutOperator();
                if (groupOutOperator == null && fulfill > 0) {
                    conditionNode = it;
                    break;
                }
                // With AND every group must pass. Example: three groups with two satisfied give
                // fulfill 2, which differs from 3, so the branch is skipped and the next one is
                // tried. Under OR the same count selects the branch.
                if (groupOutOperator != null && ((groupOutOperator == ConditionOperate.OR && fulfill > 0) || (groupOutOperator == ConditionOperate.AND && fulfill == conditionByGroup.size()))) {
                    conditionNode = it;
                    break;
                }
            } else {
                // A single-condition branch returns at once on a match, which ends the loop just
                // as break does above.
                FlowNodeVo node = judgeConditionByNode(flowInstanceVo, it, flow);
                if (node != null) {
                    return node;
                }
            }
        }
        return conditionNode;
    }

    /**
     * ANDs all rows in one group: the first failing row returns false, so later rows and their
     * lookups are skipped. A row whose data source matches no case is passed over and does not
     * fail the group; an empty list yields true.
     */
    private static boolean checkGroupCondition(FlowInstanceVo flowInstanceVo, List<FlowNodeCondition> flowNodeConditionList, FlowNodeVo it, Flow flow) {
        for (FlowNodeCondition condition : flowNodeConditionList) {
            switch (condition.getConditionDataFrom()) {
                case ConditionDataFrom.APPLICANT:
                    if (!getNodeByApplicantV2(flowInstanceVo, condition)) {
                        return false;
                    }
                    break;
                case ConditionDataFrom.FORM:
                    if (!getNodeByFormData(flowInstanceVo, it, condition.getConditionTargetValue(), condition.getConditionAttrKey(), condition.getConditionOperator())) {
                        return false;
                    }
                    break;
                case ConditionDataFrom.FORM_MANY_VALUE:
                    if (!getNodeByFormManyValueData(flowInstanceVo, it, condition.getConditionTargetValue(), condition.getConditionAttrKey(), condition.getConditionOperator())) {
                        return false;
                    }
                    break;
                case ConditionDataFrom.HYBIRD_APPLICANT:
                    if (!getNodeByHybirdApplicant(flowInstanceVo, it, condition.getConditionTargetValue(), condition.getConditionAttrKey(), condition.getConditionOperator(), flow)) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }


    /**
     * Tests a branch configured by its own fields rather than by rows. Returns the branch itself
     * on a match, and null otherwise, including when its data source matches none of the cases.
     * The APPLICANT case goes through getNodeByApplicant, which also reads the branch's users and
     * roles lists.
     */
    private static FlowNodeVo judgeConditionByNode(FlowInstanceVo flowInstanceVo, FlowNodeVo it, Flow flow) {
        log.info("conditionNode:{}",JSONObject.toJSONString(it));
        switch (it.getConditionDataFrom()) {
            case ConditionDataFrom.APPLICANT:
                if (getNodeByApplicant(flowInstanceVo, it)) {
                    return it;
                }
                break;
            case ConditionDataFrom.FORM:
                if (getNodeByFormData(flowInstanceVo, it, it.getConditionTargetValue(), it.getConditionAttrKey(), it.getConditionOperator())) {
                    return it;
                }
                break;
            case ConditionDataFrom.FORM_MANY_VALUE:
                if (getNodeByFormManyValueData(flowInstanceVo, it, it.getConditionTargetValue(), it.getConditionAttrKey(), it.getConditionOperator())) {
                    return it;
                }
                break;
            case ConditionDataFrom.HYBIRD_APPLICANT:
                if (getNodeByHybirdApplicant(flowInstanceVo, it, it.getConditionTargetValue(), it.getConditionAttrKey(), it.getConditionOperator(), flow)) {
                    return it;
                }
                break;

        }
        return null;
    }

    /**
     * Row-level counterpart of judgeConditionByNode, used by OR groups. The row supplies the data
     * source, target value, attribute key and operator. The branch node supplies its name and id
     * for error messages and, for person fields, carries the appoint objects. Unmatched data
     * sources give false.
     */
    private static boolean judgeConditionByNodeV2(FlowInstanceVo flowInstanceVo, FlowNodeCondition flowNodeCondition, FlowNodeVo it, Flow flow) {
        switch (flowNodeCondition.getConditionDataFrom()) {
            case ConditionDataFrom.APPLICANT:
                if (getNodeByApplicantV2(flowInstanceVo, flowNodeCondition)) {
                    return true;
                }
                break;
            case ConditionDataFrom.FORM:
                if (getNodeByFormData(flowInstanceVo, it, flowNodeCondition.getConditionTargetValue(), flowNodeCondition.getConditionAttrKey(), flowNodeCondition.getConditionOperator())) {
                    return true;
                }
                break;
            case ConditionDataFrom.FORM_MANY_VALUE:
                if (getNodeByFormManyValueData(flowInstanceVo, it, flowNodeCondition.getConditionTargetValue(), flowNodeCondition.getConditionAttrKey(), flowNodeCondition.getConditionOperator())) {
                    return true;
                }
                break;
            case ConditionDataFrom.HYBIRD_APPLICANT:
                if (getNodeByHybirdApplicant(flowInstanceVo, it, flowNodeCondition.getConditionTargetValue(), flowNodeCondition.getConditionAttrKey(), flowNodeCondition.getConditionOperator(), flow)) {
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * Compares a form field holding several values joined by "__" with a target in the same
     * format. An empty target value is a configuration error and throws. A missing form or missing
     * field returns false for dynamic instances and throws otherwise. Operators other than the
     * three handled give false.
     */
    private static boolean getNodeByFormManyValueData(FlowInstanceVo flowInstanceVo, FlowNodeVo it, String conditionTargetValue, String conditionAttrKey, String conditionOperator) {
        Boolean bool = false;
        // 判断配置表单条件流程数据是否合法
        if (StringUtils.isEmpty(conditionTargetValue)) {
            throw new CommonException(it.getNodeName() + "(" + it.getId() + ")节点流程配置错误,流程未设置条件目标值！请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_CONDITION_TARGET_VALUE_IS_NULL, it.getNodeName(), it.getId());
        }
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())) {
            if (flowInstanceVo.getDynamic()) {
                return bool;
            } else {
                throw new CommonException("表单条件未赋值表单数据", I18nExceptionEnum.FORM_CONDITION_NOT_ASSIGN_FORM_DATA);
            }
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        String formValue = jsonObject.getString(conditionAttrKey);
        if (StringUtils.isEmpty(formValue)) {
            if (flowInstanceVo.getDynamic()) {
                return bool;
            } else {
                throw new CommonException(it.getNodeName() + "(" + it.getId() + ")节点流程配置错误,未读取到表单数据！请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_ASSIGN_FORM_DATA_VALUE, it.getNodeName(), it.getId());
            }
        }
        // Both lists are copied into ArrayLists because Arrays.asList is fixed-size, and manyIn's
        // retainAll must be able to remove elements from the target list.
        List<String> formValues = Arrays.asList(formValue.split("__"));
        List<String> formValueList = new ArrayList<>(formValues);
        List<String> conditionTargetValues = Arrays.asList(conditionTargetValue.split("__"));
        List<String> conditionTargetValueList = new ArrayList<>(conditionTargetValues);
        // 等于
        if (ConditionRule.EQUAL.getOperator().equals(conditionOperator)) {
            // EQUAL ignores order but not duplicates. Form "b__a" and target "a__b" both sort to
            // [a, b] and match, while "a__a" against "a" does not.
            Collections.sort(formValueList);
            Collections.sort(conditionTargetValueList);
            bool = formValueList.equals(conditionTargetValueList);
        } else if (ConditionRule.IN.getOperator().equals(conditionOperator)) {
            // IN passes when any form value appears among the target values.
            bool = ConditionHelper.manyIn(formValueList, conditionTargetValueList);
        } else if (ConditionRule.INCLUDE.getOperator().equals(conditionOperator)) {
            // INCLUDE looks only at the first form value and passes if it starts with any target
            // value.
            bool = ConditionHelper.include(formValueList.get(0), conditionTargetValueList);
        }
        return bool;
    }

    /**
     * 发起人
     */
    private static boolean getNodeByApplicant(FlowInstanceVo flowInstanceVo, FlowNodeVo it) {
        // Loads the applicant's role, department, tag and post ids onto flowInstanceVo. The judge*
        // methods read these fields, so loading must come first. Each call reloads them, replacing
        // any path ids that judgeDeptIds wrote earlier.
        flowInstanceVo.setUserRoleIds(LazyApprovalUtils.getUserRoleIds(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        flowInstanceVo.setUserDeptIds(LazyApprovalUtils.getDepIdsByUserId(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        flowInstanceVo.setUserTags(LazyApprovalUtils.getUserTagListByUserId(flowInstanceVo.getApplyUser()));
        flowInstanceVo.setUserPostIds(LazyApprovalUtils.getUserDutiesByUserIds(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        log.info("getNodeByApplicant conditionNode:{}",JSONObject.toJSONString(it));
        // With appoint objects, the negative operators require the applicant to be outside every
        // category (AND), while the other operators need a match in any one category (OR).
        if (!CollectionUtils.isEmpty(it.getAppointObjects())) {
            if (ConditionRule.NOT_IN.getOperator().equals(it.getConditionOperator()) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(it.getConditionOperator())) {
                return judgeApplySatisfied(it, flowInstanceVo, true);
            }
            return judgeApplySatisfied(it, flowInstanceVo, false);
        }else {
            // Without appoint objects, the node's separate users and roles lists are used. A match
            // in either list is enough, and operators other than IN and NOT_IN give false.
            if (it.getUsers() != null) {
                List<Integer> userIds = it.getUsers().stream().map(u -> u.getUserId()).collect(Collectors.toList());
                Boolean bool = false;
                if (ConditionRule.IN.getOperator().equals(it.getConditionOperator())) {
                    bool = ConditionHelper.in(flowInstanceVo.getApplyUser(), userIds);
                } else if (ConditionRule.NOT_IN.getOperator().equals(it.getConditionOperator())) {
                    bool = ConditionHelper.notIn(flowInstanceVo.getApplyUser(), userIds);
                }
                if (bool) {
                    return true;
                }
            }
            if (it.getRoles() != null) {
                List<Integer> roleIds = it.getRoles().stream().map(r -> r.getRoleId()).collect(Collectors.toList());
                Boolean bool = false;
                if (ConditionRule.IN.getOperator().equals(it.getConditionOperator())) {
                    // manyIn trims roleIds in place; the list is built just above for this call.
                    bool = ConditionHelper.manyIn(flowInstanceVo.getUserRoleIds(), roleIds);
                } else if (ConditionRule.NOT_IN.getOperator().equals(it.getConditionOperator())) {
                    bool = ConditionHelper.manyNotIn(flowInstanceVo.getUserRoleIds(), roleIds);
                }
                if (bool) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Row-based applicant check. The row's target value is a JSON array of appoint objects,
     * wrapped in a temporary FlowNodeVo so that judgeApplySatisfied can be reused. Applicant
     * attributes are loaded first for the same reason as in getNodeByApplicant.
     */
    private static boolean getNodeByApplicantV2(FlowInstanceVo flowInstanceVo, FlowNodeCondition flowNodeCondition) {
        flowInstanceVo.setUserRoleIds(LazyApprovalUtils.getUserRoleIds(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        flowInstanceVo.setUserDeptIds(LazyApprovalUtils.getDepIdsByUserId(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        flowInstanceVo.setUserTags(LazyApprovalUtils.getUserTagListByUserId(flowInstanceVo.getApplyUser()));
        flowInstanceVo.setUserPostIds(LazyApprovalUtils.getUserDutiesByUserIds(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        String conditionTargetValue = flowNodeCondition.getConditionTargetValue();
        List<AppointObjects> appointObjects = JSONObject.parseArray(conditionTargetValue, AppointObjects.class);
        if (!CollectionUtils.isEmpty(appointObjects)) {
            FlowNodeVo node = new FlowNodeVo();
            node.setAppointObjects(appointObjects);
            node.setConditionOperator(flowNodeCondition.getConditionOperator());
            if (ConditionRule.NOT_IN.getOperator().equals(flowNodeCondition.getConditionOperator()) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(flowNodeCondition.getConditionOperator())) {
                return judgeApplySatisfied(node, flowInstanceVo, true);
            }
            return judgeApplySatisfied(node, flowInstanceVo, false);
        }
        // A row with no appoint objects places no restriction on the applicant, so it passes.
        return true;
    }


    /**
     * 表单数据
     */
    private static boolean getNodeByFormData(FlowInstanceVo flowInstanceVo, FlowNodeVo it, String conditionTargetValue, String conditionAttrKey, String conditionOperator) {
        // Checks a single form value. Validation and the handling of dynamic instances match
        // getNodeByFormManyValueData.
        Boolean bool = false;
        // 判断配置表单条件流程数据是否合法
        if (StringUtils.isEmpty(conditionTargetValue)) {
            throw new CommonException(it.getNodeName() + "(" + it.getId() + ")节点流程配置错误,流程未设置条件目标值！请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_CONDITION_TARGET_VALUE_IS_NULL, it.getNodeName(), it.getId());
        }
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())) {
            if (flowInstanceVo.getDynamic()) {
                return bool;
            } else {
                throw new CommonException("表单条件未赋值表单数据", I18nExceptionEnum.FORM_CONDITION_NOT_ASSIGN_FORM_DATA);
            }
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        String formValue = jsonObject.getString(conditionAttrKey);
        if (StringUtils.isEmpty(formValue)) {
            if (flowInstanceVo.getDynamic()) {
                return bool;
            } else {
                throw new CommonException(it.getNodeName() + "(" + it.getId() + ")节点流程配置错误,未读取到表单数据！请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_ASSIGN_FORM_DATA_VALUE, it.getNodeName(), it.getId());
            }
        }
        // EQUAL and NOT_EQUAL compare text, while the ordering operators compare numbers. So
        // "10.0" against "10" fails EQUAL but passes GREATER_THAN_OR_EQUAL_TO, since compareTo
        // returns 0.
        if (ConditionRule.EQUAL.getOperator().equals(conditionOperator)) {
            bool = formValue.equals(conditionTargetValue);
        } else if (ConditionRule.NOT_EQUAL.getOperator().equals(conditionOperator)) {
            bool = !formValue.equals(conditionTargetValue);
        } else if (ConditionRule.IN.getOperator().equals(conditionOperator)) {
            // IN and NOT_IN split the target on commas without trimming. A target "a, b" yields "
            // b", which a form value "b" does not match.
            List<String> values = Arrays.asList(conditionTargetValue.split(","));
            bool = ConditionHelper.in(formValue, values);
        } else if (ConditionRule.NOT_IN.getOperator().equals(conditionOperator)) {
            List<String> values = Arrays.asList(conditionTargetValue.split(","));
            bool = ConditionHelper.notIn(formValue, values);
        } else if (ConditionRule.GREATER_THAN.getOperator().equals(conditionOperator)) {
            // BigDecimal.compareTo returns only -1, 0 or 1, which makes the == 1 and == -1 tests
            // exact.
            bool = ConditionHelper.compareTo(formValue, conditionTargetValue, conditionAttrKey) == 1;
        } else if (ConditionRule.LESS_THAN.getOperator().equals(conditionOperator)) {
            bool = ConditionHelper.compareTo(formValue, conditionTargetValue, conditionAttrKey) == -1;
        } else if (ConditionRule.GREATER_THAN_OR_EQUAL_TO.getOperator().equals(conditionOperator)) {
            bool = ConditionHelper.compareTo(formValue, conditionTargetValue, conditionAttrKey) >= 0;
        } else if (ConditionRule.LESS_THAN_OR_EQUAL_TO.getOperator().equals(conditionOperator)) {
            bool = ConditionHelper.compareTo(formValue, conditionTargetValue, conditionAttrKey) <= 0;
        }
        return bool;
    }

    /**
     * Parses both sides as BigDecimal, so scale is ignored ("2.50" compares equal to "2.5"). A bad
     * form value and a bad configured value throw different exceptions, so the message shows which
     * side is wrong.
     */
    private static int compareTo(String formValue, String conditionTargetValue, String key) {
        BigDecimal formNum;
        try {
            formNum = new BigDecimal(formValue);
        } catch (NumberFormatException e) {
            throw new CommonException(key + "表单输入值不合法！", I18nExceptionEnum.FORM_INPUT_VALUE_ILLEGAL, key);
        }
        BigDecimal conditionTargetNum;
        try {
            conditionTargetNum = new BigDecimal(conditionTargetValue);
        } catch (NumberFormatException e) {
            throw new CommonException(key + "流程条件配置比较的值不合法，请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_CONDITION_COMPARE_VALUE_ILLEGAL, key);
        }
        return formNum.compareTo(conditionTargetNum);
    }

    /**
     * Decides whether the applicant may start the flow: returns startNode when allowed and null
     * when not. The start node's data source picks the check, and any source other than APPLICANT
     * or FORM denies.
     */
    public static FlowNodeVo judgeCanApply(FlowNodeVo startNode, FlowInstanceVo flowInstanceVo, Flow flow) {
        flowInstanceVo.setUserRoleIds(LazyApprovalUtils.getUserRoleIds(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        flowInstanceVo.setUserDeptIds(LazyApprovalUtils.getDepIdsByUserId(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        flowInstanceVo.setUserTags(LazyApprovalUtils.getUserTagListByUserId(flowInstanceVo.getApplyUser()));
        flowInstanceVo.setUserPostIds(LazyApprovalUtils.getUserDutiesByUserIds(flowInstanceVo.getApplyUser(), flowInstanceVo.getEnterpriseId()));
        // Switching on an Integer unboxes it, so a null data source throws NullPointerException.
        Integer conditionDataFrom = startNode.getConditionDataFrom();
        switch (conditionDataFrom) {
            case ConditionDataFrom.APPLICANT:
                // With no users, roles or appoint objects configured, anyone may apply.
                if (CollectionUtils.isEmpty(startNode.getUsers()) && CollectionUtils.isEmpty(startNode.getRoles()) && CollectionUtils.isEmpty(startNode.getAppointObjects())) {
                    return startNode;
                }
                if (!CollectionUtils.isEmpty(startNode.getAppointObjects())) {
                    boolean anyUser = judgeApplySatisfied(startNode, flowInstanceVo, false);
                    // In HYBIRD_CANT_APPLY mode the appoint objects list who is barred, so the
                    // result is inverted: a matched applicant is refused and an unmatched one is
                    // allowed. In any other mode a match allows.
                    if (flow.getShowType() != FlowShowType.HYBIRD_CANT_APPLY && anyUser) {
                        return startNode;
                    } else if (flow.getShowType() == FlowShowType.HYBIRD_CANT_APPLY && !anyUser) {
                        return startNode;
                    }
                } else {
                    // Without appoint objects, a pass on either the users or the roles list
                    // allows. Any operator other than NOT_IN or NOT_INCLUDE_SUB is treated as IN.
                    if (!CollectionUtils.isEmpty(startNode.getUsers())) {
                        List<Integer> userIds = startNode.getUsers().stream().map(u -> u.getUserId()).collect(Collectors.toList());
                        // 判断运算符号 IN,NOT_IN
                        if (judgeApplyUser(startNode.getConditionOperator(), flowInstanceVo, userIds)) {
                            return startNode;
                        }
                    }
                    if (!CollectionUtils.isEmpty(startNode.getRoles())) {
                        List<Integer> roleIds = startNode.getRoles().stream().map(r -> r.getRoleId()).collect(Collectors.toList());
                        // 判断运算符号 IN,NOT_IN
                        if (judgeRoles(startNode.getConditionOperator(), flowInstanceVo, roleIds)) {
                            return startNode;
                        }
                    }
                }
                break;
            case ConditionDataFrom.FORM:
                if (getNodeByFormData(flowInstanceVo, startNode, startNode.getConditionTargetValue(), startNode.getConditionAttrKey(), startNode.getConditionOperator())) {
                    return startNode;
                }
                break;
        }
        return null;
    }

    /**
     * Splits the appoint objects by type and tests each category. With andOperator true every
     * category must pass; with false any one is enough. An empty category passes under a negative
     * operator (nothing to be excluded from) and fails under a positive one, so empty categories
     * never block AND and never grant OR. Objects of any other type are ignored.
     */
    private static boolean judgeApplySatisfied(FlowNodeVo startNode, FlowInstanceVo flowInstanceVo, Boolean andOperator) {
        // User, role, post and tag ids are parsed with Integer.valueOf, which throws
        // NumberFormatException on a non-numeric id. Organisation and department ids stay strings.
        List<Integer> userIds = startNode.getAppointObjects().stream().filter(objects -> objects.getObjectType().equals(AppointObjectType.USERID)).map(u -> Integer.valueOf(u.getObjectId())).collect(Collectors.toList());
        List<Integer> roleIds = startNode.getAppointObjects().stream().filter(objects -> objects.getObjectType().equals(AppointObjectType.ROLEID)).map(u -> Integer.valueOf(u.getObjectId())).collect(Collectors.toList());
        List<String> orgIds = startNode.getAppointObjects().stream().filter(objects -> objects.getObjectType().equals(AppointObjectType.ORGID)).map(u -> u.getObjectId()).collect(Collectors.toList());
        List<String> deptIds = startNode.getAppointObjects().stream().filter(objects -> objects.getObjectType().equals(AppointObjectType.DEPTID)).map(u -> u.getObjectId()).collect(Collectors.toList());
        // Organisation and department ids are merged into one list because the applicant's
        // department ids are compared against both in a single check.
        List<String> orgAndDeptIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(orgIds)) {
            orgAndDeptIds.addAll(orgIds);
        }
        if (!CollectionUtils.isEmpty(deptIds)) {
            orgAndDeptIds.addAll(deptIds);
        }
        List<Integer> postIds = startNode.getAppointObjects().stream().filter(objects -> objects.getObjectType().equals(AppointObjectType.POSTID)).map(u -> Integer.valueOf(u.getObjectId())).collect(Collectors.toList());
        List<Integer> tagIds = startNode.getAppointObjects().stream().filter(objects -> objects.getObjectType().equals(AppointObjectType.TAGID)).map(u -> Integer.valueOf(u.getObjectId())).collect(Collectors.toList());
        // 判断运算符号 IN,NOT_IN
        log.info("getNodeByApplicant userIds:{}, roleIds:{}, orgIds:{}, deptIds:{}, postIds:{}, tagIds:{}, andOperator", userIds, roleIds, orgIds, deptIds, postIds, tagIds, andOperator);
        // The && and || chains short-circuit, so later categories run only when needed, including
        // the organisation-path lookup in judgeDeptIds.
        if (andOperator) {
            return judgeApplyUser(startNode.getConditionOperator(), flowInstanceVo, userIds) && judgeRoles(startNode.getConditionOperator(), flowInstanceVo, roleIds)
                    && judgeDeptIds(startNode.getConditionOperator(), flowInstanceVo, orgAndDeptIds) && judgePostIds(startNode.getConditionOperator(), flowInstanceVo, postIds)
                    && judgeTagIds(startNode.getConditionOperator(), flowInstanceVo, tagIds);
        } else {
            return judgeApplyUser(startNode.getConditionOperator(), flowInstanceVo, userIds) || judgeRoles(startNode.getConditionOperator(), flowInstanceVo, roleIds)
                    || judgeDeptIds(startNode.getConditionOperator(), flowInstanceVo, orgAndDeptIds) || judgePostIds(startNode.getConditionOperator(), flowInstanceVo, postIds)
                    || judgeTagIds(startNode.getConditionOperator(), flowInstanceVo, tagIds);
        }
    }

    /**
     * Negative operators test that the applicant id is absent; every other operator, including
     * INCLUDE_SUB, tests that it is present.
     */
    private static Boolean judgeApplyUser(String conditionOperator, FlowInstanceVo flowInstanceVo, List<Integer> targetIds) {
        Boolean bool = false;
        if (ConditionRule.NOT_IN.getOperator().equals(conditionOperator) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(conditionOperator) ) {
            bool = ConditionHelper.notIn(flowInstanceVo.getApplyUser(), targetIds);
        } else {
            bool = ConditionHelper.in(flowInstanceVo.getApplyUser(), targetIds);
        }
        return bool;
    }

    /**
     * Applies the same operator split as judgeApplyUser to the applicant's role ids, through
     * manyIn and manyNotIn.
     */
    private static Boolean judgeRoles(String conditionOperator, FlowInstanceVo flowInstanceVo, List<Integer> targetIds) {
        Boolean bool = false;
        if (ConditionRule.NOT_IN.getOperator().equals(conditionOperator) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(conditionOperator) ) {
            bool = ConditionHelper.manyNotIn(flowInstanceVo.getUserRoleIds(), targetIds);
        } else {
            bool = ConditionHelper.manyIn(flowInstanceVo.getUserRoleIds(), targetIds);
        }
        return bool;
    }

    /**
     * For the sub-organisation operators, replaces the applicant's department ids with the ids
     * along their organisation path, prefixed "O_", so a target organisation above the applicant
     * also matches. Example: path {3, 7} becomes ["O_3", "O_7"], and a target "O_3" then matches
     * under INCLUDE_SUB. The replacement stays on flowInstanceVo until the next reload. An empty
     * path keeps the loaded ids.
     */
    private static Boolean judgeDeptIds(String conditionOperator, FlowInstanceVo flowInstanceVo, List<String> targetIds) {
        Boolean bool = false;
        if (ConditionRule.INCLUDE_SUB.getOperator().equals(conditionOperator) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(conditionOperator)) {
            Map<Integer, Set<Integer>> userOrganizePathByUsersIdsMap = LazyApprovalUtils.getUserOrganizePathByUsersIds(Collections.singletonList(flowInstanceVo.getApplyUser()), flowInstanceVo.getEnterpriseId());
            Set<Integer> userOrganizePath = userOrganizePathByUsersIdsMap.get(flowInstanceVo.getApplyUser());
            if (!CollectionUtils.isEmpty(userOrganizePath)) {
                List<String> orgIdByUserIdList = userOrganizePath.stream().map(orgId -> "O_" + orgId).collect(Collectors.toList());
                flowInstanceVo.setUserDeptIds(orgIdByUserIdList);
            }
        }
        log.info("judgeDeptIds flowInstanceVo.getUserDeptIds():{}, targetIds:{}, conditionOperator:{}", flowInstanceVo.getUserDeptIds(), targetIds, conditionOperator);
        // INCLUDE_SUB falls to the else branch, so it is tested with manyIn against the widened
        // list.
        if (ConditionRule.NOT_IN.getOperator().equals(conditionOperator) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(conditionOperator) ) {
            bool = ConditionHelper.manyNotIn(flowInstanceVo.getUserDeptIds(), targetIds);
        } else {
            bool = ConditionHelper.manyIn(flowInstanceVo.getUserDeptIds(), targetIds);
        }
        return bool;
    }

    /**
     * The applicant's post value is wrapped as a single element, so it is compared as one item
     * against the target post ids.
     */
    private static Boolean judgePostIds(String conditionOperator, FlowInstanceVo flowInstanceVo, List<Integer> targetIds) {
        Boolean bool = false;
        if (ConditionRule.NOT_IN.getOperator().equals(conditionOperator) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(conditionOperator) ) {
            bool = ConditionHelper.manyNotIn(Collections.singletonList(flowInstanceVo.getUserPostIds()), targetIds);
        } else {
            bool = ConditionHelper.manyIn(Collections.singletonList(flowInstanceVo.getUserPostIds()), targetIds);
        }
        return bool;
    }

    /**
     * Applies the same operator split to the applicant's tag ids.
     */
    private static Boolean judgeTagIds(String conditionOperator, FlowInstanceVo flowInstanceVo, List<Integer> targetIds) {
        Boolean bool = false;
        if (ConditionRule.NOT_IN.getOperator().equals(conditionOperator) || ConditionRule.NOT_INCLUDE_SUB.getOperator().equals(conditionOperator) ) {
            bool = ConditionHelper.manyNotIn(flowInstanceVo.getUserTags(), targetIds);
        } else {
            bool = ConditionHelper.manyIn(flowInstanceVo.getUserTags(), targetIds);
        }
        return bool;
    }

    /**
     * Checks a person field. The form field holds comma-separated user names, and the target is a
     * JSON array of appoint objects that the APPOINT_USER strategy resolves into users. Validation
     * and dynamic handling match the form checks, but with person-data messages.
     */
    private static boolean getNodeByHybirdApplicant(FlowInstanceVo flowInstanceVo, FlowNodeVo it, String conditionTargetValue, String conditionAttrKey, String conditionOperator, Flow flow) {
        boolean bool = false;
        if (StringUtils.isEmpty(conditionTargetValue)) {
            throw new CommonException(it.getNodeName() + "(" + it.getId() + ")节点流程配置错误,流程未设置条件目标值！请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_CONDITION_TARGET_VALUE_IS_NULL, it.getNodeName(), it.getId());
        }
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())) {
            if (flowInstanceVo.getDynamic()) {
                return bool;
            } else {
                throw new CommonException("人员条件未赋值人员数据", I18nExceptionEnum.FORM_CONDITION_NOT_ASSIGN_PERSON_DATA);
            }
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        String formValue = jsonObject.getString(conditionAttrKey);
        if (StringUtils.isEmpty(formValue)) {
            if (flowInstanceVo.getDynamic()) {
                return bool;
            } else {
                throw new CommonException(it.getNodeName() + "(" + it.getId() + ")节点流程配置错误,未读取到人员数据！请联系管理员！", I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_ASSIGN_PERSON_DATA_VALUE, it.getNodeName(), it.getId());
            }
        }
        List<AppointObjects> appointObjects = JSONArray.parseArray(conditionTargetValue, AppointObjects.class);
        // The parsed appoint objects are written onto the node itself because the strategy reads
        // them from the node; the node keeps them after this call.
        it.setAppointObjects(appointObjects);
        List<UserVo> approvalUsers = ApprovalFactory.getApprovalStrategy(StrategyType.APPOINT_USER).getUsers(it, flowInstanceVo, flow);
        List<String> formValueList = Arrays.asList(formValue.split(","));
        // Both sides are sorted by name so that EQUAL can compare the lists element by element.
        // Sorting reorders the list the strategy returned.
        approvalUsers.sort(Comparator.comparing(UserVo::getUserName));
        Collections.sort(formValueList);
        // 等于
        if (ConditionRule.EQUAL.getOperator().equals(conditionOperator)) {
            // EQUAL needs the same names in the same counts: resolved users A and B match form
            // "B,A". IN needs any shared name. WHOLLY needs every form name among the resolved
            // users, so extra resolved users are allowed. Other operators give false.
            bool = approvalUsers.size() == formValueList.size() && approvalUsers.stream().map(UserVo::getUserName).collect(Collectors.toList()).equals(formValueList);
        } else if (ConditionRule.IN.getOperator().equals(conditionOperator)) {
            bool = (approvalUsers.stream().map(UserVo::getUserName).collect(Collectors.toList())).stream().anyMatch(formValueList::contains);
        } else if (ConditionRule.WHOLLY.getOperator().equals(conditionOperator)) {
            bool = (approvalUsers.stream().map(UserVo::getUserName).collect(Collectors.toList())).containsAll(formValueList);
        }
        return bool;
    }

}
