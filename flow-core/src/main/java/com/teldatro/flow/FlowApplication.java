/*
 * Runs one designed flow against one application outside any web request. main starts the Spring
 * context, which creates the Feign clients, takes the two non-option arguments as file paths and
 * hands them to route, whose answer becomes the process exit code. route flattens the designed
 * tree into node, privilege, time-limit and condition rows, rebuilds a FlowNodeVo tree from those
 * rows, refuses the applicant when judgeCanApply answers null and otherwise collects the approval
 * actions step by step. line formats one action for printing and copy moves entity properties into
 * view beans.
 */
package com.teldatro.flow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.entity.FlowNode;
import com.teldatro.flow.entity.FlowNodeCondition;
import com.teldatro.flow.entity.FlowNodeFormPrivilege;
import com.teldatro.flow.entity.FlowNodeTimeLimit;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.helper.ConditionHelper;
import com.teldatro.flow.helper.FlowInstanceHelper;
import com.teldatro.flow.helper.FlowTreeHelper;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeFormPrivilegeVo;
import com.teldatro.flow.vo.FlowNodeTimeLimitVo;
import com.teldatro.flow.vo.FlowNodeVo;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The start: creates the components and the Feign clients, then routes the application file
 * through the flow file given as arguments.
 */
@SpringBootApplication
@EnableFeignClients(basePackages = {"com.teldatro.flow.api", "com.teldatro.privilege.api", "com.teldatro.organize.sdk.api",
        "com.teldatro.messagehub.sdk", "com.teldatro.api"})
public class FlowApplication {

    public static void main(String[] args) throws IOException {
        ConfigurableApplicationContext context = SpringApplication.run(FlowApplication.class, args);
        // Only non-option arguments count as files, so Spring options such as --standin.port
        // passed on the same command line are not mistaken for paths.
        List<String> files = context.getBean(ApplicationArguments.class).getNonOptionArgs();
        // Exit status: 0 when routed, 1 when route catches a CommonException, 2 when the argument
        // count is wrong.
        int status = 2;
        if (files.size() == 2) {
            status = route(Paths.get(files.get(0)), Paths.get(files.get(1)), System.out);
        } else {
            System.out.println("usage: <flow.json> <apply.json>");
        }
        // An effectively final copy, because the exit code generator lambda below cannot capture
        // the reassigned status.
        int exit = status;
        // SpringApplication.exit closes the context and returns the code the generator supplies,
        // which System.exit then ends the process with.
        System.exit(SpringApplication.exit(context, () -> exit));
    }

