package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.ProcessFormUserValueEditLog;

/**
 * Extends the MyBatis-Plus CRUD service for ProcessFormUserValueEditLog and adds no methods of its
 * own.
 */
public interface ProcessFormUserValueEditLogService extends IService<ProcessFormUserValueEditLog> {

}
