package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowInstanceAttachments;

/**
 * Extends the MyBatis-Plus CRUD service for FlowInstanceAttachments and adds no methods of its
 * own.
 */
public interface FlowInstanceAttachmentsService extends IService<FlowInstanceAttachments> {

}
