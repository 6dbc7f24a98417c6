/*
 * Resolves the approvers of one node for each strategy number through ApprovalFactory, once
 * Running is initialized. Helpers build a node from JSON fields with defaults for type, approval
 * type and empty-user strategy, plus an applicant instance with form data and a flow. Results are
 * printed as "id name#sort" for comparison. Three tests cover each strategy's result, the
 * fallbacks when nobody is found, and configuration errors, also through ApprovalContext.
 */
package com.teldatro.flow.strategy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSON;
import com.teldatro.flow.Running;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The approvers of one node, strategies 1 to 13, resolved against standin-data.json.
 */
class ApprovalStrategyTest {

    /**
     * The storeId and userId values are read by strategies whose node sets formDeptKey "storeId"
     * or formUserKey "userId".
     */
    private static final String FORM = "{\"storeId\": \"102\", \"userId\": \"9\"}";

    @BeforeAll
    static void start() {
        Running.APPLICATION.isActive();
    }

    /**
     * A node of type 3 with the strategy and the extra fields given as JSON.
     */
    private static FlowNodeVo node(int strategy, String fields) {
        // The braces turn fields into a JSON object body, so "" yields a node with every field
        // unset.
        FlowNodeVo node = JSON.parseObject("{" + fields + "}", FlowNodeVo.class);
        node.setId("n" + strategy);
        node.setNodeName("节点" + strategy);
        // Type, approval type and empty-user strategy are filled only when the fields left them
        // null. Id and name always come from the strategy, for example "n7" for strategy 7.
        node.setNodeType(node.getNodeType() == null ? 3 : node.getNodeType());
        node.setApprovalStrategy(strategy);
        node.setApprovalType(node.getApprovalType() == null ? 1 : node.getApprovalType());
        node.setApprovalUserEmptyStrategy(node.getApprovalUserEmptyStrategy() == null ? 0 : node.getApprovalUserEmptyStrategy());
        return node;
    }

    private static FlowInstanceVo applicant(int userId, String formData) {
        FlowInstanceVo instance = new FlowInstanceVo();
        instance.setApplyUser(userId);
        instance.setApplyUserName("申请人" + userId);
        instance.setEnterpriseId(1);
        instance.setFormData(formData);
        return instance;
    }

    private static Flow flow(String fields) {
        Flow flow = JSON.parseObject("{\"id\": 1, \"enterpriseId\": 1" + fields + "}", Flow.class);
        // An unset exceptionHandle becomes false, so flow("") never carries null. refusalUnset
        // puts the null back.
        flow.setExceptionHandle(flow.getExceptionHandle() != null && flow.getExceptionHandle());
        return flow;
    }

    private static List<UserVo> users(int strategy, String fields, FlowInstanceVo instance, Flow flow) {
        return ApprovalFactory.getApprovalStrategy(strategy).getUsers(node(strategy, fields), instance, flow);
    }

    /**
     * A null list stays null, so assertNull tells "no approvers" apart from an empty list, which
     * prints as "". The sort is appended only when it is set.
     */
    private static String people(List<UserVo> users) {
        return users == null ? null : users.stream().map(u -> u.getUserId() + " " + u.getUserName()
                + (u.getUserSort() == null ? "" : "#" + u.getUserSort())).collect(Collectors.joining(", "));
    }

    private static String resolve(int strategy, String fields) {
        return people(users(strategy, fields, applicant(7, FORM), flow("")));
    }

    private static I18nExceptionEnum refusal(int strategy, String fields, FlowInstanceVo instance, Flow flow) {
        return assertThrows(CommonException.class, () -> users(strategy, fields, instance, flow)).getEu();
    }

    /**
     * The failure of a node with no empty-user strategy in a flow with no exception flag.
     */
    private static I18nExceptionEnum refusalUnset(int strategy, String fields, FlowInstanceVo instance) {
        // node() and flow() default these two settings to 0 and false. Here they are reset to null
        // to test the unset case.
        FlowNodeVo node = node(strategy, fields);
        node.setApprovalUserEmptyStrategy(null);
        Flow flow = flow("");
        flow.setExceptionHandle(null);
        return assertThrows(CommonException.class, () -> ApprovalFactory.getApprovalStrategy(strategy).getUsers(node, instance, flow)).getEu();
    }

