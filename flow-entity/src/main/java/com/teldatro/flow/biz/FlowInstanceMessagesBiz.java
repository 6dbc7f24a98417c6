package com.teldatro.flow.biz;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.flow.vo.FlowInstanceMessagesVo;

/**
 * <p>
 * 工作流实例消息 服务类
 * </p>
 *
 */
public interface FlowInstanceMessagesBiz {

    /**
     * 分页
     * @param vo
     * @return
     */
    Page<FlowInstanceMessagesVo> page (FlowInstanceMessagesVo vo);


    /**
     * 标记已读
     * @param vo
     * @return
     */
    Boolean read(FlowInstanceMessagesVo vo);

    /**
     * 待办事项标记已读
     * @param vo
     * @return
     */
    Boolean readTodoMessage(FlowInstanceMessagesVo vo);

    /**
     * 待办事项删除
     * @param messageId
     * @param userId
     * @return
     */
    Boolean delTodoMessage(Integer messageId, Integer userId);
}
