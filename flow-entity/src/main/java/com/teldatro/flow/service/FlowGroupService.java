/*
 * Extends the MyBatis-Plus CRUD service for FlowGroup with add and update methods that each take a
 * FlowGroupVo and return the entity.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowGroup;
import com.teldatro.flow.vo.FlowGroupVo;

public interface FlowGroupService extends IService<FlowGroup> {

    FlowGroup add(FlowGroupVo flowGroupVo);

    FlowGroup update(FlowGroupVo flowGroupVo);

}