    @Test
    void eachStrategyResolvesItsApprovers() {
        // Five appoint objects of types 1, 2, 6, 3 and 5 resolve to six users, sorted 0 to 5 in
        // the order found.
        assertEquals("4 刘洋#0, 9 周杰#1, 10 吴芳#2, 13 何平#3, 5 陈静#4, 6 杨帆#5", resolve(1, "\"appointObjects\": ["
                + "{\"objectType\": 1, \"objectId\": \"4\"}, {\"objectType\": 2, \"objectId\": \"2\"}, {\"objectType\": 6, \"objectId\": \"1\"},"
                + "{\"objectType\": 3, \"objectId\": \"O_4\"}, {\"objectType\": 5, \"objectId\": \"2\"}]"));
        assertEquals("8 黄磊", resolve(1, "\"users\": [{\"userId\": 8, \"userName\": \"黄磊\"}]"));
        // Only the set of ids is compared, not their order: user 5 together with the members of
        // role 3.
        Set<Integer> chosen = users(2, "\"appointRangeType\": 3, \"users\": [{\"userId\": 5, \"userName\": \"陈静\"}], \"roles\": [{\"roleId\": 3}]",
                applicant(7, FORM), flow("")).stream().map(UserVo::getUserId).collect(Collectors.toCollection(TreeSet::new));
        assertEquals("[3, 5, 6]", chosen.toString());
        assertEquals("7 申请人7", resolve(3, ""));
        // Strategy 4 returns null here rather than a list.
        assertNull(resolve(4, "\"approvalRelationNodeId\": \"n1\""));
        // appointRangeType 0 gives an empty list, not null.
        assertEquals("", resolve(5, "\"appointRangeType\": 0"));
        // Role 4 holds frozen 11, kept, and deleted 12, left out.
        assertEquals("3 王强#1, 5 陈静#2, 6 杨帆#3, 7 赵敏#4, 8 黄磊#5, 9 周杰#6, 11 孙浩#7, 13 何平#8",
                resolve(5, "\"appointRangeType\": 1, \"roles\": [{\"roleId\": 3}, {\"roleId\": 4}]"));
        assertEquals("3 王强", resolve(6, "\"superiorNum\": 2"));
        assertEquals("6 杨帆", resolve(7, "\"formDeptKey\": \"storeId\""));
        assertEquals("3 王强", resolve(8, "\"formDeptKey\": \"storeId\", \"superiorNum\": 1"));
        assertNull(resolve(9, ""));
        assertEquals("5 陈静", resolve(10, "\"userId\": 7, \"superiorNum\": 1, \"continuous\": false"));
        // With continuous set, superiorNum 2 returns every superior up to that level, nearest
        // first. Without it, only the one level is returned.
        assertEquals("5 陈静, 3 王强", resolve(10, "\"userId\": 7, \"superiorNum\": 2, \"continuous\": true"));
        // Strategy 11 numbers its users from 1, while strategies 1 and 13 start at 0.
        assertEquals("6 杨帆#1", resolve(11, "\"formDeptKey\": \"storeId\", \"approvalType\": 2, \"roles\": [{\"roleId\": 3}]"));
        assertEquals("2 李娜", resolve(12, "\"superiorNum\": 2"));
        assertEquals("7 赵敏#0, 8 黄磊#1, 9 周杰#2, 11 孙浩#3", resolve(13, "\"formDeptKey\": \"storeId\", \"formUserKey\": \"userId\","
                + " \"appointObjects\": [{\"objectType\": 2, \"objectId\": \"4\"}]"));
        // An unknown strategy number gives no strategy at all.
        assertNull(ApprovalFactory.getApprovalStrategy(14));
    }

