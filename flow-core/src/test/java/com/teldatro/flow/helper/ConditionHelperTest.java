/*
 * Drives ConditionHelper.getConditionNode and judgeCanApply with small node JSON in fastjson's
 * single-quoted form. chosen puts the branches under test before DEFAULT, copies each node's
 * condition list into FlowNodeCondition rows keyed by node id and reports which branch id wins;
 * when builds a single-row branch on form key v, and mayApply builds a start node from appointed
 * objects. The application is started first through Running, since the role, organisation, post
 * and tag answers below depend on it.
 */
package com.teldatro.flow.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSON;
import com.teldatro.flow.Running;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNodeCondition;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Branch choice and start permission, against standin-data.json (applicant 7: role 4, 上海分部
 * under 华东区, tag 2, post 3).
 */
class ConditionHelperTest {

    /**
     * A branch whose only row uses defaultCondition; sort 9 places it after the branches under
     * test, so it wins only when none of them matches.
     */
    private static final String DEFAULT = "{'id': 'd', 'conditionSort': 9, 'conditionGroup': 'node_condition',"
            + " 'conditions': [{'conditionOperator': 'defaultCondition', 'conditionGroup': 1}]}";

    @BeforeAll
    static void start() {
        Running.APPLICATION.isActive();
    }

    /**
     * Every applicant here belongs to enterprise 1; only the user, the form data JSON and the
     * dynamic flag vary.
     */
    private static FlowInstanceVo applicant(int userId, String formData, boolean dynamic) {
        FlowInstanceVo instance = new FlowInstanceVo();
        instance.setApplyUser(userId);
        instance.setEnterpriseId(1);
        instance.setFormData(formData);
        instance.setDynamic(dynamic);
        return instance;
    }

    /**
     * Only showType varies; 1 is the ordinary case and 5 turns the start rule around.
     */
    private static Flow flow(int showType) {
        Flow flow = new Flow();
        flow.setShowType(showType);
        flow.setExceptionHandle(false);
        return flow;
    }

    /**
     * The id of the branch chosen among the given branches and the default one.
     */
    private static String chosen(String branches, String formData, boolean dynamic) {
        // DEFAULT is always appended last, so every call has a branch that matches.
        List<FlowNodeVo> nodes = JSON.parseArray("[" + branches + "," + DEFAULT + "]", FlowNodeVo.class);
        // Each branch's conditions go through JSON into FlowNodeCondition rows keyed by node id,
        // the shape getConditionNode reads alongside the nodes; the branch without conditions is
        // left out of the map.
        Map<String, List<FlowNodeCondition>> rows = new HashMap<>();
        nodes.stream().filter(n -> n.getConditions() != null)
                .forEach(n -> rows.put(n.getId(), JSON.parseArray(JSON.toJSONString(n.getConditions()), FlowNodeCondition.class)));
        // Branches are tried in conditionSort order and the first that matches is returned; null
        // would mean none matched.
        FlowNodeVo node = ConditionHelper.getConditionNode(applicant(7, formData, dynamic), nodes, rows, flow(1));
        return node == null ? null : node.getId();
    }

    /**
     * Branch x with one condition row on form key v.
     */
    private static String when(int dataFrom, String operator, String target, String value) {
        // conditionDataFrom picks where the compared value comes from; groupInOperator 0 on a lone
        // row in group 1 makes that row the whole test, and the form data holds just {"v": value}.
        return chosen("{'id': 'x', 'conditionSort': 1, 'conditionGroup': 'node_condition', 'conditions': [{'conditionDataFrom': " + dataFrom
                + ", 'conditionAttrKey': 'v', 'conditionOperator': '" + operator + "', 'conditionTargetValue': '" + target
                + "', 'conditionGroup': 1, 'groupInOperator': 0}]}", "{\"v\": \"" + value + "\"}", false);
    }

    private static I18nExceptionEnum refusal(Runnable call) {
        // Answers the enum carried by the CommonException the call must throw, so each test can
        // name the exact refusal.
        return assertThrows(CommonException.class, call::run).getEu();
    }

