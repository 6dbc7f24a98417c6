/*
 * Extends the MyBatis-Plus CRUD service for FlowFormDefaultConfig with one query that takes an
 * enterprise id and a list of flow ids and returns FlowFormEnterpriseConfigVo views.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowFormDefaultConfig;
import com.teldatro.flow.vo.FlowFormEnterpriseConfigVo;

import java.util.List;

public interface FlowFormDefaultConfigService extends IService<FlowFormDefaultConfig> {

    List<FlowFormEnterpriseConfigVo> flowFormDefaultConfigs(Integer enterpriseId,List<Integer> flowIds);

}