    @Test
    void emptyApproversFallBackToTheNodeThenTheFlowSetting() {
        // User 1 has no superior, as configurationErrors shows, so strategy 6 finds nobody and the
        // fallbacks apply.
        FlowInstanceVo topManager = applicant(1, FORM);
        // Node strategies 1 and 2 both take their users from the ids in userEmptyObjects.
        assertEquals("10 吴芳", people(users(6, "\"superiorNum\": 1, \"approvalUserEmptyStrategy\": 1,"
                + " \"userEmptyObjects\": \"[{\\\"objectId\\\": \\\"10\\\"}]\"", topManager, flow(""))));
        assertEquals("3 王强", people(users(6, "\"superiorNum\": 1, \"approvalUserEmptyStrategy\": 2,"
                + " \"userEmptyObjects\": \"[{\\\"objectId\\\": \\\"3\\\"}]\"", topManager, flow(""))));
        // With exceptionHandle on and no node strategy, a type-3 node takes
        // approvalUserEmptyAppointObject and a type-4 node takes handlerUserEmptyAppointObject. A
        // type-5 node gets null.
        Flow handled = flow(", \"exceptionHandle\": true, \"approvalUserEmptyStrategy\": 2, \"approvalUserEmptyAppointObject\": \"[{\\\"objectId\\\": \\\"4\\\"}]\","
                + " \"handlerUserEmptyStrategy\": 2, \"handlerUserEmptyAppointObject\": \"[{\\\"objectId\\\": \\\"8\\\"}]\"");
        assertEquals("4 刘洋", people(users(6, "\"superiorNum\": 1", topManager, handled)));
        assertEquals("8 黄磊", people(users(6, "\"superiorNum\": 1, \"nodeType\": 4", topManager, handled)));
        assertNull(users(6, "\"superiorNum\": 1, \"nodeType\": 5", topManager, handled));
        // Fallback users of strategy 1 are numbered like its own.
        assertEquals("4 刘洋#0", people(users(1, "\"appointObjects\": [{\"objectType\": 6, \"objectId\": \"99\"}]", topManager, handled)));
        // Strategy 13 finding nobody at store 103 returns the fallback too.
        assertEquals("1 张伟", people(users(13, "\"formDeptKey\": \"storeId\", \"formUserKey\": \"userId\", \"approvalUserEmptyStrategy\": 1,"
                + " \"userEmptyObjects\": \"[{\\\"objectId\\\": \\\"1\\\"}]\", \"appointObjects\": [{\"objectType\": 2, \"objectId\": \"3\"}]",
                applicant(7, "{\"storeId\": \"103\"}"), flow(""))));
        // A node strategy of 3 or more leaves the node without approvers instead of failing.
        assertNull(users(8, "\"formDeptKey\": \"storeId\", \"superiorNum\": 9, \"approvalUserEmptyStrategy\": 3", topManager, flow("")));
        // Strategy 6 fails only for node strategy 0.
        assertNull(users(6, "\"superiorNum\": 1, \"approvalUserEmptyStrategy\": 1", topManager, flow("")));
    }

