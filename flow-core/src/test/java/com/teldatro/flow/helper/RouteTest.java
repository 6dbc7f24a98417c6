package com.teldatro.flow.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.teldatro.flow.Running;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Routing an application through designed flows with FlowInstanceHelper.getApprovalNode, as the
 * start joins it.
 */
class RouteTest {

    /**
     * JUnit gives each test method its own directory. Calls within one test overwrite the same
     * flow.json and apply.json.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() {
        // Reading the enum constant makes the JVM initialize Running before any route runs.
        Running.APPLICATION.isActive();
    }

    /**
     * c1 splits on region. Branch east leads to c2, which splits on amount > 100 into big (n1) and
     * a default branch small that aggregates straight at m2. Branch west is the default and leads
     * to n2. m2 and n2 both aggregate at m1, then the flow ends.
     */
    private static final String NESTED = "{'id': 's', 'nodeType': 1, 'conditionDataFrom': 1, 'childNode':"
            + " {'id': 'c1', 'nodeType': -1, 'conditionNodes': ["
            + "   {'id': 'east', 'conditionGroup': 'node_condition', 'conditions': [{'conditionDataFrom': 2, 'conditionAttrKey': 'region',"
            + "     'conditionOperator': '==', 'conditionTargetValue': 'east', 'conditionGroup': 1, 'groupInOperator': 0}],"
            + "    'childNode': {'id': 'c2', 'nodeType': -1, 'conditionNodes': ["
            + "       {'id': 'big', 'conditionGroup': 'node_condition', 'conditions': [{'conditionDataFrom': 2, 'conditionAttrKey': 'amount',"
            + "         'conditionOperator': '>', 'conditionTargetValue': '100', 'conditionGroup': 1, 'groupInOperator': 0}],"
            + "        'childNode': {'id': 'n1', 'nodeType': 3, 'approvalStrategy': 3, 'isAggNode': true, 'nextNodeId': 'm2'}},"
            + "       {'id': 'small', 'isAggNode': true, 'nextNodeId': 'm2', 'conditionGroup': 'node_condition',"
            + "        'conditions': [{'conditionOperator': 'defaultCondition', 'conditionGroup': 1}]}],"
            + "     'childNode': {'id': 'm2', 'nodeType': 3, 'approvalStrategy': 6, 'superiorNum': 1, 'isAggNode': true, 'nextNodeId': 'm1'}}},"
            + "   {'id': 'west', 'conditionGroup': 'node_condition', 'conditions': [{'conditionOperator': 'defaultCondition', 'conditionGroup': 1}],"
            + "    'childNode': {'id': 'n2', 'nodeType': 3, 'approvalStrategy': 12, 'superiorNum': 2, 'isAggNode': true, 'nextNodeId': 'm1'}}],"
            + "  'childNode': {'id': 'm1', 'nodeType': 4, 'approvalStrategy': 1, 'appointObjects': [{'objectType': 1, 'objectId': '10'}],"
            + "   'childNode': {'id': 'e', 'nodeType': 0}}}}";

    private List<String> route(String design, String apply) throws IOException {
        List<String> lines = Designs.route(design, apply, dir);
        return lines.subList(1, lines.size());
    }

    @Test
    void nestedBranchesMeetAgainAtTheirAggregationNodes() throws IOException {
        // Amount 500 is over 100 and takes branch big. n1 (strategy 3) yields the applicant, user
        // 7, then the flow goes through m2 and then m1, whose appointed user is 10.
        assertEquals("[step 1  n1 n1  type 3  7 申请人, step 2  m2 m2  type 3  5 陈静, step 3  m1 m1  type 4  10 吴芳]",
                route(NESTED, "{'applyUser': 7, 'applyUserName': '申请人', 'formData': {'region': 'east', 'amount': '500'}}").toString());
        // Amount 50 takes branch small, which has no node of its own, so the route starts at m2.
        assertEquals("[step 1  m2 m2  type 3  5 陈静, step 2  m1 m1  type 4  10 吴芳]",
                route(NESTED, "{'applyUser': 7, 'formData': {'region': 'east', 'amount': '50'}}").toString());
        // Region west reaches n2 and then m1, never passing m2.
        assertEquals("[step 1  n2 n2  type 3  2 李娜, step 2  m1 m1  type 4  10 吴芳]",
                route(NESTED, "{'applyUser': 7, 'formData': {'region': 'west'}}").toString());
    }

