/*
 * Saves a designed node tree into flat row lists with FlowTreeHelper.getNode, then rebuilds the
 * tree with parseNode. It checks that appoint settings, users, roles, form privileges, time
 * limits, branch order and aggregation links survive the round trip. Designs.design fills in the
 * defaults and the pre and next links before fastjson binds the JSON to FlowNodeVo.
 */
package com.teldatro.flow.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNode;
import com.teldatro.flow.entity.FlowNodeFormPrivilege;
import com.teldatro.flow.entity.FlowNodeTimeLimit;
import com.teldatro.flow.vo.FlowNodeFormPrivilegeVo;
import com.teldatro.flow.vo.FlowNodeTimeLimitVo;
import com.teldatro.flow.vo.FlowNodeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.BeanUtils;

/**
 * A designed flow saved as rows and loaded back.
 */
class FlowTreeHelperTest {

    /**
     * The chain is s -> a -> b -> condition node c -> m -> e. Branch y has sort 1 and child z,
     * which aggregates at m. Branch x has sort 2, a default condition, and aggregates at m itself.
     * Node c carries a raw appointUsers string, and the asserts below expect the save to drop it.
     */
    private static final String DESIGN = "{'id': 's', 'nodeType': 1, 'appointObjects': [{'objectType': 3, 'objectId': 'O_2'}], 'childNode':"
            + " {'id': 'a', 'nodeType': 3, 'approvalStrategy': 1, 'users': [{'userId': 5}, {'userId': 6, 'userSort': 9}],"
            + "  'roles': [{'roleId': 2, 'roleName': '财务'}], 'flowNodeFormPrivileges': [{'nodeId': 'a', 'formFieldId': 11, 'privilege': 2}],"
            + "  'timeLimit': true, 'flowNodeTimeLimit': {'nodeId': 'a', 'time': 2, 'unit': 3}, 'childNode':"
            + " {'id': 'b', 'nodeType': 4, 'approvalStrategy': 13, 'users': [{'userId': 8, 'userName': '黄磊'}], 'childNode':"
            + " {'id': 'c', 'nodeType': -1, 'appointUsers': 'stale', 'conditionNodes': ["
            + "   {'id': 'x', 'conditionSort': 2, 'isAggNode': true, 'nextNodeId': 'm', 'conditions': [{'conditionOperator': 'defaultCondition'}]},"
            + "   {'id': 'y', 'conditionSort': 1, 'childNode': {'id': 'z', 'nodeType': 3, 'approvalStrategy': 5, 'roles': [{'roleId': 3}],"
            + "     'isAggNode': true, 'nextNodeId': 'm'}}],"
            + "  'childNode': {'id': 'm', 'nodeType': 5, 'approvalStrategy': 3, 'childNode': {'id': 'e', 'nodeType': 0}}}}}}";

    /**
     * Flow id 42 is expected on every privilege and time-limit row. The flag decides whether any
     * time-limit rows are written.
     */
    private static Flow flow(boolean timeLimit) {
        Flow flow = new Flow();
        flow.setId(42);
        flow.setTimeLimit(timeLimit);
        return flow;
    }

