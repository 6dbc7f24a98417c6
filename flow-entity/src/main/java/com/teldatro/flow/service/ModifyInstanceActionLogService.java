package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.ModifyInstanceActionLog;
import com.teldatro.flow.vo.ModifyInstanceActionVo;

import java.util.List;

/**
 * Extends the MyBatis-Plus CRUD service for ModifyInstanceActionLog with a query whose user,
 * status change and flow filters are all passed as Strings, and with a void updateEditId that
 * takes no arguments.
 */
public interface ModifyInstanceActionLogService extends IService<ModifyInstanceActionLog> {

    public List<ModifyInstanceActionVo> getModifyAction(String actionUserId,String statusChange,String flowId);

    public void updateEditId();
}
