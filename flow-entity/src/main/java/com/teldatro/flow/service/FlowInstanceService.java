/*
 * Extends the MyBatis-Plus CRUD service for FlowInstance with saving, paging, listing and counting
 * driven by a FlowInstanceVo, plus reads bounded by enterprise id or by a LocalDateTime start and
 * end. Because saveOrUpdate, page and list here take the view object, they are overloads alongside
 * the inherited methods of the same names and do not replace them.
 */
package com.teldatro.flow.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.vo.FlowInstanceVo;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public interface FlowInstanceService extends IService<FlowInstance> {

    FlowInstance saveOrUpdate(FlowInstanceVo vo);

    Page<FlowInstance> page(FlowInstanceVo vo);

    List<FlowInstance> list(FlowInstanceVo vo);

    Map<String, Integer> count(FlowInstanceVo vo);

    Integer todoNum(FlowInstanceVo vo);

    /**
     * Status codes are varargs, so callers may pass none, one or several; the user id is a String
     * here, while getOthersOrMyProcessed takes an Integer.
     */
    Boolean hadApplyRecords(Integer flowId, String userId, Integer... status);

    List<FlowInstance> allInstance(LocalDateTime startTime, LocalDateTime endTime);

    List<FlowInstanceVo> customerManageStatistics(Integer enterpriseId, LocalDateTime startTime, LocalDateTime endTime);

    List<Integer> allEnterpriseIds();

    List<FlowInstanceVo>getFlowInstance();

    List<FlowInstance> getOthersOrMyProcessed(Integer enterpriseId,Integer userId,Integer isMyProcessed,Integer flowId,String searchContent);

    List<FlowInstanceVo> getInstancesByTaskId(Integer flowId,String currentNodeId); //获取实例id

    List<FlowInstanceVo> enterpriseFinishedInstances(Integer enterpriseId,LocalDateTime startTime,LocalDateTime endTime);

    FlowInstance getInstanceByBusinessKey(String alarmId,Integer processId,Integer enterpriseId);

    List<Integer> getMyInvolvedFlowInstance(FlowInstanceVo vo);
}