    @Test
    void designedFlowIsSavedAsRowsAndLoadedBack() {
        List<FlowNode> rows = new ArrayList<>();
        List<FlowNodeFormPrivilege> privileges = new ArrayList<>();
        List<FlowNodeTimeLimit> timeLimits = new ArrayList<>();
        // getNode appends into the three lists it is given, so the assertions read them straight
        // after the call.
        FlowTreeHelper.getNode(JSON.toJavaObject(Designs.design(DESIGN), FlowNodeVo.class), rows, privileges, timeLimits, null, flow(true));

        // Each node before its child chain, then its branches in conditionSort order.
        assertEquals("[s, a, b, c, m, e, y, z, x]", rows.stream().map(FlowNode::getId).collect(Collectors.toList()).toString());
        // These indexes follow the order asserted above: 0 is s, 1 is a, 2 is b and 3 is c.
        // Further on, 7 is z and 8 is x.
        FlowNode s = rows.get(0);
        FlowNode a = rows.get(1);
        FlowNode b = rows.get(2);
        FlowNode c = rows.get(3);
        // The range type follows what each node was designed with. s has only appointObjects and
        // gets 4. a has users and roles and gets 3. b has users only and gets 2. c has none and
        // gets 0. z has roles only and gets 1.
        assertEquals(4, s.getAppointRangeType());
        assertEquals(3, a.getAppointRangeType());
        // User 5 had no userSort and is saved with 1. User 6 keeps the 9 it was given.
        assertEquals("[{\"userId\":5,\"userSort\":1},{\"userId\":6,\"userSort\":9}]", a.getAppointUsers());
        assertEquals(2, b.getAppointRangeType());
        // Node b (strategy 13) is saved with formUserKey "userId", although its design set none.
        assertEquals("userId", b.getFormUserKey());
        assertEquals(0, c.getAppointRangeType());
        assertNull(c.getAppointUsers());
        assertEquals(1, rows.get(7).getAppointRangeType());
        // Row 8 is branch x, and its single defaultCondition is kept.
        assertEquals(1, rows.get(8).getConditions().size());
        assertEquals(42, privileges.get(0).getFlowId());
        assertEquals("a", timeLimits.get(0).getNodeId());
        assertEquals(42, timeLimits.get(0).getFlowId());

        List<FlowNodeTimeLimit> noLimits = new ArrayList<>();
        // Saving the same design under a flow with time limits off writes no time-limit rows, even
        // though node a asks for one.
        FlowTreeHelper.getNode(JSON.toJavaObject(Designs.design(DESIGN), FlowNodeVo.class), new ArrayList<>(), new ArrayList<>(), noLimits, null, flow(false));
        assertTrue(noLimits.isEmpty());

        // parseNode takes value objects keyed by node id, so the saved rows are copied into VOs.
        // Branch y is given the same privilege and limit as a, to check that branch nodes receive
        // them.
        FlowNodeTimeLimitVo limit = new FlowNodeTimeLimitVo();
        BeanUtils.copyProperties(timeLimits.get(0), limit);
        FlowNodeFormPrivilegeVo privilege = new FlowNodeFormPrivilegeVo();
        BeanUtils.copyProperties(privileges.get(0), privilege);
        FlowNodeVo start = FlowTreeHelper.parseNode(rows, "s", Map.of("a", List.of(privilege), "y", List.of(privilege)), Map.of("a", limit, "y", limit));

        assertEquals("O_2", start.getAppointObjects().get(0).getObjectId());
        FlowNodeVo loadedA = start.getChildNode();
        // Start and strategy-1 nodes get appointed objects: users first, then roles.
        assertEquals("[1:5, 1:6, 2:2]", loadedA.getAppointObjects().stream().map(o -> o.getObjectType() + ":" + o.getObjectId())
                .collect(Collectors.toList()).toString());
        assertEquals(2, loadedA.getUsers().size());
        assertEquals(11, loadedA.getFlowNodeFormPrivileges().get(0).getFormFieldId());
        assertEquals(3, loadedA.getFlowNodeTimeLimit().getUnit());
        // Other nodes get users and roles lists, and the raw strings are cleared.
        FlowNodeVo loadedB = loadedA.getChildNode();
        assertEquals("黄磊", loadedB.getUsers().get(0).getUserName());
        assertNull(loadedB.getAppointUsers());
        FlowNodeVo loadedC = loadedB.getChildNode();
        // Branches come back in conditionSort order, y (1) before x (2), whatever their order in
        // the design.
        assertEquals("[y, x]", loadedC.getConditionNodes().stream().map(FlowNodeVo::getId).collect(Collectors.toList()).toString());
        // Condition branch nodes get their privileges and time limits back too.
        FlowNodeVo y = loadedC.getConditionNodes().get(0);
        assertEquals(11, y.getFlowNodeFormPrivileges().get(0).getFormFieldId());
        assertEquals(3, y.getFlowNodeTimeLimit().getUnit());
        FlowNodeVo z = y.getChildNode();
        assertEquals(3, z.getRoles().get(0).getRoleId());
        // An aggregation node stops the chain and records the type of the node it leads to.
        assertNull(z.getChildNode());
        // Node m is designed with nodeType 5.
        assertEquals(5, z.getNextNodeType());
        // The main chain still runs on from c through m to e, so an aggregation stops only the
        // branch that reaches it.
        assertEquals("e", loadedC.getChildNode().getChildNode().getId());
    }
}
