package com.teldatro.flow.biz;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.flow.entity.FlowFormDefaultConfig;
import com.teldatro.flow.vo.FlowFormEnterpriseConfigVo;
import com.teldatro.flow.vo.FlowGroupVo;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 分组 服务类
 * </p>
 *
 */
public interface FlowGroupBiz {

    /**
     * 获取分组分页附带流程
     * @param vo
     * @return
     */
    Page list(FlowGroupVo vo);

    /**
     * 新增分组
     * @param vo
     * @return
     */
    FlowGroupVo add(FlowGroupVo vo);

    /**
     * 删除分组
     * @param vo
     * @return
     */
    FlowGroupVo remove(FlowGroupVo vo);

    /**
     * 修改分组
     * @param vo
     * @return
     */
    FlowGroupVo update(FlowGroupVo vo);

    /**
     * 企业流程启用配置
     *
     * @return
     */
    Map<String, List<FlowFormDefaultConfig>> config();


    /**
     * 创建表单 在对应的位置中配置
     *
     * @param vo
     * @return
     */
    FlowFormEnterpriseConfigVo createConfig(FlowFormEnterpriseConfigVo vo);

    /**
     * 验证 根据企业配置查询该表单配置是否启用
     *
     * @param formId
     * @param enterpriseId
     * @return
     */
    boolean showConfig(Integer formId,Integer enterpriseId);

    /**
     * 删除企业表单配置
     *
     * @param formId
     * @param enterpriseId
     * @return
     */
    boolean deleteConfig(Integer formId, Integer enterpriseId);
}
