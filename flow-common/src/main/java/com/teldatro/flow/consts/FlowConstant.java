/*
 * Holds the workflow module's shared lookup codes in two forms: four public static lists of
 * category strings, and many nested abstract holder classes. Each holder groups the int or String
 * codes for one field, such as node type, approver strategy, instance and step status, or
 * time-limit handling. Code reads them as FlowConstant.Holder.NAME, and no holder can be
 * instantiated directly. There are no methods and no shared state apart from the four lists.
 * Numbers are scoped to their holder, so the same value can mean different things in different
 * groups.
 */
package com.teldatro.flow.consts;

import java.util.Arrays;
import java.util.List;

public class FlowConstant {


    /**
     * Built with Arrays.asList, so the list is fixed-size: elements can be replaced, but add or
     * remove throws UnsupportedOperationException. The field is not final and can be reassigned.
     */
    public static List<String> QUERY_CATEGORY = Arrays.asList(
            "TYPE_OA_APPROVAL",
            "TYPE_PATROL_REPORT",
            "TYPE_BIRD_DETECT"
    );

    /**
     * Six codes. The last two entries are also the whole content of each of the two lists below.
     */
    public static List<String> MESSAGE_CATEGORY = Arrays.asList(
            "FRANCHISE_REGISTRATION",
            "FRANCHISE_ADDRESS",
            "FRANCHISE_ACCURATE",
            "TYPE_ATTENDANCE_APPLY",
            "CERTIFICATE_MANAGER_DEPARTMENT",
            "CERTIFICATE_MANAGER"
    );

    /**
     * Holds the same two entries as MESSAGE_THIRD_TODO_CATEGORY, but each Arrays.asList call
     * builds its own list, so changing an element in one does not affect the other.
     */
    public static List<String> MESSAGE_REJECT_TODO_CATEGORY = Arrays.asList(
            "CERTIFICATE_MANAGER_DEPARTMENT",
            "CERTIFICATE_MANAGER"
    );

    public static List<String> MESSAGE_THIRD_TODO_CATEGORY = Arrays.asList(
        "CERTIFICATE_MANAGER_DEPARTMENT",
        "CERTIFICATE_MANAGER"
);

    /**
     * 配置流程对象类型(单据类型)
     */
    public abstract class FlowFormDefaultConfigObjectType {

        /**
         * Each value is spelled exactly like its constant name.
         */
        public static final String FRANCHISEES_REGISTRATION_APPLY = "FRANCHISEES_REGISTRATION_APPLY"; //加盟商注册流程
        public static final String FRANCHISEES_ADDRESS_SAVE = "FRANCHISEES_ADDRESS_SAVE"; //收货地址
        public static final String FRANCHISEES_ACCURATE_ADDRESS = "FRANCHISEES_ACCURATE_ADDRESS"; //详细地址
        public static final String TYPE_APPLY_SYSTEM_NOTIFY = "TYPE_APPLY_SYSTEM_NOTIFY"; //申请加盟单据
        public static final String CERTIFICATE_TYPE_EXAMINE = "CERTIFICATE_TYPE_EXAMINE"; //证书流程-按类型配置证书审批人
        public static final String CERTIFICATE_TYPE_USER_EXAMINE = "CERTIFICATE_TYPE_USER_EXAMINE"; //证书流程-按类型配置指定人员审批

} 
    public abstract class FlowAutoApprovalStrategy {

        /**
         * Codes 0 to 2. Values 1 and 2 both start at the first node and differ only in whether the
         * following consecutive nodes are also auto-approved.
         */
        public static final int EVERY_ACTION = 0; //每个节点都自动审批
        public static final int ONLY_FIRST_ACTION = 1; //只有第一个节点自动审批
        public static final int SUCCESSION_ACTION = 2; //第一个节点和连续的节点自动审批
    }

    public abstract class FlowUserEmptyStrategy {

        /**
         * Covers the same outcomes as ApprovalUserEmptyStrategy but with different numbers. Here 1
         * is auto pass and 2 is appoint user, while there 1 is appoint user and 3 is auto pass, so
         * a value from one field must not be read with the other holder.
         */
        public static final int AUTO_REJECT = 0; //自动审批不通过
        public static final int AUTO_PASS = 1; //自动审批通过
        public static final int APPOINT_USER = 2; //指定审批人
    }

