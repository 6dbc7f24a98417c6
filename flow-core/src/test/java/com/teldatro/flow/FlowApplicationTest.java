/*
 * Runs FlowApplication.route end to end on the example flow file and checks the printed instance
 * number and the ordered action lines. One application takes every step of the example; an
 * applicant outside the allowed starters gets status 1 and the refusal line with its key, and a
 * small amount skips two of the approval nodes.
 */
package com.teldatro.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlowApplicationTest {

    /**
     * Relative to the flow-core module directory, so the tests expect to run from there.
     */
    private static final Path FLOW = Paths.get("../examples/flow.json");

    @BeforeAll
    static void start() {
        // Touching APPLICATION forces Running's static initialisation, starting the server and the
        // application once before any route call.
        Running.APPLICATION.isActive();
    }

    @Test
    void routesTheExampleApplicationToTheApproversOfTheDataFile() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Status 0 means the applicant was accepted and routed.
        assertEquals(0, FlowApplication.route(FLOW, Paths.get("../examples/apply.json"), new PrintStream(out, true, "UTF-8")));
        List<String> lines = Arrays.asList(out.toString("UTF-8").split("\\R"));
        // The number is random per run, so only its fixed prefix and twenty trailing digits are
        // checked.
        assertTrue(lines.get(0).matches("instance AF00000042\\d{20}"), lines.get(0));
        // Lines come out sorted by step and then by user sort: step 1 has three candidate
        // approvers, the nodes run up to step 6, and type 4 and type 5 nodes follow the type 3
        // approvals.
        assertEquals(Arrays.asList(
                "step 1  finance 财务审批  type 3  4 刘洋",
                "step 1  finance 财务审批  type 3  9 周杰",
                "step 1  finance 财务审批  type 3  10 吴芳",
                "step 2  leader 直属主管审批  type 3  5 陈静",
                "step 3  store 门店店长审批  type 3  6 杨帆",
                "step 4  region 部门负责人审批  type 3  3 王强",
                "step 5  pay 出纳付款  type 4  10 吴芳",
                "step 6  notify 抄送督导  type 5  4 刘洋",
                "step 6  notify 抄送督导  type 5  10 吴芳"), lines.subList(1, lines.size()));
    }

    @Test
    void refusedApplicantAndSmallAmountTakeTheirPaths(@TempDir Path dir) throws IOException {
        Path outsider = dir.resolve("outsider.json");
        // Applicant 13 is not among those the start node allows, so route stops before any action
        // and returns 1.
        Files.write(outsider, "{\"applyUser\": 13, \"enterpriseId\": 1, \"dynamic\": false, \"formData\": \"{}\"}".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(1, FlowApplication.route(FLOW, outsider, new PrintStream(out, true, "UTF-8")));
        assertEquals("流程不符合发起人要求，不可发起 [flow.not.meet.apply_person]", out.toString("UTF-8").trim());

        Path small = dir.resolve("small.json");
        // With amount 300 the leader and store nodes are passed over, so the region approval moves
        // up to step 2.
        Files.write(small, ("{\"applyUser\": 7, \"enterpriseId\": 1, \"dynamic\": false,"
                + " \"formData\": \"{\\\"amount\\\": \\\"300\\\", \\\"category\\\": \\\"travel\\\", \\\"storeId\\\": \\\"102\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        out.reset();
        assertEquals(0, FlowApplication.route(FLOW, small, new PrintStream(out, true, "UTF-8")));
        String route = out.toString("UTF-8");
        assertTrue(route.contains("step 2  region 部门负责人审批  type 3  3 王强"), route);
        assertTrue(!route.contains("leader") && !route.contains("store"), route);
    }
}
