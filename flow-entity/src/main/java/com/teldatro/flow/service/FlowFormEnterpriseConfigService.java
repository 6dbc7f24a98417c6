/*
 * Extends the MyBatis-Plus CRUD service for FlowFormEnterpriseConfig. Reads return view objects
 * for a whole enterprise, or a single entity for one enterprise and form id pair, and the writes
 * take those same FlowFormEnterpriseConfigVo views, either as a list or as a single one.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowFormEnterpriseConfig;
import com.teldatro.flow.vo.FlowFormEnterpriseConfigVo;

import java.util.List;

public interface FlowFormEnterpriseConfigService extends IService<FlowFormEnterpriseConfig> {

    List<FlowFormEnterpriseConfigVo> enterpriseFlowFormConfigs(Integer enterpriseId);

    void saveEnterpriseFlowFormConfigs(List<FlowFormEnterpriseConfigVo> formEnterpriseConfigs);

    void setAllEnterpriseDefaultConfig(FlowFormEnterpriseConfigVo formEnterpriseConfig);

    FlowFormEnterpriseConfig enterpriseFlowFormConfig(Integer enterpriseId, Integer formId);
}