    /**
     * a (the applicant) -> b (strategy 10 on a) -> c (two users, all approve) -> d (strategy 4 on c)
     * -> a CC node; the placeholders %s are the fields of b, c and d that the error cases change.
     */
    private static final String RELATIONS = "{'id': 's', 'nodeType': 1, 'conditionDataFrom': 1, 'childNode':"
            + " {'id': 'a', 'nodeType': 3, 'approvalStrategy': 3, 'childNode':"
            + " {'id': 'b', 'nodeType': 3, 'approvalStrategy': 10, 'superiorNum': 2, 'continuous': false, %s, 'childNode':"
            + " {'id': 'c', 'nodeType': 3, 'approvalStrategy': 1, %s, 'appointObjects': [{'objectType': 1, 'objectId': '5'}, {'objectType': 1, 'objectId': '6'}],"
            + "  'childNode': {'id': 'd', 'nodeType': 3, 'approvalStrategy': 4, %s, 'childNode':"
            + " {'id': 'cc', 'nodeType': 5, 'approvalStrategy': 1, 'appointObjects': [{'objectType': 6, 'objectId': '1'}],"
            + "  'childNode': {'id': 'e', 'nodeType': 0}}}}}}}";

    /**
     * The three arguments fill the %s slots for b, c and d in that order. The applicant is always
     * user 7.
     */
    private List<String> relations(String b, String c, String d) throws IOException {
        return Designs.route(String.format(RELATIONS, b, c, d), "{'applyUser': 7, 'applyUserName': '赵敏'}", dir);
    }

    @Test
    void relationNodesFanOutAndCarbonCopies() throws IOException {
        // c needs both of its users to approve, and d (strategy 4 on c) fans out to the same users
        // 5 and 6. The cc node copies users 4 and 10. Each user gets its own line under the node's
        // step number.
        List<String> lines = relations("'approvalRelationNodeId': 'a'", "'approvalType': 2", "'approvalRelationNodeId': 'c', 'approvalType': 2");
        assertEquals("[step 1  a a  type 3  7 赵敏, step 2  b b  type 3  3 王强, step 3  c c  type 3  5 陈静, step 3  c c  type 3  6 杨帆,"
                + " step 4  d d  type 3  5 陈静, step 4  d d  type 3  6 杨帆, step 5  cc cc  type 5  4 刘洋, step 5  cc cc  type 5  10 吴芳]",
                lines.subList(1, lines.size()).toString());
        // A single-approval node with several users leaves the choice open.
        lines = relations("'approvalRelationNodeId': 'a'", "'approvalType': 1", "'approvalRelationNodeId': 'a', 'approvalType': 1");
        assertEquals("step 3  c c  type 3  candidates 5 陈静, 6 杨帆", lines.get(3));
        // When d relates to a, it gets the applicant, user 7.
        assertEquals("step 4  d d  type 3  7 赵敏", lines.get(4));

        assertTrue(relations("'approvalRelationNodeId': 'a'", "'approvalType': 2", "'approvalType': 2").get(0)
                .endsWith("[flow.node.config.missing.relate.node]"));
        // Relating d to cc, the node after it, is refused as not found.
        assertTrue(relations("'approvalRelationNodeId': 'a'", "'approvalType': 2", "'approvalRelationNodeId': 'cc', 'approvalType': 2").get(0)
                .endsWith("[flow.node.config.not.found.relate.node]"));
        // A single-approval d that relates to c, which has two users, is refused.
        assertTrue(relations("'approvalRelationNodeId': 'a'", "'approvalType': 2", "'approvalRelationNodeId': 'c', 'approvalType': 1").get(0)
                .endsWith("[flow.node.config.single.relate.multiple]"));
        // With strategy 10 relating to a, d takes the first superior of user 7, which is user 5.
        assertTrue(relations("'approvalRelationNodeId': 'a'", "'approvalType': 2", "'approvalRelationNodeId': 'a', 'approvalType': 2,"
                + " 'approvalStrategy': 10, 'superiorNum': 1, 'continuous': false").get(5).endsWith("4  d d  type 3  5 陈静"));
        // Strategy 10 relating to c, which has two users, is refused.
        assertTrue(relations("'approvalRelationNodeId': 'a'", "'approvalType': 2", "'approvalRelationNodeId': 'c', 'approvalType': 2,"
                + " 'approvalStrategy': 10, 'superiorNum': 1, 'continuous': false").get(0).endsWith("[flow.node.config.relate.node.multiple]"));
    }

