package com.teldatro.flow.biz;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowTaskVo;
import com.teldatro.flow.vo.UserVo;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 流程实例 服务类
 * </p>
 *
 */
public interface FlowInstanceBiz {

    /**
     * 判断当前企业下表单是否被禁用
     * @param vo
     * @return
     */
    Boolean checkCanApply(FlowInstanceVo vo);


    /**
     * 可以提交鉴定
     * @param vo
     */
    void judgeCanApply(FlowInstanceVo vo);


    /**
     * 提交申请 3个功能
     * @param vo
     * @return
     */
    FlowInstanceVo preApply(FlowInstanceVo vo);

    /**
     * 保存草稿
     * @param vo
     * @return
     */
    Boolean draft (FlowInstanceVo vo);

    /**
     * 提交申请
     *
     * @param vo
     * @param submitFlag 草稿提交标志
     * @return
     */
    Integer applyV2(FlowInstanceVo vo, boolean submitFlag);

    /**
     * 同意/驳回
     * @param vo
     * @return
     */
    Boolean approval (FlowInstanceActionVo vo);

    /**
     * 草稿/被驳回，提交申请
     *
     * @param vo
     * @return
     */
    Boolean submit(FlowInstanceActionVo vo);

    /**
     * 撤回
     * @param vo
     * @return
     */
    Boolean cancel (FlowInstanceVo vo, Boolean flag);

    /**
     * 已完成 撤回 将任务状态回退到审批中状态
     * @param vo
     * @return
     */
    public Boolean cancelFinishedInstance (FlowInstanceVo vo);

    /**
     * 驳回
     * @param vo
     * @return
     */
    Boolean back (FlowInstanceActionVo vo);

    /**
     * 转交
     * @param vo
     * @return
     */
    Boolean forward (FlowInstanceActionVo vo);

    /**
     * 重新提交
     * @param vo
     * @return
     */
    Boolean reApply (FlowInstanceVo vo);

    /**
     * 重新提交
     * 合并 保存草稿和提交方法的 所有内容
     *
     * @param vo
     * @return
     */
    Boolean reApplyV2(FlowInstanceVo vo);

    /**
     * The result is a MyBatis-Plus Page whose records are FlowInstanceVo, so callers read the
     * total and the records from the page object rather than from a plain list.
     */
    Page<FlowInstanceVo> page (FlowInstanceVo vo);

    /**
     * Marked deprecated, so the compiler warns at every call site; page and detailList also return
     * FlowInstanceVo and are the options for new callers.
     */
    @Deprecated
    List<FlowInstanceVo> list(FlowInstanceVo vo);


    /**
     * Counts come back keyed by string, and this signature does not fix the key set, so check for
     * a missing key before unboxing, since unboxing a null Integer throws NullPointerException.
     */
    Map<String,Integer> count (FlowInstanceVo vo);

    /**
     * 返回单据列表（没有详情）
     *
     * @param vo
     * @return
     */
    List<FlowInstanceVo> detailList(FlowInstanceVo vo);


    /**
     * 单据详情
     * @param vo
     * @return
     */
    FlowInstanceVo detail (FlowInstanceVo vo, String orderCreateTime);

    /**
     * 根据实例id列表获取distinct的审批流程（用于列表显示）
     */
    Map<Integer, List<FlowInstanceActionVo>> getStepActionsByInstanceIds(List<Integer> instanceIds);

    /**
     * Takes an action rather than an instance; FlowInstanceAction carries the isRead flag and the
     * readTime field that hold read state.
     */
    Boolean read(FlowInstanceActionVo vo);


    /**
     * 获取审批单下面用户
     * @param vo
     * @return
     */
    List<UserVo> actionUsers(FlowInstanceVo vo);

    /**
     * Returns plain strings rather than FlowInstanceVo, so no instance fields beyond those strings
     * reach the caller.
     */
    List<String> getHistoryApplyInstances(FlowInstanceVo flowInstanceVo);


    /**
     * 加签
     *
     * @param vo
     * @return
     */
    Boolean addSign (FlowInstanceActionVo vo);

    /**
     * 转签
     *
     * @param vo
     * @return
     */
    Boolean transferSign (FlowInstanceActionVo vo);

    /**
     * 流程审批
     *
     * @param dto
     * @return
     */
    List<FlowInstance> publishApprovalTask(FlowTaskVo dto);


    /**
     * 该用户提交的流程是否正在审批 用于员工离职功能
     *
     * @return
     * @param userId
     */
    Boolean hasInProgressFlow(Integer userId);

    /**
     * 数据迁移: 替换审批后续节点中原人员为新人员
     *
     * @param oldUserId
     * @param newUserId
     * @param oldUserName
     * @param newUserName
     * @param depName
     * @param enterpriseId
     * @param isNewDepManager 是否设置新人员为部门负责人
     */
    void userDataMigration(Integer oldUserId, Integer newUserId, String oldUserName, String newUserName, String depName,Integer enterpriseId, boolean isNewDepManager);


    /**
     * 修改审批动作人员
     *
     * @param actions
     * @param oldId
     * @param newId
     * @param name
     */
    void modifyApprovalUser(List<FlowInstanceActionVo> actions, Integer oldId, Integer newId, String name);


    /**
     * 数据迁移: 删除提交人已经不是原人员的审批单据
     *
     * @param oldId
     * @param oldUserName
     */
    void deleteApprovalInitiator(Integer oldId, String oldUserName);


    /**
     * 催办功能
     * @param instanceId
     */
    void urge(Integer instanceId,String content, Integer type);

    /**
     * 根据条件查询实例Id
     * @param enterpriseId
     * @param flowId
     * @param status
     * @param title
     * @param formId
     * @param applyUsers
     * @param approvalUsers
     * @param createDate
     * @param finishTime
     * @return
     */
    List<FlowInstance> getInstanceIdAndStatusByConditions(Integer flowId,Integer enterpriseId,Integer status,String title,
            String userStatus,String formId, String applyUsers, String approvalUsers, String
            createDate, String
            finishTime, String approvalNodeName, String objectType);

    /**
     * 获取某个用户待审批流的数量
     *
     * @return
     */
    Integer countPendingActions(Integer userId, Integer enterpriseId);
    /** 先查询出正在审批中整个单据的状态 再查询当前执行 最新一条记录 拼接做出一个map返回给前端做展示
     * 查询当前状态、最近审批人、最近审批结果。
     * 同时查询用户的待办事宜，取最新的一条
     *
     * @param userId
     * @return Map<Integer, Map<String, Object>> instanceActionMap
     */
    Map<Integer, Map<String, Object>> getPendingActionsByUserId(Integer userId,Integer formId, Integer enterpriseId, String flowNo);

    /**
     * 流程批量审批
     * @param instanceUsers
     * @param comment
     * @param userId
     * @return
     */
    Map<String, String> multiApproval(Map<Integer,List<Integer>> instanceUsers, String comment, Integer userId, Integer enterpriseId);
}
