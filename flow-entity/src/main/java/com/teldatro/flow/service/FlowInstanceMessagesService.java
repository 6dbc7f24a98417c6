package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowInstanceMessages;

/**
 * Extends the MyBatis-Plus CRUD service for FlowInstanceMessages and adds no methods of its own.
 */
public interface FlowInstanceMessagesService extends IService<FlowInstanceMessages> {

}