    @Test
    void formDataOperators() {
        // With source 2, == compares the text: "10" equals "10" but not "10.0".
        assertEquals("x", when(2, "==", "10", "10"));
        assertEquals("d", when(2, "==", "10", "10.0"));
        assertEquals("x", when(2, "!=", "a", "b"));
        // in is true when the value is one of the comma-separated targets; not in is its reverse.
        assertEquals("x", when(2, "in", "a,b", "b"));
        assertEquals("d", when(2, "not in", "a,b", "b"));
        // > and < compare numerically and strictly: 100.5 is above 100, 100 is not.
        assertEquals("x", when(2, ">", "100", "100.5"));
        assertEquals("d", when(2, ">", "100", "100"));
        assertEquals("x", when(2, "<", "100", "99"));
        // >= and <= are numeric as well, so "100.0" counts as equal to 100.
        assertEquals("x", when(2, ">=", "100", "100.0"));
        assertEquals("d", when(2, "<=", "100", "101"));
        // With source 4, values split on "__": order does not matter but count does, so a__b
        // equals b__a while a__a does not equal a.
        assertEquals("x", when(4, "==", "a__b", "b__a"));
        assertEquals("d", when(4, "==", "a__a", "a"));
        // in needs only one shared part, here c.
        assertEquals("x", when(4, "in", "a__c", "c__d"));
        // include matches when a value part begins with a target part, as A01 begins with A0.
        assertEquals("x", when(4, "include", "A0__C", "A01__B"));
        // With source 5 the target is a JSON list of appointed users by id, while the form value
        // lists user names separated by commas.
        String financeStaff = "[{\"objectType\": 1, \"objectId\": \"4\"}, {\"objectType\": 1, \"objectId\": \"10\"}]";
        // == matches the same two users named in the other order; in needs just one of them among
        // the names.
        assertEquals("x", when(5, "==", financeStaff, "吴芳,刘洋"));
        assertEquals("x", when(5, "in", financeStaff, "刘洋,张伟"));
        // wholly needs every named user to be appointed: one appointed name passes, adding an
        // outsider fails.
        assertEquals("x", when(5, "wholly", financeStaff, "刘洋"));
        assertEquals("d", when(5, "wholly", financeStaff, "刘洋,张伟"));
        // With source 1 the applicant himself is checked, here by role 4, and the form value is
        // ignored.
        assertEquals("x", when(1, "in", "[{\"objectType\": 2, \"objectId\": \"4\"}]", ""));
        assertEquals("d", when(1, "not in", "[{\"objectType\": 2, \"objectId\": \"4\"}]", ""));
    }

