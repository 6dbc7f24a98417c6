/*
 * Extends the MyBatis-Plus CRUD service for FlowFormField with one lookup that takes a String node
 * id and an Integer instance id and returns FlowFormFieldVo views.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowFormField;
import com.teldatro.flow.vo.FlowFormFieldVo;

import java.util.List;

public interface FlowFormFieldService extends IService<FlowFormField> {

    List<FlowFormFieldVo> nodeFormFieldsPrivilege(String nodeId, Integer instanceId);
}