    /**
     * The only branch, x, needs v > 5 and leads to b, which aggregates at m. The condition node
     * has no default branch.
     */
    private static final String BRANCH = "{'id': 's', 'nodeType': 1, 'conditionDataFrom': 1, 'childNode':"
            + " {'id': 'a', 'nodeType': 3, 'approvalStrategy': 3, 'childNode':"
            + " {'id': 'c', 'nodeType': -1, 'conditionNodes': [{'id': 'x', 'conditionGroup': 'node_condition', 'conditions':"
            + "   [{'conditionDataFrom': 2, 'conditionAttrKey': 'v', 'conditionOperator': '>', 'conditionTargetValue': '5', 'conditionGroup': 1, 'groupInOperator': 0}],"
            + "   'childNode': {'id': 'b', 'nodeType': 3, 'approvalStrategy': 6, 'superiorNum': 1, 'isAggNode': true, 'nextNodeId': 'm'}}],"
            + "  'childNode': {'id': 'm', 'nodeType': 4, 'approvalStrategy': 6, 'superiorNum': 2, 'childNode': {'id': 'e', 'nodeType': 0}}}}}";

    @Test
    void noMatchingBranchFailsUnlessTheInstanceIsDynamic() throws IOException {
        // v = 9 matches, giving four lines: the instance number and steps a, b and m.
        assertEquals(4, Designs.route(BRANCH, "{'applyUser': 7, 'formData': {'v': '9'}}", dir).size());
        assertTrue(Designs.route(BRANCH, "{'applyUser': 7, 'formData': {'v': '1'}}", dir).get(0).endsWith("[flow.node.config.not.found.branch.node]"));
        // The value "many" cannot be compared with > and is refused as an illegal form value.
        assertTrue(Designs.route(BRANCH, "{'applyUser': 7, 'formData': {'v': 'many'}}", dir).get(0).endsWith("[form.input.value.illegal]"));
        // A dynamic instance with no matching branch ends after a, without a refusal.
        List<String> ended = Designs.route(BRANCH, "{'applyUser': 7, 'applyUserName': '赵敏', 'dynamic': true, 'formData': {'v': '1'}}", dir);
        assertEquals("[step 1  a a  type 3  7 赵敏]", ended.subList(1, ended.size()).toString());
    }

    /**
     * Builds start -> t with strategy 9 and a time limit, runs getApprovalNode from the start, and
     * returns the limit of the first action it records.
     */
    private static Integer limitSeconds(int time, int unit) {
        FlowNodeVo start = JSON.toJavaObject(Designs.design("{'id': 's', 'nodeType': 1, 'childNode': {'id': 't', 'nodeType': 3,"
                + " 'approvalStrategy': 9, 'timeLimit': true, 'flowNodeTimeLimit': {'time': " + time + ", 'unit': " + unit + "}}}"), FlowNodeVo.class);
        FlowInstanceVo instance = new FlowInstanceVo();
        List<FlowInstanceActionVo> actions = new ArrayList<>();
        FlowInstanceHelper.getApprovalNode(start, instance, actions, null, new HashMap<>(), 1, Collections.emptyList(), new Flow());
        return actions.get(0).getLimitSeconds();
    }

    @Test
    void timeLimitsCountSecondsUpToThirtyDays() {
        // Units 1 to 4 multiply by 1, 60, 3600 and 86400: 30×60 = 1800, 2×3600 = 7200, 30×86400 =
        // 2592000, which is 30 days. 31 days is refused, and unit 5 is unknown.
        assertEquals(30, limitSeconds(30, 1));
        assertEquals(1800, limitSeconds(30, 2));
        assertEquals(7200, limitSeconds(2, 3));
        assertEquals(2592000, limitSeconds(30, 4));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_TIME_LIMIT_MAX_TIME, assertThrows(CommonException.class, () -> limitSeconds(31, 4)).getEu());
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_UNKNOWN_TIME_UNIT, assertThrows(CommonException.class, () -> limitSeconds(1, 5)).getEu());
    }
}
