package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowInstanceLog;

/**
 * Extends the MyBatis-Plus CRUD service for FlowInstanceLog and adds no methods.
 */
public interface FlowInstanceLogService extends IService<FlowInstanceLog> {

}
