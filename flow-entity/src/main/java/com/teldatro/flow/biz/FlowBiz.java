package com.teldatro.flow.biz;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.flow.vo.FlowFormEnterpriseConfigVo;
import com.teldatro.flow.vo.FlowGroupVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.FlowVo;

import java.util.List;

/**
 * <p>
 * 流程 服务类
 * </p>
 *
 */
public interface FlowBiz {

    /**
     * 创建流程
     */
    FlowVo create(FlowVo vo);

    /**
     * 编辑流程
     */
    FlowVo edit(FlowVo vo);

    /**
     * 移动到另外一个分组
     * @param vo
     * @return
     */
    FlowVo move(FlowVo vo);

    /**
     * 分页查询
     * @param vo
     * @return
     */
    Page list(FlowVo vo);


    /**
     * 流程详情
     * @param vo
     * @return
     */
    FlowVo flowDetail(FlowVo vo);

    /**
     * 获取开始单节点
     * @param vo
     * @return
     */
    FlowNodeVo getStartNode(FlowVo vo);

    /**
     * 我的审批
     * @param vo
     * @return
     */
    List<FlowGroupVo> myFlows(FlowVo vo);

    /**
     * 删除流程
     * @param flowId
     * @return
     */
    FlowVo remove(Integer flowId);

    /**
     * 流程模板关联的流程
     * @param flowVo
     * @return
     */
    List<FlowVo> formFlows(FlowVo flowVo);


    /**
     * 查询单个通过表单模板Id
     * @param formId
     * @return
     */
    Integer getByFormId(Integer formId, Integer enterpriseId);


    /**
     * 根据formId移动单据至默认流程
     * @param formId
     */
    void removeByFormId(Integer formId);


    /**
     * 修改流程名称
     * @param flowId
     * @param flowName
     * @return
     */
    Integer updateName(Integer flowId,String flowName, Integer enterpriseId);

    /**
     * <p>
     * 用户数据迁移
     * </p>
     */
    void userDataMigration(Integer sourceId, Integer targetId,String sourceName, String targetName,Integer enterpriseId);

    /**
     * 查询最新创建的流程
     * @param enterpriseId
     * @return
     */
    Integer latestFlowId(Integer enterpriseId);

    /**
     * 根据企业查询企业流程配置信息
     * @param enterpriseId
     * @return
     */
    List<FlowFormEnterpriseConfigVo> enterpriseFlowFormConfigs(Integer enterpriseId);

    /**
     * 根据企业id 把所有的默认配置 关闭
     * @param enterpriseId
     */
    void setAllEnterpriseDefaultConfig(Integer enterpriseId);

    /**
     * 根据表单 模板查询企业流程配置
     *
     * @param formId
     * @param enterpriseId
     * @return
     */
    FlowFormEnterpriseConfigVo getFlowFormConfig(Integer formId, Integer enterpriseId);

    /**
     * 创建企业流程表单配置
     *
     * @param vo
     */
    void createFlowFormConfig(FlowFormEnterpriseConfigVo vo);

    /**
     * 修改企业流程表单配置信息
     *
     * @param vo
     */
    void modifyFlowFormConfig(FlowFormEnterpriseConfigVo vo);

    /**
     * 修改企业流程表单配置信息
     *
     * @param vo
     */
    void updateFlowFormConfig(FlowFormEnterpriseConfigVo vo);

    /**
     * 根据条件修改企业流程表单配置信息
     *
     * @param id
     * @param formId
     * @param enterpriseId
     */
    void updateFlowFormConfig(Integer id,Integer formId, Integer enterpriseId,Integer status);



}
