/*
 * Resolves a node's approvers relative to a store id and a person id that are read from the
 * instance's JSON form data, using keys configured on the node. The node's appoint objects are
 * sorted by type into id lists. These lists go, together with the two form ids, to
 * LazyApprovalUtils.getUserHaveSameDepPrivilege. When that gives nothing, or when there are no
 * appoint objects, BaseUserEmptyStrategy supplies fallback users. An exception is thrown only when
 * that fallback is also empty and neither the node nor the flow allows an empty approver list.
 */
package com.teldatro.flow.strategy;

import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.consts.FlowConstant.AppointObjectType;
import com.teldatro.flow.consts.FlowConstant.ApprovalUserEmptyStrategy;
import com.teldatro.flow.em.I18nExceptionEnum;
import com.teldatro.flow.entity.Flow;
import com.teldatro.flow.exception.CommonException;
import com.teldatro.flow.utils.LazyApprovalUtils;
import com.teldatro.flow.vo.AppointObjects;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowNodeVo;
import com.teldatro.flow.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.util.StringUtils;

public class AppointUserOrgStrategy extends AbstractBaseAppointStrategy {


    @Override
    public List<UserVo> getUsers(FlowNodeVo flowNodeVo, FlowInstanceVo flowInstanceVo, Flow flow) {
        String formDeptKey = flowNodeVo.getFormDeptKey();
        String formUserKey = flowNodeVo.getFormUserKey();
        // Null or empty form data is rejected here, before JSON parsing is attempted.
        if (StringUtils.isEmpty(flowInstanceVo.getFormData())){
            throw new CommonException("表单数据为空",I18nExceptionEnum.FORM_DATA_NOT_EXIST);
        }
        JSONObject jsonObject = JSONObject.parseObject(flowInstanceVo.getFormData());
        // 门店ID
        Integer deptId = jsonObject.getString(formDeptKey) == null ? null:Integer.parseInt(jsonObject.getString(formDeptKey));
        // 人员ID
        Integer userId = jsonObject.getString(formUserKey) == null ? null:Integer.parseInt(jsonObject.getString(formUserKey));
        // Values under the form keys go through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException before this point. Only the case where both values are absent is
        // rejected here; either id on its own is enough.
        if(deptId == null && userId == null){
            throw new CommonException("门店ID或人员ID为空",I18nExceptionEnum.FORM_DATA_NOT_EXIST);
        }

        List<UserVo> users = new ArrayList<>();
        List<AppointObjects> appointObjectList = flowNodeVo.getAppointObjects();
        // With no appoint objects the lookup is skipped and users stays empty, which leads
        // straight to the empty-user fallback below.
        if (CollectionUtils.isNotEmpty(appointObjectList)) {

            //分类指定人员
            List<Integer> userIds = new ArrayList<>();
            List<Integer> roleIds = new ArrayList<>();
            List<Integer> tagIds = new ArrayList<>();
            //组织
            List<Integer> orgIds = new ArrayList<>();
            //部门
            List<Integer> depIds = new ArrayList<>();
            //岗位
            List<Integer> postIds = new ArrayList<>();
            for (AppointObjects appointObjects : appointObjectList) {
                String objectId = appointObjects.getObjectId();
                switch (appointObjects.getObjectType()) {
                    case AppointObjectType.USERID:
                        // Object ids for these types must be decimal integer strings, because
                        // Integer.valueOf throws on anything else.
                        userIds.add(Integer.valueOf(objectId));
                        break;
                    case AppointObjectType.ROLEID:
                        roleIds.add(Integer.valueOf(objectId));
                        break;
                    case AppointObjectType.ORGID:
                    // ORGID and DEPTID share handling, and the prefix picks the list: "O_12" adds
                    // 12 to orgIds and "S_5" adds 5 to depIds. An id with neither prefix is
                    // dropped without error.
                    case AppointObjectType.DEPTID:
                        // O_: 组织
                        if (objectId.startsWith("O_")) {
                            orgIds.add(Integer.valueOf(objectId.replace("O_", "")));
                        }
                        // S_: 门店
                        else if (objectId.startsWith("S_")) {
                            depIds.add(Integer.valueOf(objectId.replace("S_", "")));
                        }
                        break;
                    case AppointObjectType.POSTID:
                        postIds.add(Integer.valueOf(objectId));
                        break;
                    case AppointObjectType.TAGID:
                        tagIds.add(Integer.valueOf(objectId));
                        break;
                    default:
                        // Any other object type aborts resolution for the whole node.
                        throw new CommonException(flowNodeVo.getNodeName()+"("+flowNodeVo.getId()+")"+"指定成员类型错误", I18nExceptionEnum.FLOW_INSTANCE_APPOINT_OBJECT_ERROR,
                                flowNodeVo.getNodeName(), flowNodeVo.getId());
                }
            }
            // Every category list is passed, including empty ones, and the lookup receives the
            // form's person and store ids alongside them.
            users = LazyApprovalUtils.getUserHaveSameDepPrivilege(userId, deptId, userIds, roleIds, tagIds, orgIds, depIds, postIds);
        }
        if (CollectionUtils.isEmpty(users)) {
            // 寻找空节点策略
            users = BaseUserEmptyStrategy.getUserEmptyStrategyUser(flowNodeVo, flowInstanceVo.getEnterpriseId(),flow);
            if (CollectionUtils.isEmpty(users)) {
                // The exception is thrown only if the node's empty strategy is null or below
                // AUTO_PASS, and the flow is null or its exception handling is not TRUE. Otherwise
                // the empty or null fallback result is returned as it is.
                if ((flowNodeVo.getApprovalUserEmptyStrategy() == null || flowNodeVo.getApprovalUserEmptyStrategy() < ApprovalUserEmptyStrategy.AUTO_PASS) && (flow == null || !Boolean.TRUE.equals(flow.getExceptionHandle()))) {
                    throw new CommonException(flowNodeVo.getNodeName() + "(" + flowNodeVo.getId() + ")节点流程配置错误，节点人未设置！请联系管理员！",
                            I18nExceptionEnum.FLOW_NODE_CONFIG_NODE_USER_NOT_SET, flowNodeVo.getNodeName(), flowNodeVo.getId());
                }
            }
            return users;
        }
        return users;
    }
}
