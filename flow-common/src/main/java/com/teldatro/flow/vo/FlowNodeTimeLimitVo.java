/*
 * Describes a time limit on a flow node: handling type, amount and unit, an approver reminder
 * flag, appointed users and notification types. Two pairs of fields are kept in both string and
 * list form. setAppointUsers and setAppointUsersList each rebuild the other side through fastjson,
 * and setNotifyTypeList rebuilds the comma-joined notifyTypes. Setting one side therefore
 * overwrites the other, and null or empty input leaves the derived side null.
 */
package com.teldatro.flow.vo;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class FlowNodeTimeLimitVo implements Serializable {

    private static final long serialVersionUID=1L;

    private Integer id;

    private Integer flowId;

    private String nodeId;

    private Integer handleType;

    /**
     * time counts in whatever unit code unit holds; neither is range-checked, so zero, negative
     * values or null are stored as given.
     */
    private Integer time;

    private Integer unit;

    private Boolean remindApprover;

    private String appointUsers;

    /**
     * Derived from appointUsers, or the source of it, depending on which setter ran last.
     */
    private List<UserVo> appointUsersList;

    private String notifyTypes;

    private List<Integer> notifyTypeList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public Integer getHandleType() {
        return handleType;
    }

    public void setHandleType(Integer handleType) {
        this.handleType = handleType;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Boolean getRemindApprover() {
        return remindApprover;
    }

    public void setRemindApprover(Boolean remindApprover) {
        this.remindApprover = remindApprover;
    }

    public String getAppointUsers() {
        return appointUsers;
    }

    public void setAppointUsers(String appointUsers) {
        this.appointUsers = appointUsers;
        // A null or empty string leaves the list null; otherwise fastjson parses it as a JSON
        // array of UserVo. The string is assigned before parsing, so if parsing throws,
        // appointUsers already holds the new text while the list keeps its old value.
        this.appointUsersList = StringUtils.isEmpty(appointUsers) ? null : JSONObject.parseArray(appointUsers, UserVo.class);
    }

    public String getNotifyTypes() {
        return notifyTypes;
    }

    /**
     * Stores only the string; notifyTypeList is not rebuilt here and changes only through its own
     * setter.
     */
    public void setNotifyTypes(String notifyTypes) {
        this.notifyTypes = notifyTypes;
    }

    public List<Integer> getNotifyTypeList() {
        return notifyTypeList;
    }

    public void setNotifyTypeList(List<Integer> notifyTypeList) {
        this.notifyTypeList = notifyTypeList;
        // notifyTypes is rebuilt from the list: [1, 3] gives "1,3", and a null or empty list gives
        // null.
        this.notifyTypes = (CollectionUtils.isEmpty(notifyTypeList)) ? null : notifyTypeList.stream().map(it -> it.toString()).collect(Collectors.joining(","));
    }

    public List<UserVo> getAppointUsersList() {
        return appointUsersList;
    }

    public void setAppointUsersList(List<UserVo> appointUsersList) {
        this.appointUsersList = appointUsersList;
        // The reverse of setAppointUsers: a null or empty list gives a null string, otherwise
        // fastjson serializes the list to a JSON array string.
        this.appointUsers = CollectionUtils.isEmpty(appointUsersList) ? null : JSONObject.toJSONString(appointUsersList);
    }
}