    @Test
    void conditionGroupsDefaultAndLegacyBranches() {
        // Row 1 tests v > 1 in group 1; row 2 tests w == a in the group given by the third
        // placeholder; the first two placeholders set the in-group operator and row 1's
        // groupOutOperator.
        String twoRows = "{'id': 'x', 'conditionSort': 1, 'conditionGroup': 'node_condition', 'conditions': ["
                + "{'conditionDataFrom': 2, 'conditionAttrKey': 'v', 'conditionOperator': '>', 'conditionTargetValue': '1', 'conditionGroup': 1, 'groupInOperator': %d, 'groupOutOperator': %s},"
                + "{'conditionDataFrom': 2, 'conditionAttrKey': 'w', 'conditionOperator': '==', 'conditionTargetValue': 'a', 'conditionGroup': %d, 'groupInOperator': %d}]}";
        String v3wb = "{\"v\": \"3\", \"w\": \"b\"}";
        // Same group with groupInOperator 0: v = 3 passes and w = b fails, yet x wins, so 0 joins
        // rows with OR.
        assertEquals("x", chosen(String.format(twoRows, 0, "null", 1, 0), v3wb, false));
        // groupInOperator 1 joins rows with AND, so the failing w row sends the choice to the
        // default; with w = a both pass and x wins.
        assertEquals("d", chosen(String.format(twoRows, 1, "null", 1, 1), v3wb, false));
        assertEquals("x", chosen(String.format(twoRows, 1, "null", 1, 1), "{\"v\": \"3\", \"w\": \"a\"}", false));
        // In separate groups, groupOutOperator 0 joins the groups with OR and 1 with AND, so the
        // failing w group matters only under 1.
        assertEquals("x", chosen(String.format(twoRows, 0, "0", 2, 0), v3wb, false));
        assertEquals("d", chosen(String.format(twoRows, 0, "1", 2, 0), v3wb, false));
        assertEquals("x", chosen(String.format(twoRows, 0, "1", 2, 0), "{\"v\": \"3\", \"w\": \"a\"}", false));
        // A default branch sorted first wins over a matching one.
        assertEquals("d", chosen(DEFAULT.replace("9", "0") + ", " + String.format(twoRows, 0, "null", 1, 0).replace("'x'", "'y'"), v3wb, false));
        // Branches judged by the fields on the node itself.
        assertEquals("x", chosen("{'id': 'x', 'conditionSort': 1, 'conditionGroup': 'form', 'conditionDataFrom': 2,"
                + " 'conditionAttrKey': 'v', 'conditionOperator': '>', 'conditionTargetValue': '5'}", "{\"v\": \"6\"}", false));
        // Users and roles on the node are alternatives: applicant 7 is neither user 8 nor in role
        // 1, so the default wins, while role 4 below lets x match.
        assertEquals("d", chosen("{'id': 'x', 'conditionSort': 1, 'conditionGroup': 'form', 'conditionDataFrom': 1, 'conditionOperator': 'in',"
                + " 'users': [{'userId': 8}], 'roles': [{'roleId': 1}]}", "{}", false));
        assertEquals("x", chosen("{'id': 'x', 'conditionSort': 1, 'conditionGroup': 'form', 'conditionDataFrom': 1, 'conditionOperator': 'in',"
                + " 'users': [{'userId': 8}], 'roles': [{'roleId': 4}]}", "{}", false));
    }

