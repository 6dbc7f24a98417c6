package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowUserDataMigrationLog;

import java.util.List;

/**
 * Extends the MyBatis-Plus CRUD service for FlowUserDataMigrationLog with a batchInsert that takes
 * a list of log rows and returns an int.
 */
public interface FlowUserDataMigrationLogService extends IService<FlowUserDataMigrationLog> {

    int batchInsert(List<FlowUserDataMigrationLog> flowUserDataMigrationLogList);
}