    public abstract class FlowShowType {

        /**
         * Only 0, 4 and 5 are defined. Values 1 to 3 have no constant in this holder.
         */
        public static final int ALL = 0; //所有人都可见
        public static final int HYBIRD_APPLY = 4; //发起申请人可见
        public static final int HYBIRD_CANT_APPLY = 5; //非发起申请人可见
    }

    public abstract class FlowCommentRequiredType {

        /**
         * The values line up as bit flags: ONLY_PASS 1 combined with ONLT_REJECT 2 gives BOTH 3,
         * and NEITHER 0 has no bits set.
         */
        public static final int NEITHER = 0; //都都不是必填
        public static final int ONLY_PASS = 1; //同意意见必填
        public static final int ONLT_REJECT = 2; //拒绝意见必填
        public static final int BOTH = 3; //都都是必填
    }

    //审批人为空时的处理策略
    public abstract class ApprovalUserEmptyStrategy {

        /**
         * Here 0 means no handling, whereas 0 in FlowUserEmptyStrategy rejects automatically.
         */
        public static final int CLOSE = 0; //不处理
        public static final int APPOINT_USER = 1; //指定审批人
        public static final int APPOINT_ROLE = 2; //指定角色
        public static final int AUTO_PASS = 3; //自动审批通过
        public static final int AUTO_REJECT = 4; //自动审批拒绝
    }


    //流程状态
    public abstract class FlowStatus {

        public static final int DRAFT = 0; //草稿
        public static final int NORMAL = 1; //正常，已发布、未挂起
        public static final int PUBLISH = 2; //其他（挂起、发布）
        public static final int DELTED = 3; //删除状态
    }

    //流程节点类型
    public abstract class NodeType {

        /**
         * COMBINE is the only negative code. The rest run from END 0 to CCTO 5, so START is 1, not
         * 0.
         */
        public static final int COMBINE = -1;//组合节点(多个审批角色组合)
        public static final int END = 0; //结束节点(三个箭头)
        public static final int START = 1; //开始节点(发起审批)
        public static final int CONDITION = 2; //判断分支(判断条件)
        public static final int APPROVER = 3; //审批节点(enabeled权限)
        public static final int HANDLER = 4; //经办节点(任何操作)
        public static final int CCTO = 5; //抄送节点(只能通过)
    }

    //条件数据来源
    public abstract class ConditionDataFrom {

        /**
         * Numbering starts at 1, so 0 names no source. HYBIRD_APPLICANT 5 has no description here.
         */
        public static final int APPLICANT = 1; //解析发起人
        public static final int FORM = 2; //解析表单
        public static final int NOT_FORM = 3; //父及无表单，直接筛选条件
        public static final int FORM_MANY_VALUE = 4; //多选下拉框等数据从表单中获取
        public static final int HYBIRD_APPLICANT = 5;
    }

    //指定范围类型
    public abstract class AppointRangeType {

        /**
         * USER_AND_ROLE 3 equals ROLE 1 plus USER 2, which is also their bitwise OR.
         */
        public static final int ALL = 0; //所有人
        public static final int ROLE = 1; //角色
        public static final int USER = 2; //人员
        public static final int USER_AND_ROLE = 3; //人员和角色并集

    }

    //策略类型
    public abstract class StrategyType {

        /**
         * Fourteen strategies numbered 1 to 14, with no gaps and no 0.
         */
        public static final int APPOINT_USER = 1; //指定人员
        public static final int SPONSOR_SELECTION = 2; //发起人自选
        public static final int SPONSOR_HIMSELF = 3; //发起人自己
        public static final int NODE_RELATION = 4; //上级节点审批人
        public static final int PRE_NODE_SELECTION = 5; //前序节点自选
        public static final int SPONSOR_LEADER = 6; //发起人部门负责人
        public static final int FORM_DEPT_ADMIN = 7; //表单内部门管理员
        public static final int FORM_DEPT_ADMIN_LEADER = 8; //表单内部门管理员的负责人
        public static final int FORM_USER = 9; //表单内选择人员
        public static final int NODE_RELATION_LEADER = 10; //上级节点审批人的负责人
        public static final int FORM_DEPT_ROLE = 11; //表单内部门内拥有某一角色的人员
        public static final int SPONSOR_DEPT_LEADER = 12; //某一指定部门的负责人
        public static final int APPOINT_USER_ORG = 13; //指定人员(比加了组织纬度的筛选)
        public static final int APPOINT_USER_ROLE_DEPT = 14; //指定人员(人员与其拥有的岗位进行部门取交集)
    }

