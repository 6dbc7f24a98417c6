package com.teldatro.flow.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.FlowApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Short designs for the tests: fills in the links and flags every designed node carries.
 */
final class Designs {

    private Designs() {
    }

    /**
     * Links each child and branch to its node, and gives every node a flow id, a name, the
     * aggregation and time-limit flags, single approval and node strategy 0 unless it has them.
     */
    static JSONObject design(String json) {
        JSONObject node = JSON.parseObject(json);
        fill(node);
        return node;
    }

    private static void fill(JSONObject node) {
        node.putIfAbsent("flowId", 42);
        node.putIfAbsent("nodeName", node.getString("id"));
        node.putIfAbsent("isAggNode", false);
        node.putIfAbsent("timeLimit", false);
        node.putIfAbsent("approvalType", 1);
        node.putIfAbsent("approvalUserEmptyStrategy", 0);
        JSONObject child = node.getJSONObject("childNode");
        if (child != null) {
            child.putIfAbsent("preNodeId", node.getString("id"));
            node.putIfAbsent("nextNodeId", child.getString("id"));
            fill(child);
        }
        JSONArray branches = node.getJSONArray("conditionNodes");
        for (int i = 0; branches != null && i < branches.size(); i++) {
            JSONObject branch = branches.getJSONObject(i);
            branch.putIfAbsent("preNodeId", node.getString("id"));
            branch.putIfAbsent("nodeType", 2);
            branch.putIfAbsent("conditionSort", i + 1);
            fill(branch);
        }
    }

    /**
     * Routes the application through the design with the start, as the README's command does;
     * the first line is the instance number or the refusal.
     */
    static List<String> route(String node, String apply, Path dir) throws IOException {
        JSONObject flow = JSON.parseObject("{\"id\": 42, \"enterpriseId\": 1, \"showType\": 1, \"timeLimit\": true, \"exceptionHandle\": false}");
        Path flowFile = dir.resolve("flow.json");
        Path applyFile = dir.resolve("apply.json");
        Files.write(flowFile, new JSONObject().fluentPut("flow", flow).fluentPut("node", design(node)).toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject application = JSON.parseObject(apply);
        application.putIfAbsent("enterpriseId", 1);
        application.putIfAbsent("dynamic", false);
        if (application.get("formData") instanceof JSONObject) {
            application.put("formData", application.getJSONObject("formData").toJSONString());
        }
        Files.write(applyFile, application.toJSONString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FlowApplication.route(flowFile, applyFile, new PrintStream(out, true, "UTF-8"));
        return Arrays.asList(out.toString("UTF-8").split("\\R"));
    }
}
