/*
 * Maps approval states to a display name and a numeric code, with codes running from 0 to 6.
 */
package com.teldatro.flow.em;

public enum WeChatApprovalStatusEnum {

    /**
     * 待审批
     */
    WAIT_APPROVAL("待审批", 0),
    /**
     * 抄送
     */
    CC("抄送", 1),
    /**
     * 待执行
     */
    WAIT_HANLDE("待执行", 2),
    /**
     * 审批结束-通过
     */
    APPROVAL_PASS("审批结束-通过", 3),
    /**
     * 审批结束-拒绝
     */
    APPROVAL_REJECT("审批结束-拒绝", 4),
    /**
     * 审批结束-撤销
     */
    APPROVAL_RESCINDED("审批结束-撤销", 5),
    /**
     * 限时审批-提醒审批
     */
    APPROVAL_NOTIFY("限时审批-提醒审批", 6),
    /**
     * The lone semicolon closes the constant list after a trailing comma, so new constants can be
     * appended above it.
     */
    ;

    private String name;
    private Integer operator;

    WeChatApprovalStatusEnum(String name, Integer operator) {
        this.name = name;
        this.operator = operator;
    }

    /**
     * The code is stored apart from ordinal(), so reordering the constants does not change the
     * value returned here.
     */
    public Integer getOperator() {
        return operator;
    }

    public String getName() {
        return name;
    }
}