    //实例审批状态(删除、自动发起、草稿、撤销、处理中、批准、拒绝)
    public abstract class InstanceApprovalStatus {

        /**
         * The negative codes are delete, auto apply and draft. 0 is rescinded, 1 is processing,
         * and 2 and 3 are the final outcomes.
         */
        public static final int DELETE = -3; //删除
        public static final int AUTO_APPLY = -2; //自动化发起待待回调
        public static final int DRAFT = -1; //草稿
        public static final int RESCINDED = 0; //撤销
        public static final int PROCESSING = 1; //处理中
        public static final int AGREED = 2; //批准
        public static final int REJECTED = 3; //拒绝
    }

    //实例步骤审批状态(草稿、待生效、等待、已处理、抄送、发起、退回重填、核实核实跳过、他人已处理、已撤销 申请不存在、加签、后加签、转签)
    public abstract class InstanceActionStatus {

        /**
         * Codes run from -1 to 11. The signing states 9 to 11 use different numbers from
         * AddSignType (1, 2) and InstanceActionApprovalStatus (4, 5).
         */
        public static final int DRAFT = -1; //草稿
        public static final int TO_BE_ACTIVATED = 0; //待生效
        public static final int PENDING = 1; //等待
        public static final int PROCESSED = 2; //已处理
        public static final int COPIED = 3; //抄送
        public static final int INITIATED = 4; //发起
        public static final int REJECT_REFILL = 5; //退回重填
        public static final int FORWARD_SKIP = 6; //转交核实核实跳过
        public static final int OTHER_PROCESSED = 7; //他人已处理
        public static final int APPLY_CANCEL = 8; //已撤销 申请不存在
        /**
         *  以下为加签、转签相关的状态
         */
        public static final int PRE_ADD_SIGN = 9; //加签
        public static final int AFTER_ADD_SIGN = 10; // 后加签
        public static final int TRANSFER_SIGN = 11; // 转签
    }

    /**
     * 步骤的某一次的审批状态(1.同意 2.拒绝 3:回退 4 加签 5转签 6自动同意 7自动拒绝，表示的是审批实例中某一个状态的具体审批状态)
     */
    public abstract class InstanceActionApprovalStatus {
        /**
         * Numbered from 1. AGREED 1 and REJECTED 2 match ActionEventType but not
         * InstanceApprovalStatus or MessagesStatus, which use 2 and 3.
         */
        public static final int AGREED = 1; //同意
        public static final int REJECTED = 2; //拒绝
        public static final int BACK = 3; //回退
        public static final int ADD_SIGN = 4; //加签
        public static final int TRANSFER_SIGN = 5; //转签
        public static final int AUTO_PROCESSED = 6;//自动同意
        public static final int AUTO_REJECTED = 7;//自动拒绝
    }

    public abstract class MessagesStatus {
        /**
         * Codes 0 to 3 carry the same numbers as InstanceApprovalStatus RESCINDED 0 through
         * REJECTED 3.
         */
        public static final int CANCEL = 0; //撤销
        public static final int PENDING = 1; //等待
        public static final int AGREED = 2; //批准
        public static final int REJECTED = 3; //拒绝
        public static final int CCTO = 4; //抄送
        public static final int OTHERS_HANDLED = 5; //他人已处理


        /**
         * Shares the value 5 with OTHERS_HANDLED, so a stored 5 matches both names and the two
         * cannot be told apart.
         */
        public static final int OTHERS_APPROVED = 5; //他人已审批
    }

    public abstract class ActionEventType {
        /**
         * MESSAGE 0 has no description here. The other event codes run from 1 to 7.
         */
        public static final int MESSAGE = 0;
        public static final int AGREED = 1; //批准
        public static final int REJECTED = 2; //拒绝
        public static final int BACK = 3; //回退
        public static final int CCTO = 4; //抄送
        public static final int APPROVAL = 5; //审批
        public static final int HANDLE = 6; //经办
        public static final int APPLY = 7; //发起
    }


    public abstract class ApprovalType {

