/*
 * Turns an integer approver strategy code into a Strategy object. Each strategy class has its own
 * private enum holder, whose single constant builds the strategy in its constructor and hands it
 * back through init. getApprovalStrategy is the only public entry. Its switch picks the holder, so
 * one object per strategy type is reused by all callers and threads. The result is the type
 * ApprovalContext.setStrategy takes, and a null result must be handled before use.
 */
package com.teldatro.flow.strategy;

import com.teldatro.flow.consts.FlowConstant.StrategyType;
/**
 * 审批人策略模式工厂
 *
 */
public class ApprovalFactory {

    /**
     * Each enum holds one strategy, created once when the enum is first used; the JVM makes that
     * initialisation thread-safe. Every call then gets the same shared instance, so a strategy
     * must keep no per-call state.
     */
    private enum AppointUserStrategyExecutor {
        /**
         * The one constant is the only way to reach the held strategy, so at most one
         * AppointUserStrategy is ever built here.
         */
        instance;

        /**
         * Assigned only in the constructor; nothing in this class reassigns it after that.
         */
        private AppointUserStrategy exe;

        AppointUserStrategyExecutor() {
            // Sharing one object is harmless here because AppointUserStrategy keeps no fields: its
            // lists and maps are locals made fresh on each getUsers call.
            this.exe = new AppointUserStrategy();
        }

        /**
         * Returns the instance made by the constructor; it never creates a new one.
         */
        private AppointUserStrategy init() {
            return exe;
        }
    }

    /**
     * Same single-instance holder as above, for the form department administrator strategy.
     */
    private enum FormDeptAdminStrategyExecutor {
        instance;

        private FormDeptAdminStrategy exe;

        FormDeptAdminStrategyExecutor() {
            exe = new FormDeptAdminStrategy();
        }

        private FormDeptAdminStrategy init() {
            return exe;
        }
    }

    /**
     * Holder for the strategy returned for FORM_DEPT_ADMIN_LEADER. Its constructor runs only when
     * that case is first reached, so strategies never requested are never built.
     */
    private enum FormDeptAdminLeaderStrategyExecutor {
        instance;

        private FormDeptAdminLeaderStrategy exe;

        FormDeptAdminLeaderStrategyExecutor() {
            exe = new FormDeptAdminLeaderStrategy();
        }

        private FormDeptAdminLeaderStrategy init() {
            return exe;
        }
    }

    /**
     * Serves NODE_RELATION only; NODE_RELATION_LEADER has its own holder and strategy class below.
     */
    private enum NodeRelationStrategyExecutor {
        instance;

        private NodeRelationStrategy exe;

        NodeRelationStrategyExecutor() {
            exe = new NodeRelationStrategy();
        }

        private NodeRelationStrategy init() {
            return exe;
        }
    }

    private enum PreNodeSelectionStrategyExecutor {
        instance;

        private PreNodeSelectionStrategy exe;

        PreNodeSelectionStrategyExecutor() {
            exe = new PreNodeSelectionStrategy();
        }

        private PreNodeSelectionStrategy init() {
            return exe;
        }
    }

    /**
     * The holder follows the strategy class's own spelling, and serves the SPONSOR_HIMSELF code.
     */
    private enum SponerHimselfStrategyExecutor {
        instance;

        private SponerHimselfStrategy exe;

        SponerHimselfStrategyExecutor() {
            exe = new SponerHimselfStrategy();
        }

        private SponerHimselfStrategy init() {
            return exe;
        }
    }

    private enum SponsorLeaderStrategyExecutor {
        instance;

        private SponsorLeaderStrategy exe;

        SponsorLeaderStrategyExecutor() {
            exe = new SponsorLeaderStrategy();
        }

        private SponsorLeaderStrategy init() {
            return exe;
        }
    }

    private enum SponsorSelectionStrategyExecutor {
        instance;

        private SponsorSelectionStrategy exe;

        SponsorSelectionStrategyExecutor() {
            exe = new SponsorSelectionStrategy();
        }

        private SponsorSelectionStrategy init() {
            return exe;
        }
    }

    /**
     * Holder for the strategy returned for FORM_USER.
     */
    private enum FormUserStrategyExecutor {
        instance;

        private FormUserStrategy exe;

        FormUserStrategyExecutor() {
            exe = new FormUserStrategy();
        }

        private FormUserStrategy init() {
            return exe;
        }
    }

