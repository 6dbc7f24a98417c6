package com.teldatro.flow.biz;

import com.teldatro.flow.vo.FlowFormFieldVo;

import java.util.List;

/**
 * <p>
 * 流程模板字段 服务类
 * </p>
 *
 */
public interface FromFieldBiz {

    /**
     * 根据formId 查询模板字段信息
     * 可以根据ArrayType 过滤,不在过滤不返回
     * 如果全部过滤是需要返回vo.id 等于空的待选择 未选择前不能提交
     * @param vo
     * @return
     */
    List<FlowFormFieldVo> fromFields(FlowFormFieldVo vo);

    /**
     * 查询节点关联的字段权限信息
     * @param vo
     * @return
     */
    List<FlowFormFieldVo> nodeFormFieldsPrivilege(FlowFormFieldVo vo);

}