        /**
         * Numbered 1 to 4, with no 0.
         */
        public static final int INGLE_PERSON = 1; //单人审批
        public static final int OR_SIGN = 2; //或签
        public static final int JOINTLY_SIGN = 3; //会签
        public static final int SUCCESSIVELY = 4; //依次审批
    }

    public abstract class BackType {

        /**
         * POINT_NODE 2 and SELECT_NODE 3 have the same numbers in BackType and ForwardType. Code 1
         * differs: here it goes back one node, there it passes straight on.
         */
        public static final int PRE_NODE = 1; //回退到上一节点
        public static final int POINT_NODE = 2; //回到指定节点
        public static final int SELECT_NODE = 3; //自选前序节点
    }

    public abstract class ForwardType {
        public static final int PASS = 1; //直接通过
        public static final int POINT_NODE = 2; //跳到指定节点
        public static final int SELECT_NODE = 3; //自选流程节点

    }

    public abstract class AddSignType {
        /**
         * These numbers are not the same as the step status codes 9 and 10 for the same kinds of
         * signing.
         */
        public static final int PRE_ADD_SIGN = 1; //前加签
        public static final int AFTER_ADD_SIGN = 2; //后加签

    }

    public abstract class TimeUnitType {
        /**
         * The unit grows with the code, from 1 for seconds to 4 for days.
         */
        public static final int SECOND = 1; //秒
        public static final int MINUTE = 2; //分钟
        public static final int HOUR = 3; //小时
        public static final int DAY = 4; //天
    }

    public abstract class TimeLimitHandleType {
        /**
         * Code 1 only sends a notice, while codes 2 to 4 act on the step themselves.
         */
        public static final int AUTO_REMIND = 1; //消息通知
        public static final int AUTO_TRANSFER = 2; // 自动转交
        public static final int AUTO_AGREED = 3; //系统同意
        public static final int AUTO_REJECTED = 4; // 系统拒绝

    }

    //消息通知方式
    public abstract class TimeLimitMessageType {
        /**
         * Unlike most holders, these codes are Strings, so compare them with equals rather than
         * ==. An int 1 will not match MAIL.
         */
        public static final String MAIL = "1"; //邮箱
        public static final String MESSAGE = "2"; // 消息
        public static final String MOBILE_MESSAGE = "3"; // 手机短信

    }

    // 迁移数据日记记录
    public abstract class UserDataMigrationLogObjectType {

        /**
         * Codes 1 to 8, one per kind of record whose migration is logged.
         */
        public static final int FLOW_INSTANCE = 1;
        public static final int FLOW_INSTANCE_ACTION = 2;
        public static final int FLOW_INSTANCE_MESSAGE = 3;
        public static final int FLOW = 4;
        public static final int FLOW_NODE = 5;
        public static final int FLOW_NODE_TIME_LIMIT = 6;
        public static final int FLOW_PRIVILEGE = 7;
        public static final int FLOW_GROUP = 8;

    }

    /**
     * 操作类型
     */
    public abstract class OperateType {
        /**
         * 修改审批人
         */
        public static final String MODIFY_APPROVAL_USER = "MODIFY_APPROVAL_USER";
    }

    public abstract class UrgeType {
        /**
         * The value rises with urgency, from 0 to 2.
         */
        public static final int GENERAL = 0; // 普通
        public static final int EXPEDITED = 1; //加急
        public static final int TOP_PRIORITY = 2; //最高优先级
    }

    public abstract class ConditionGroup {
        /**
         * String keys are case-sensitive. default and defaultCondition differ only by a suffix and
         * are distinct values.
         */
        public static final String NODE_CONDITION = "node_condition";
        public static final String DEFAULT = "default";
        public static final String DEFAULT_CONDITION = "defaultCondition";
    }

    public abstract class ConditionOperate {
        /**
         * OR is 0 and AND is 1, so neither value is a missing default.
         */
        public static final int OR = 0; //或
        public static final int AND = 1; //且

    }

    public abstract class AppointObjectType {
        /**
         * Numbered 1 to 6, with no 0.
         */
        public static final int USERID = 1; // 用户
        public static final int ROLEID = 2; //角色
        public static final int ORGID = 3; //组织
        public static final int DEPTID = 4; //部门
        public static final int POSTID = 5; //发起人自身职位
        public static final int TAGID = 6; //物理门店标签

    }
}