    /**
     * Holder for the strategy returned for NODE_RELATION_LEADER.
     */
    private enum NodeRelationLeaderStrategyExecutor {
        instance;

        private NodeRelationLeaderStrategy exe;

        NodeRelationLeaderStrategyExecutor() {
            exe = new NodeRelationLeaderStrategy();
        }

        private NodeRelationLeaderStrategy init() {
            return exe;
        }
    }

    /**
     * Holder for the strategy returned for FORM_DEPT_ROLE.
     */
    private enum FormDeptRoleStrategyExecutor {
        instance;

        private FormDeptRoleStrategy exe;

        FormDeptRoleStrategyExecutor() {
            exe = new FormDeptRoleStrategy();
        }

        private FormDeptRoleStrategy init() {
            return exe;
        }
    }

    /**
     * Holder for the strategy returned for SPONSOR_DEPT_LEADER, which is distinct from the
     * SPONSOR_LEADER holder above.
     */
    private enum SponsorDeptLeaderStrategyExecutor {
        instance;

        private SponsorDeptLeaderStrategy exe;

        SponsorDeptLeaderStrategyExecutor() {
            exe = new SponsorDeptLeaderStrategy();
        }

        private SponsorDeptLeaderStrategy init() {
            return exe;
        }
    }

    /**
     * Same single-instance holder, for the strategy that reads store and user ids from form
     * fields.
     */
    private enum AppointUserOrgStrategyExecutor {
        instance;

        private AppointUserOrgStrategy exe;

        AppointUserOrgStrategyExecutor() {
            // AppointUserOrgStrategy also has no fields. The form ids it reads and the lists it
            // builds live only within one getUsers call.
            exe = new AppointUserOrgStrategy();
        }

        private AppointUserOrgStrategy init() {
            return exe;
        }
    }

    /**
     * 根据策略常量返回对应策略执行者
     *
     * @param strategy 策略号
     * @return 策略执行者
     */
    public static Strategy getApprovalStrategy(int strategy) {
        // The numbers are the node's approver strategy codes; each case's comment names its
        // meaning.
        switch (strategy) {
            // 指定人员
            case StrategyType.APPOINT_USER:
                // Case labels must be distinct compile-time constants, so two StrategyType codes
                // with the same value would stop this switch compiling.
                return AppointUserStrategyExecutor.instance.init();
            // 发起人自选
            case StrategyType.SPONSOR_SELECTION:
                // The first call with this code initialises the holder enum and builds the
                // strategy; later calls return that same object.
                return SponsorSelectionStrategyExecutor.instance.init();
            // 发起人自己
            case StrategyType.SPONSOR_HIMSELF:
                return SponerHimselfStrategyExecutor.instance.init();
            // 上级关系
            case StrategyType.NODE_RELATION:
                return NodeRelationStrategyExecutor.instance.init();
            // 前节点指定
            case StrategyType.PRE_NODE_SELECTION:
                return PreNodeSelectionStrategyExecutor.instance.init();
            // 发起人部门主管
            case StrategyType.SPONSOR_LEADER:
                return SponsorLeaderStrategyExecutor.instance.init();
            // 表单部门管理员
            case StrategyType.FORM_DEPT_ADMIN:
                return FormDeptAdminStrategyExecutor.instance.init();
            // 表单部门主管
            case StrategyType.FORM_DEPT_ADMIN_LEADER:
                return FormDeptAdminLeaderStrategyExecutor.instance.init();
            // 表单人员
            case StrategyType.FORM_USER:
                return FormUserStrategyExecutor.instance.init();
            // N级主管
            case StrategyType.NODE_RELATION_LEADER:
                return NodeRelationLeaderStrategyExecutor.instance.init();
            // 表单部门岗位角色
            case StrategyType.FORM_DEPT_ROLE:
                return FormDeptRoleStrategyExecutor.instance.init();
            //发起人部门岗位角色主管
            case StrategyType.SPONSOR_DEPT_LEADER:
                return SponsorDeptLeaderStrategyExecutor.instance.init();
            //表单组织/门店人员审批
            case StrategyType.APPOINT_USER_ORG:
                // Like every case above, this case returns the held instance; no case builds a new
                // object per call.
                return AppointUserOrgStrategyExecutor.instance.init();
            // Unknown codes, including 0 and negatives, give null rather than an exception, so
            // callers must check the result before use.
            default:
                return null;
        }
    }
}
