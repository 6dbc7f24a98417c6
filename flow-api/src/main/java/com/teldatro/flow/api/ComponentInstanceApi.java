/*
 * Declares a Spring Cloud OpenFeign client for the component-approval-flow service, with each
 * method mapping to one HTTP call under its component/inner path. Most calls either work on flow
 * instances or manage per-enterprise form configurations. The instance calls list actions, apply,
 * pre-apply, check whether an apply is allowed, cancel and approve in batch. The configuration
 * calls read, create, modify, show and delete. Request objects travel as the request body of POST
 * calls and scalar values as query parameters, and every answer is wrapped in BaseResult. The
 * interface keeps no state of its own between calls.
 */
package com.teldatro.flow.api;

import com.teldatro.flow.common.BaseResult;
import com.teldatro.flow.dto.ApplyInstanceRequest;
import com.teldatro.flow.vo.FlowFormEnterpriseConfigVo;
import com.teldatro.flow.vo.FlowInstanceActionVo;
import com.teldatro.flow.vo.FlowInstanceNodeAction;
import com.teldatro.flow.vo.FlowInstanceVo;
import com.teldatro.flow.vo.FlowVo;
import com.teldatro.flow.vo.UserDataMigrationVo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("component-approval-flow")
public interface ComponentInstanceApi {

