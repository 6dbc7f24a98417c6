/*
 * Lists the comparison rules a flow condition can use, each pairing a display label with an
 * operator token that only getOperator exposes.
 */
package com.teldatro.flow.em;

/**
 * @desc: 条件规则：等于、不等于、为空、不为空、属于、不属于、
 *                小于、大于、小于等于、大于等于、区间、包含、不包含、包含全部、完全属于、不属于（包含子级）、属于（包含子级）
 */
public enum ConditionRule {

    EQUAL("等于", "=="),
    NOT_EQUAL("不等于", "!="),
    IS_EMPTY("为空", "empty"),
    NOT_EMPTY("不为空", "not_empty"),
    IN("属于", "in"),
    NOT_IN("不属于", "not in"),
    LESS_THAN("小于", "<"),
    GREATER_THAN("大于", ">"),
    LESS_THAN_OR_EQUAL_TO("小于等于", "<="),
    GREATER_THAN_OR_EQUAL_TO("大于等于", ">="),
    INTERVAL("区间", "interval"),
    INCLUDE("包含", "include"),
    NOT_INCLUDE("不包含", "not_include"),
    INCLUDE_ALL("包含全部", "include_all"),
    WHOLLY("完全属于", "wholly"),
    NOT_INCLUDE_SUB("不属于（包含子级）", "not_include_sub"),
    INCLUDE_SUB("属于（包含子级）", "include_sub");

    private String name;
    private String operator;

    ConditionRule(String name, String operator) {
        this.name = name;
        this.operator = operator;
    }

    /**
     * Tokens must be matched exactly. Some are symbols such as "<=" and others are words, and "not
     * in" uses a space while "not_include" and "not_empty" use underscores.
     */
    public String getOperator() {
        return this.operator;
    }
}