    @Test
    void badConditionsAndMissingFormData() {
        // A non-numeric form value, a non-numeric target and an empty target each raise their own
        // error instead of falling through to the default.
        assertEquals(I18nExceptionEnum.FORM_INPUT_VALUE_ILLEGAL, refusal(() -> when(2, ">", "5", "five")));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_CONDITION_COMPARE_VALUE_ILLEGAL, refusal(() -> when(2, ">", "five", "5")));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_CONDITION_TARGET_VALUE_IS_NULL, refusal(() -> when(2, ">", "", "5")));
        String branch = "{'id': 'x', 'conditionSort': 1, 'conditionGroup': 'node_condition', 'conditions': [{'conditionDataFrom': 2,"
                + " 'conditionAttrKey': 'v', 'conditionOperator': '==', 'conditionTargetValue': '1', 'conditionGroup': 1, 'groupInOperator': 0}]}";
        // Null form data and form data missing the key also raise errors for an instance that is
        // not dynamic.
        assertEquals(I18nExceptionEnum.FORM_CONDITION_NOT_ASSIGN_FORM_DATA, refusal(() -> chosen(branch, null, false)));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_ASSIGN_FORM_DATA_VALUE, refusal(() -> chosen(branch, "{}", false)));
        // A dynamic instance without the value just does not match.
        assertEquals("d", chosen(branch, "{}", true));
    }

    /**
     * May applicant userId start a flow whose start node has these appointed objects?
     */
    private static boolean mayApply(int userId, String operator, String objects, int showType) {
        // A start node, nodeType 1, that judges the applicant himself against its appointed
        // objects with the given operator.
        FlowNodeVo start = JSON.parseObject("{'id': 's', 'nodeType': 1, 'conditionDataFrom': 1, 'conditionOperator': '" + operator
                + "', 'appointObjects': " + objects + "}", FlowNodeVo.class);
        // judgeCanApply answers null to refuse and the node otherwise.
        return ConditionHelper.judgeCanApply(start, applicant(userId, "{}", false), flow(showType)) != null;
    }

    @Test
    void whoMayStartTheFlow() {
        // An empty list of appointed objects lets anybody start.
        assertEquals(true, mayApply(7, "in", "[]", 1));
        assertEquals(true, mayApply(7, "in", "[{'objectType': 1, 'objectId': '7'}]", 1));
        assertEquals(false, mayApply(8, "in", "[{'objectType': 1, 'objectId': '7'}]", 1));
        assertEquals(true, mayApply(7, "in", "[{'objectType': 2, 'objectId': '4'}]", 1));
        // O_3 is the applicant's own organisation and O_2 the one above it: in accepts only the
        // organisation itself, include_sub also its children, and user 13 sits under neither.
        assertEquals(true, mayApply(7, "in", "[{'objectType': 3, 'objectId': 'O_3'}]", 1));
        assertEquals(false, mayApply(7, "in", "[{'objectType': 3, 'objectId': 'O_2'}]", 1));
        assertEquals(true, mayApply(7, "include_sub", "[{'objectType': 3, 'objectId': 'O_2'}]", 1));
        assertEquals(false, mayApply(13, "include_sub", "[{'objectType': 3, 'objectId': 'O_2'}]", 1));
        // Post 3 and tag 2 are the applicant's own; user 4 does not carry tag 2.
        assertEquals(true, mayApply(7, "in", "[{'objectType': 5, 'objectId': '3'}]", 1));
        assertEquals(true, mayApply(7, "in", "[{'objectType': 6, 'objectId': '2'}]", 1));
        assertEquals(false, mayApply(4, "in", "[{'objectType': 6, 'objectId': '2'}]", 1));
        // showType 5 lets in everybody but the appointed objects.
        assertEquals(false, mayApply(7, "in", "[{'objectType': 2, 'objectId': '4'}]", 5));
        // Under showType 5, user 4, outside role 4, is let in while applicant 7, inside it, is
        // kept out.
        assertEquals(true, mayApply(4, "in", "[{'objectType': 2, 'objectId': '4'}]", 5));

        // Users and roles without appointed objects: in, and not in.
        String byUsers = "{'id': 's', 'conditionDataFrom': 1, 'conditionOperator': '%s', 'users': [{'userId': 8}], 'roles': [{'roleId': %d}]}";
        // With in, holding role 4 is enough, while role 3 matches neither the applicant's roles
        // nor user 8.
        assertNotNull(ConditionHelper.judgeCanApply(JSON.parseObject(String.format(byUsers, "in", 4), FlowNodeVo.class), applicant(7, "{}", false), flow(1)));
        assertNull(ConditionHelper.judgeCanApply(JSON.parseObject(String.format(byUsers, "in", 3), FlowNodeVo.class), applicant(7, "{}", false), flow(1)));
        assertNotNull(ConditionHelper.judgeCanApply(JSON.parseObject(String.format(byUsers, "not in", 4), FlowNodeVo.class), applicant(7, "{}", false), flow(1)));
        // User 8, listed directly, is refused under not in.
        assertNull(ConditionHelper.judgeCanApply(JSON.parseObject(String.format(byUsers, "not in", 4), FlowNodeVo.class), applicant(8, "{}", false), flow(1)));
        // A start node judged on form data instead: v < 10 lets the value 3 start and refuses 30.
        FlowNodeVo byForm = JSON.parseObject("{'id': 's', 'conditionDataFrom': 2, 'conditionAttrKey': 'v', 'conditionOperator': '<', 'conditionTargetValue': '10'}", FlowNodeVo.class);
        assertNotNull(ConditionHelper.judgeCanApply(byForm, applicant(7, "{\"v\": \"3\"}", false), flow(1)));
        assertNull(ConditionHelper.judgeCanApply(byForm, applicant(7, "{\"v\": \"30\"}", false), flow(1)));
    }
}