    /**
     * Sends the whole FlowVo as the POST body and gets a FlowVo back inside BaseResult rather than
     * only a status.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/flow/create")
    BaseResult<FlowVo> createFlow(@RequestBody FlowVo flowVo);

    /**
     * Looks up actions by instance id. FlowInstanceApi declares a call with the same signature
     * against the teldatro-approval-flow service.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/actions")
    BaseResult<List<FlowInstanceActionVo>> actions(@RequestParam(value = "instanceId") Integer instanceId);

    /**
     * Finds actions without an instance id, using business key, form id and enterprise id, all
     * three required.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/getActionsByBusinessKey")
    BaseResult<List<FlowInstanceActionVo>> getActionsByBusinessKey(
            @RequestParam(value = "businessKey") Integer businessKey,
            @RequestParam(value = "formId") Integer formId,
            @RequestParam(value = "enterpriseId") Integer enterpriseId);

    /**
     * All four parameters are optional. It returns FlowInstanceNodeAction items rather than the
     * FlowInstanceActionVo lists of the two calls above.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/nodeActions")
    BaseResult<List<FlowInstanceNodeAction>> nodeActions(
            @RequestParam(value = "instanceId", required = false) Integer instanceId,
            @RequestParam(value = "formId", required = false) Integer formId,
            @RequestParam(value = "businessKey", required = false) Integer businessKey,
            @RequestParam(value = "enterpriseId", required = false) Integer enterpriseId);

    /**
     * The result maps an Integer key to a loose String-to-Object map, so callers read each field
     * by name and cast it.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/getPendingActionsByUserId")
    BaseResult<Map<Integer, Map<String,Object>>> getPendingActionsByUserId(
            @RequestParam(value = "userId") Integer userId,
            @RequestParam(value = "enterpriseId") Integer enterpriseId,
            @RequestParam(value = "actionStatus") Integer actionStatus,
            @RequestParam(value = "category") String category);

    /**
     * Returns only Integer ids, not instance objects. status and formId narrow the search and may
     * be left null.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/getMyInvolvedFlowInstance")
    BaseResult<List<Integer>> getMyInvolvedFlowInstance(
            @RequestParam(value = "userId") Integer userId,
            @RequestParam(value = "status", required = false) Integer status,
            @RequestParam(value = "formId", required = false) Integer formId);

    /**
     * The map of Integer keys to Integer lists travels as the body. comment, locale,
     * approvalStatus and userId are required query parameters, and only enterpriseId may be
     * omitted. The reply is a String-to-String map.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/multiApproval")
    BaseResult<Map<String,String>> multiApproval(@RequestBody Map<Integer, List<Integer>> map,
                                                            @RequestParam(value = "comment") String comment,
                                                            @RequestParam(value = "locale") String locale,
                                                            @RequestParam(value = "approvalStatus") Integer approvalStatus,
                                                            @RequestParam(value = "userId") Integer userId,
                                                            @RequestParam(value = "enterpriseId", required = false) Integer enterpriseId);

    /**
     * apply, judgeCanApply, preApply and cancel all post the same ApplyInstanceRequest type. Of
     * these, apply is the only one whose payload is an Integer.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/apply")
    BaseResult<Integer> apply(@RequestBody ApplyInstanceRequest request);

    /**
     * getFlowFormConfig below returns the same type from the same two ids, but takes them in the
     * reverse order and uses a different path.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/getFlowFormEnterpriseConfig")
    BaseResult<FlowFormEnterpriseConfigVo> getFlowFormEnterpriseConfig(
            @RequestParam(value = "enterpriseId") Integer enterpriseId,
            @RequestParam(value = "formId") Integer formId);

    /**
     * The return type is a raw BaseResult, so the outcome is carried only by the wrapper and no
     * typed payload is declared.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/judgeCanApply")
    BaseResult judgeCanApply(@RequestBody ApplyInstanceRequest request);

    /**
     * Built from the same request type as apply, but returns a full FlowInstanceVo instead of an
     * Integer.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/preApply")
    BaseResult<FlowInstanceVo> preApply(@RequestBody ApplyInstanceRequest request);

    @PostMapping(value = "/component-approval-flow/component/inner/instance/cancel")
    BaseResult cancel(@RequestBody ApplyInstanceRequest applyInstanceRequest);

    /**
     * Keyed only by form and enterprise, not by instance, and returns a raw BaseResult.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/getFlowStatus")
    BaseResult getFlowStatus(
            @RequestParam(value = "formId") Integer formId,
            @RequestParam(value = "enterpriseId") Integer enterpriseId);

    /**
     * Lists the form configurations of one form group for one enterprise. Both ids are required.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/getAllFlowFormByGroupId")
    BaseResult<List<FlowFormEnterpriseConfigVo>> getAllFlowFormByGroupId(
            @RequestParam(value = "formGroupId") Integer formGroupId,
            @RequestParam(value = "enterpriseId") Integer enterpriseId);

    @GetMapping(value = "/component-approval-flow/component/inner/instance/getFlowFormConfig")
    BaseResult<FlowFormEnterpriseConfigVo> getFlowFormConfig(@RequestParam(value = "formId") Integer formId,
                                                             @RequestParam(value = "enterpriseId") Integer enterpriseId);

    /**
     * create, modify and delete all post a FlowFormEnterpriseConfigVo body. Create returns a
     * config, modify returns BaseResult of Void, and delete returns a raw BaseResult.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/createFlowFormConfig")
    BaseResult<FlowFormEnterpriseConfigVo> createFlowFormConfig(@RequestBody FlowFormEnterpriseConfigVo flowFormEnterpriseConfigVo);

    @PostMapping(value = "/component-approval-flow/component/inner/instance/modifyFlowFormConfig")
    BaseResult<Void> modifyFlowFormConfig(@RequestBody FlowFormEnterpriseConfigVo flowFormEnterpriseConfigVo);

    /**
     * Declared as POST, yet it sends no body: all four values go as query parameters, and status
     * and userId are optional.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/showFlowFormConfig")
    BaseResult showFlowFormConfig(@RequestParam(value = "formId") Integer formId,
                                  @RequestParam(value = "enterpriseId") Integer enterpriseId,
                                  @RequestParam(value = "status", required = false) Integer status,
                                  @RequestParam(value = "userId", required = false) Integer userId);

    @PostMapping(value = "/component-approval-flow/component/inner/instance/deleteFlowFormConfig")
    BaseResult deleteFlowFormConfig(@RequestBody FlowFormEnterpriseConfigVo flowFormEnterpriseConfigVo);

    /**
     * The business keys go as a single String parameter, unlike the Integer businessKey used
     * elsewhere in this interface. formId and enterpriseId are required alongside them.
     */
    @GetMapping(value = "/component-approval-flow/component/inner/instance/getInstanceByBusinessKeys")
    BaseResult<List<FlowInstanceVo>> getInstanceByBusinessKeys(@RequestParam(value = "businessKeys") String businessKeys,
                                                               @RequestParam(value = "formId") Integer formId,
                                                               @RequestParam(value = "enterpriseId") Integer enterpriseId);

    /**
     * Takes the same UserDataMigrationVo body as FlowInstanceApi.userDataMigration, but posts it
     * to this service's component path.
     */
    @PostMapping(value = "/component-approval-flow/component/inner/instance/userDataMigration")
    BaseResult userDataMigration(@RequestBody UserDataMigrationVo userDataMigrationVo);
}