    @Test
    void configurationErrors() {
        // The applicant is user 7 with the shared form.
        FlowInstanceVo zhao = applicant(7, FORM);
        Flow flow = flow("");
        // Range type 2 with no users, and range type 1 with an empty roles list, each fail with
        // their own key.
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_APPOINT_USER, refusal(5, "\"appointRangeType\": 2", zhao, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_APPOINT_ROLE, refusal(5, "\"appointRangeType\": 1, \"roles\": []", zhao, flow));
        // Strategy 2 rejects range type 4, which lies outside the types accepted elsewhere in
        // these tests.
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_UNKNOWN_APPOINT_RANGE_TYPE, refusal(2, "\"appointRangeType\": 4", zhao, flow));
        assertEquals(I18nExceptionEnum.FLOW_INSTANCE_APPOINT_OBJECT_ERROR, refusal(1, "\"appointObjects\": [{\"objectType\": 9, \"objectId\": \"1\"}]", zhao, flow));
        // Object type 6 with id 99 finds nobody, and node strategy 0 refuses.
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NODE_USER_NOT_SET, refusal(1, "\"appointObjects\": [{\"objectType\": 6, \"objectId\": \"99\"}]", zhao, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_SUPERIOR_LEADER, refusal(6, "\"superiorNum\": 1", applicant(1, FORM), flow));
        // A null form fails as missing form data. A form without the formDeptKey key fails with
        // the dept-id key instead.
        assertEquals(I18nExceptionEnum.FORM_DATA_NOT_EXIST, refusal(7, "\"formDeptKey\": \"storeId\"", applicant(7, null), flow));
        assertEquals(I18nExceptionEnum.FORM_DATA_DEPT_ID_NOT_EXIST, refusal(7, "\"formDeptKey\": \"shop\"", zhao, flow));
        FlowInstanceVo noManager = applicant(7, "{\"storeId\": \"103\"}");
        // Store 103 has no manager, so strategy 7 fails there, and so does strategy 8 for its
        // superior.
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_DEPT_MANAGER, refusal(7, "\"formDeptKey\": \"storeId\"", noManager, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_DEPT_SUPERIOR_LEADER, refusal(8, "\"formDeptKey\": \"storeId\", \"superiorNum\": 1", noManager, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_RELATION_NODE_NOT_CONFIG_SUPERIOR_LEADER, refusal(10, "\"userId\": 1, \"superiorNum\": 1, \"continuous\": false", zhao, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_FORM_DEPT_ROLE, refusal(11, "\"formDeptKey\": \"storeId\"", zhao, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_FORM_DEPT_ROLE_NOT_GET_USER, refusal(11, "\"formDeptKey\": \"storeId\", \"roles\": [{\"roleId\": 1, \"roleName\": \"总经理\"}]", zhao, flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_SUPERIOR_LEADER, refusal(12, "\"superiorNum\": 1", applicant(13, FORM), flow));
        // For strategy 13, a form "{}" without storeId fails as missing form data.
        assertEquals(I18nExceptionEnum.FORM_DATA_NOT_EXIST, refusal(13, "\"formDeptKey\": \"storeId\", \"formUserKey\": \"userId\"", applicant(7, "{}"), flow));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NODE_USER_NOT_SET, refusal(13, "\"formDeptKey\": \"storeId\", \"formUserKey\": \"userId\","
                + " \"appointObjects\": [{\"objectType\": 2, \"objectId\": \"3\"}]", applicant(7, "{\"storeId\": \"103\"}"), flow));

        // Unset settings count as strategy 0 and exception handling off.
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NODE_USER_NOT_SET, refusalUnset(1, "\"appointObjects\": [{\"objectType\": 6, \"objectId\": \"99\"}]", zhao));
        // Each case repeats an earlier refusal with both settings null, and gets the same key as
        // with 0 and false.
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_SUPERIOR_LEADER, refusalUnset(6, "\"superiorNum\": 1", applicant(1, FORM)));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_DEPT_MANAGER, refusalUnset(7, "\"formDeptKey\": \"storeId\"", noManager));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_DEPT_SUPERIOR_LEADER, refusalUnset(8, "\"formDeptKey\": \"storeId\", \"superiorNum\": 1", noManager));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_RELATION_NODE_NOT_CONFIG_SUPERIOR_LEADER, refusalUnset(10, "\"userId\": 1, \"superiorNum\": 1, \"continuous\": false", zhao));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_FORM_DEPT_ROLE_NOT_GET_USER, refusalUnset(11, "\"formDeptKey\": \"storeId\", \"roles\": [{\"roleId\": 1, \"roleName\": \"总经理\"}]", zhao));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NOT_CONFIG_SUPERIOR_LEADER, refusalUnset(12, "\"superiorNum\": 1", applicant(13, FORM)));
        assertEquals(I18nExceptionEnum.FLOW_NODE_CONFIG_NODE_USER_NOT_SET, refusalUnset(13, "\"formDeptKey\": \"storeId\", \"formUserKey\": \"userId\","
                + " \"appointObjects\": [{\"objectType\": 2, \"objectId\": \"3\"}]", noManager));

        // ApprovalContext passes the call on to the strategy set on it, so it gives the same user
        // as strategy 7 called directly.
        ApprovalContext context = new ApprovalContext();
        context.setStrategy(ApprovalFactory.getApprovalStrategy(7));
        assertEquals("6 杨帆", people(context.getApprovalUsers(node(7, "\"formDeptKey\": \"storeId\""), zhao, flow)));
        // An empty form string fails just like a null form.
        CommonException e = assertThrows(CommonException.class, () -> context.getApprovalUsers(node(7, "\"formDeptKey\": \"storeId\""), applicant(7, ""), flow));
        assertEquals(I18nExceptionEnum.FORM_DATA_NOT_EXIST, e.getEu());
    }
}
