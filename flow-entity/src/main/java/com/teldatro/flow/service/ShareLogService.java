package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.ShareLog;

/**
 * Extends the MyBatis-Plus CRUD service for ShareLog and adds no methods.
 */
public interface ShareLogService extends IService<ShareLog> {

}