    /**
     * Does with a designed flow what the service does: saves the tree as rows, loads it back,
     * checks that the applicant may start it, routes the application and numbers the instance.
     * Prints the number and one line per action, and answers the exit status. The flow file
     * holds {"flow": Flow, "node": the designed FlowNodeVo tree}; the application file is a
     * FlowInstanceVo.
     */
    public static int route(Path flowFile, Path applyFile, PrintStream out) throws IOException {
        // Both files are read whole and decoded as UTF-8 before fastjson parses them.
        JSONObject design = JSON.parseObject(new String(Files.readAllBytes(flowFile), "UTF-8"));
        Flow flow = design.getObject("flow", Flow.class);
        FlowNodeVo designed = design.getObject("node", FlowNodeVo.class);
        FlowInstanceVo instance = JSON.parseObject(new String(Files.readAllBytes(applyFile), "UTF-8"), FlowInstanceVo.class);
        try {
            List<FlowNode> rows = new ArrayList<>();
            List<FlowNodeFormPrivilege> privileges = new ArrayList<>();
            List<FlowNodeTimeLimit> timeLimits = new ArrayList<>();
            // Starts from the designed root with no parent; the three lists are filled as the tree
            // is walked.
            FlowTreeHelper.getNode(designed, rows, privileges, timeLimits, null, flow);
            List<FlowNodeCondition> conditions = new ArrayList<>();
            for (FlowNode row : rows) {
                if (row.getConditions() != null) {
                    // Each condition is stamped with the id of its row before all are pooled into
                    // one list, so the routing can still tie a condition to its node.
                    row.getConditions().forEach(condition -> condition.setNodeId(row.getId()));
                    conditions.addAll(row.getConditions());
                }
            }
            // Grouped by node id; a node with no privileges has no entry in the map.
            Map<String, List<FlowNodeFormPrivilegeVo>> privilegeMap = privileges.stream()
                    .map(it -> copy(it, new FlowNodeFormPrivilegeVo())).collect(Collectors.groupingBy(FlowNodeFormPrivilegeVo::getNodeId));
            // Collectors.toMap throws IllegalStateException when two time limits share a nodeId,
            // so a node may carry at most one time limit.
            Map<String, FlowNodeTimeLimitVo> timeLimitMap = timeLimits.stream()
                    .collect(Collectors.toMap(FlowNodeTimeLimit::getNodeId, it -> copy(it, new FlowNodeTimeLimitVo())));
            // Rebuilds the tree from the flat rows, starting at the designed root's id, with each
            // node given its privileges and time limit from the two maps.
            FlowNodeVo startNode = FlowTreeHelper.parseNode(rows, designed.getId(), privilegeMap, timeLimitMap);
            // A null answer means the applicant is not among those allowed to start this flow.
            if (ConditionHelper.judgeCanApply(startNode, instance, flow) == null) {
                throw new CommonException("流程不符合发起人要求，不可发起", I18nExceptionEnum.FLOW_NOT_MEET_APPLY_PERSON);
            }
            List<FlowInstanceActionVo> actions = new ArrayList<>();
            // Walks the tree from the start node, appending approval actions with step numbers
            // beginning at 1; the empty map and null are fresh state for this one run.
            FlowInstanceHelper.getApprovalNode(startNode, instance, actions, null, new HashMap<>(), 1, conditions, flow);
            // The instance number is derived from the current time and the flow id, so two runs
            // give different numbers.
            out.println("instance " + FlowInstanceHelper.getInstanceNo(LocalDateTime.now(), flow.getId()));
            // Ordered by step, then by the user's sort value with nulls first; Stream.sorted is
            // stable, so ties keep the order getApprovalNode produced.
            actions.stream().sorted(Comparator.comparing(FlowInstanceActionVo::getStep)
                    .thenComparing(FlowInstanceActionVo::getUserSort, Comparator.nullsFirst(Comparator.naturalOrder()))).forEach(action -> out.println(line(action)));
            return 0;
        } catch (CommonException e) {
            // A CommonException without an enum still prints, with empty brackets in place of the
            // key.
            out.println(e.getMessage() + " [" + (e.getEu() == null ? "" : e.getEu().getKey()) + "]");
            return 1;
        }
    }

    // An action with a fixed actionUser prints that user's id and name; otherwise it prints the
    // candidate approvers, or "none" when there is no list. For example step 2 on node leader,
    // type 3, with actionUser 5 prints "step 2  leader", the node name, "  type 3  5" and the user
    // name.
    private static String line(FlowInstanceActionVo action) {
        String approver = action.getActionUser() != null ? action.getActionUser() + " " + action.getActionUserName()
                : "candidates " + (action.getApprovalUsers() == null ? "none" : action.getApprovalUsers().stream()
                .map(user -> user.getUserId() + " " + user.getUserName()).collect(Collectors.joining(", ")));
        return "step " + action.getStep() + "  " + action.getFlowNodeId() + " " + action.getFlowNodeName()
                + "  type " + action.getFlowNodeType() + "  " + approver;
    }

    // BeanUtils.copyProperties copies the properties whose names and types match; returning the
    // target lets the call sit inside a stream map.
    private static <T> T copy(Object source, T target) {
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
