package com.teldatro.flow.utils;

import cn.hutool.http.HtmlUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldatro.flow.consts.FlowConstant.InstanceApprovalStatus;
import com.teldatro.flow.consts.FlowConstant.NodeType;
import com.teldatro.flow.em.WeChatApprovalStatusEnum;
import com.teldatro.flow.entity.FlowFormDefaultConfig;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.event.bus.ActionEvent;
import com.teldatro.flow.event.bus.ActionEventPublisher;
import com.teldatro.flow.vo.JgMsgBody;
import com.teldatro.flow.vo.MailMsgBody;
import com.teldatro.flow.vo.McMsgBody;
import com.teldatro.flow.vo.WbsMsgBody;
import com.teldatro.flow.vo.WeChatMsgBody;
import com.teldatro.messagehub.sdk.MessageHubV2Api;
import com.teldatro.messagehub.sdk.TodoMessageV2Api;
import com.teldatro.messagehub.sdk.model.MessageBody;
import com.teldatro.messagehub.sdk.model.MessageRequest;
import com.teldatro.messagehub.sdk.model.OneTodoMessageSaveRequest;
import com.teldatro.messagehub.sdk.model.ParamContext;
import com.teldatro.messagehub.sdk.model.SubsBuilders;
import com.teldatro.messagehub.sdk.model.TodoMessageSaveRequest;
import com.teldatro.messagehub.sdk.model.TodoMessageSaveResponse;
import com.teldatro.messagehub.sdk.model.TodoMessageTrait;
import com.teldatro.module.shared.BaseResult;
import com.teldatro.organize.common.model.mo.MessageMo;
import com.teldatro.organize.sdk.api.MessageApi;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @ClassName MessageUtils
 * @Description: 消息推送
 */
@Component
public class MessageUtils {
    private static final Logger logger = LoggerFactory.getLogger(MessageUtils.class);

    /**
     * Chinese reminder for the reader's own pending form, with the test login address.
     * getMailMessage replaces the placeholders flowNo and title.
     */
    public static String DEV_MAIL_TEMPLATE = "<html>\n" +
            "<p> \n" +
            "尊敬的用户您好：     \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;【店铺通】有正在等待您处理的表单，请及时处理：</p>\n" +
            "<p>&emsp;&emsp;审批流水号：flowNo</p>\n" +
            "<p>&emsp;&emsp;流程标题：title</p>\n" +
            "<p>&emsp;&emsp;登录网址：<a href=\"http://test.storehub.example\">http://test.storehub.example</a></p>\n" +
            "<p>\n" +
            "谢谢！\n" +
            "</p>\n" +
            "</html>";

    /**
     * Formal-environment twin of DEV_MAIL_TEMPLATE, with the same flowNo and title placeholders.
     */
    public static String FROMAL_MAIL_TEMPLATE = "<html>\n" +
            "<p> \n" +
            "尊敬的用户您好：     \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;【店铺通】有正在等待您处理的表单，请及时处理：</p>\n" +
            "<p>&emsp;&emsp;审批流水号：flowNo</p>\n" +
            "<p>&emsp;&emsp;流程标题：title</p>\n" +
            "<p>&emsp;&emsp;登录网址：<a href=\"http://www.storehub.example\">www.storehub.example</a></p>\n" +
            "<p>\n" +
            "谢谢！\n" +
            "</p>\n" +
            "</html>";

    /**
     * Chinese reminder about a form waiting for another person, with the test login address.
     * getAppointMailMessage fills userName, flowNo and title.
     */
    public static String DEV_APPOINT_MAIL_TEMPLATE = "<html>\n" +
            "<p> \n" +
            "尊敬的用户您好：     \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;【店铺通】有正在等待userName处理的表单，请及时提醒：</p>\n" +
            "<p>&emsp;&emsp;审批流水号：flowNo</p>\n" +
            "<p>&emsp;&emsp;流程标题：title</p>\n" +
            "<p>&emsp;&emsp;登录网址：<a href=\"http://test.storehub.example\">http://test.storehub.example</a></p>\n" +
            "<p>\n" +
            "谢谢！\n" +
            "</p>\n" +
            "</html>";

    /**
     * Formal-environment twin of DEV_APPOINT_MAIL_TEMPLATE, with the same three placeholders.
     */
    public static String FROMAL_APPOINT_MAIL_TEMPLATE = "<html>\n" +
            "<p> \n" +
            "尊敬的用户您好：     \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;【店铺通】有正在等待userName处理的表单，请及时提醒：</p>\n" +
            "<p>&emsp;&emsp;审批流水号：flowNo</p>\n" +
            "<p>&emsp;&emsp;流程标题：title</p>\n" +
            "<p>&emsp;&emsp;登录网址：<a href=\"http://www.storehub.example\">www.storehub.example</a></p>\n" +
            "<p>\n" +
            "谢谢！\n" +
            "</p>\n" +
            "</html>";

    /**
     * English version of DEV_MAIL_TEMPLATE. Its title placeholder is ProcessTitle, not title.
     */
    public static String DEV_MAIL_TEMPLATE_ENGLISH = "<html>\n" +
            "<p> \n" +
            "Greetings to our esteemed users: \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;[StoreHub] has forms that are waiting for you to process, please process them in a timely manner: </p>\n" +
            "<p>&emsp;&emsp;Approval flow number: flowNo</p>\n" +
            "<p>&emsp;&emsp;Process title: ProcessTitle</p>\n" +
            "<p>&emsp;&emsp;Login URL: <a href=\"http://test.storehub.example\">http://test.storehub.example</a></p>\n" +
            "<p>\n" +
            "Thanks!\n" +
            "</p>\n" +
            "</html>";

    /**
     * Formal-environment English template, filled through flowNo and ProcessTitle.
     */
    public static String FORMAL_MAIL_TEMPLATE_ENGLISH = "<html>\n" +
            "<p> \n" +
            "Greetings to our esteemed users: \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;[StoreHub] has forms that are waiting for you to process, please process them in a timely manner: </p>\n" +
            "<p>&emsp;&emsp;Approval flow number: flowNo</p>\n" +
            "<p>&emsp;&emsp;Process title: ProcessTitle</p>\n" +
            "<p>&emsp;&emsp;Login URL: <a href=\"http://www.storehub.example\">www.storehub.example</a></p>\n" +
            "<p>\n" +
            "Thanks!\n" +
            "</p>\n" +
            "</html>";

    /**
     * English appoint template with the test login address, filled through userName, flowNo and
     * ProcessTitle.
     */
    public static String DEV_APPOINT_MAIL_TEMPLATE_ENGLISH = "<html>\n" +
            "<p> \n" +
            "Greetings to our esteemed users: \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;Please be reminded that there are forms that are waiting for userName to be processed by [StoreHub]: </p>\n" +
            "<p>&emsp;&emsp;Approval flow number: flowNo</p>\n" +
            "<p>&emsp;&emsp;Process title: ProcessTitle</p>\n" +
            "<p>&emsp;&emsp;Login URL:<a href=\"http://test.storehub.example\">http://test.storehub.example</a></p>\n" +
            "<p>\n" +
            "Thanks!\n" +
            "</p>\n" +
            "</html>";

    /**
     * Formal-environment English appoint template, with the same placeholders as its dev twin.
     */
    public static String FORMAL_APPOINT_MAIL_TEMPLATE_ENGLISH = "<html>\n" +
            "<p> \n" +
            "Greetings to our esteemed users: \n" +
            "</p>\n" +
            "<p>&emsp;&emsp;Please be reminded that there are forms that are waiting for userName to be processed by [StoreHub]: </p>\n" +
            "<p>&emsp;&emsp;Approval flow number: flowNo</p>\n" +
            "<p>&emsp;&emsp;Process title: ProcessTitle</p>\n" +
            "<p>&emsp;&emsp;Login URL:<a href=\"http://www.storehub.example\">www.storehub.example</a></p>\n" +
            "<p>\n" +
            "Thanks!\n" +
            "</p>\n" +
            "</html>";

    /**
     * Environment names that select the formal mail templates. Every other value of project.env
     * counts as dev.
     */
    public static String FORMAL = "formal-k8s";

    public static String CANARY = "canary-k8s";

    /**
     * Message type used only by the public sendWebSocket overload. getWbsMsgBody sets its own
     * fixed code instead.
     */
    public static String WBS_MSGTYPE = "5101";

    @Autowired
    private MessageApi messageApi;

    /**
     * Backs i18Message, which resolves every localized title and body text here.
     */
    @Autowired
    private MessageSource messageSource;

    @Autowired
    private MessageHubV2Api messageHubV2Api;

    @Autowired
    private TodoMessageV2Api todoMessageV2Api;

    /**
     * Written once in init and only read afterwards, including from inside the async tasks.
     */
    private static MessageUtils utils;

    /**
     * The mail getters call equals on this value to choose between dev and formal templates.
     */
    @Value("${project.env}")
    private String env;

    /**
     * Base address only. init stores it with the send path appended, so a property that already
     * ends with that path would get it twice.
     */
    @Value("${websocketUrl}")
    private String websocketUrl;

    @Value("${project.weChat.url}")
    private String weChatUrl;

    @Value("${project.weChat.templateId}")
    private String weChatTemplateId;

    @Value("${project.weChat.templateMsgUrl}")
    private String weChatTemplateMsgUrl;

    /**
     * Message type that the private sendWebSocket overload passes to sendWebSocketMessage for each
     * user.
     */
    private static final String MESSAGE_TYPE_NEW  = "1000";

    private static final String MESSAGE_TYPE_READ = "1006";

    @PostConstruct
    public void init() {
        // Static methods reach the injected beans through this instance. Calling any of them
        // before the bean is initialised fails with a NullPointerException on utils.
        utils = this;
        utils.messageApi = messageApi;
        utils.env = env;
        // The endpoint path is appended once here. sendWebSocketMessage posts to the full URL as
        // stored.
        utils.websocketUrl = websocketUrl + "/websocket/sendMessageToUser";
        utils.messageSource = messageSource;
        utils.messageHubV2Api = messageHubV2Api;
        utils.todoMessageV2Api = todoMessageV2Api;
        utils.weChatUrl = weChatUrl;
        utils.weChatTemplateId = weChatTemplateId;
        utils.weChatTemplateMsgUrl = weChatTemplateMsgUrl;
    }

    public static void sendToDoMessageV2(List<Integer> notifyUsers,
                                         String objectIds,
                                         String todoContent,
                                         FlowInstance instance,
                                         Integer subId,
                                         LocalDateTime endTime,
                                         boolean isCC,
                                         Locale locale,
                                         JgMsgBody jgMsgBody,
                                         McMsgBody mcMsgBody,
                                         MailMsgBody mailMsgBody,
                                         WbsMsgBody wbsMsgBody,
                                         WeChatMsgBody weChatMsgBody,
                                         String objectType,
                                         String categoryType){
        try {
            CompletableFutureUtils.runAsync(() -> {
                MessageRequest messageRequest = getMessageRequest(notifyUsers,locale,jgMsgBody,mcMsgBody,mailMsgBody,wbsMsgBody,weChatMsgBody,instance.getEnterpriseId(), objectType, categoryType);
                TodoMessageTrait.TodoMsgRequestModel todoMsgRequestModel = new TodoMessageTrait.TodoMsgRequestModel();
                // Approvers become target users. For a copy (isCC) the users go to the cc list
                // instead, and the target list is set to an empty list rather than left unset.
                if (!isCC) {
                    todoMsgRequestModel.setTargetUserIdList(notifyUsers);
                }else {
                    todoMsgRequestModel.setCcUserIdList(notifyUsers);
                    todoMsgRequestModel.setTargetUserIdList(new ArrayList<>());
                }
                todoMsgRequestModel.setEnterpriseId(instance.getEnterpriseId());
                todoMsgRequestModel.setContent(todoContent);
                todoMsgRequestModel.setObjectType(objectType);
                todoMsgRequestModel.setCategory(categoryType);
                // objectType, the instance id, subId and objectIds set here are the same kinds of
                // values that completeTodoMessage and deleteTodoMessage take later.
                todoMsgRequestModel.setObjectId(instance.getId());
                todoMsgRequestModel.setSubId(subId);
                todoMsgRequestModel.setObjectIds(objectIds);
                todoMsgRequestModel.setDetails(JSONObject.toJSONString(instance));
                todoMsgRequestModel.setEndTime(endTime);
                todoMsgRequestModel.setApproveFlag(1);
                TodoMessageSaveRequest todoMessageSaveRequest = new TodoMessageSaveRequest();
                todoMessageSaveRequest.setMessageRequest(messageRequest);
                todoMessageSaveRequest.setTodoMsgRequestModel(todoMsgRequestModel);
                logger.info("推送待办 todoMessageSaveRequest Param:{}", JSONObject.toJSONString(todoMessageSaveRequest));
                BaseResult<TodoMessageSaveResponse> baseResult = utils.todoMessageV2Api.saveTodoMessage(OneTodoMessageSaveRequest.from(todoMessageSaveRequest));
                // A null result and an error result are both treated as failure. Either way the
                // outcome is only logged, never returned to the caller.
                if (baseResult == null || baseResult.getIsError()) {
                    logger.info("推送待办中心失败, 推送人员:{}, 返回结果:{}", notifyUsers, JSONObject.toJSONString(baseResult));
                } else {
                    logger.info("推送待办中心成功, 推送人员:{}, 推送结果:{}", notifyUsers, JSONObject.toJSONString(baseResult));
                }
            });
        } catch (Exception e) {
            logger.error("推送待办中心异常, message :{} ", notifyUsers);
            logger.error("推送待办中心异常错误信息：", e);
        }
    }

    /**
     * Fire-and-forget: the result is only logged, and the caller gets no success signal.
     */
    public static void completeTodoMessage(String objectType, Integer objectId, String objectIds, Integer subId, Integer targetUserId, Integer srcUserId, boolean deleteMsgFlag) {
        logger.info("completeTodoMessage param[objectId:{}, subId:{}, targetUserId:{}]", objectId, subId, targetUserId);
        CompletableFutureUtils.runAsync(() -> {
            // Every argument goes straight to the SDK without checks, so null ids reach the
            // service unchanged.
            BaseResult<Boolean> booleanBaseResult = utils.todoMessageV2Api.completeTodoMessage(objectType, objectId, objectIds, subId, targetUserId, srcUserId, deleteMsgFlag);
            if (booleanBaseResult == null || booleanBaseResult.getIsError()) {
                logger.error("完成待办推送失败, instanceId :{} , 错误信息：{}", objectId, JSONObject.toJSONString(booleanBaseResult));
            }else {
                logger.info("完成待办推送成功, instanceId :{} , 返回结果：{}", objectId, JSONObject.toJSONString(booleanBaseResult));
            }
        });
    }

    /**
     * Fire-and-forget like completeTodoMessage. Failures appear only in the log.
     */
    public static void deleteTodoMessage(String objectType, Integer objectId, String objectIds, Integer subId, Integer targetUserId, Integer srcUserId, boolean deleteMsgFlag) {
        logger.info("deleteTodoMessage param[objectId:{}, subId:{}, targetUserId:{}]", objectId, subId, targetUserId);
        CompletableFutureUtils.runAsync(() -> {
            // Same argument list as completeTodoMessage, but it calls the SDK's delete operation.
            BaseResult<Boolean> booleanBaseResult = utils.todoMessageV2Api.deleteTodoMessage(objectType, objectId, objectIds, subId, targetUserId, srcUserId, deleteMsgFlag);
            if (booleanBaseResult == null || booleanBaseResult.getIsError()) {
                logger.error("删除待办推送失败, instanceId :{} , 错误信息：{}", objectId, JSONObject.toJSONString(booleanBaseResult));
            }else {
                logger.info("删除待办推送成功, instanceId :{} , 返回结果：{}", objectId, JSONObject.toJSONString(booleanBaseResult));
            }
        });
    }

    /**
     * Passes completeUserIdList, deleteOtherUser and deleteMsgFlag to
     * completeTodoMessageAndDelIfPossible, then publishes actionEvent. Both steps run in one async
     * task, so the event goes out only after the service call has returned or thrown.
     */
    public static void completeDelAndSendTodoMessage(String objectType, Integer objectId, String objectIds, Integer subId, Integer srcUserId, List<Integer> completeUserIdList,boolean deleteOtherUser
            , boolean deleteMsgFlag, ActionEvent actionEvent) {
        logger.info("completeTodoMessageAndDelIfPossible param[objectId:{}, subId:{}, completeUserIdList:{}]", objectId, subId, completeUserIdList);
        CompletableFutureUtils.runAsync(() -> {
            // The call is wrapped separately so that a thrown exception is only logged and the
            // event below is still published.
            try {
                BaseResult<Boolean> booleanBaseResult = utils.todoMessageV2Api.completeTodoMessageAndDelIfPossible(objectType, objectId, objectIds, subId, srcUserId, completeUserIdList, deleteOtherUser, deleteMsgFlag);
                if (booleanBaseResult == null || booleanBaseResult.getIsError()) {
                    logger.error("完成待办并删除其他人待办推送失败, instanceId :{} , 错误信息：{}", objectId, JSONObject.toJSONString(booleanBaseResult));
                }else {
                    logger.info("完成待办并删除其他人待办推送成功, instanceId :{} , 返回结果：{}", objectId, JSONObject.toJSONString(booleanBaseResult));
                }
            } catch (Exception e) {
                logger.error("完成待办并删除其他人待办推送异常 :{} ", e);
            }
            // The event is published after the completion call has returned or failed, whatever
            // the outcome. A null event is skipped.
            if (actionEvent != null) {
                ActionEventPublisher.getInstance().publish(actionEvent);
            }
        });
    }

    public static void sendCompositeMsg(List<Integer> notifyUsers, Locale locale, JgMsgBody jgMsgBody, McMsgBody mcMsgBody, MailMsgBody mailMsgBody, WbsMsgBody wbsMsgBody,WeChatMsgBody weChatMsgBody, Integer enterpriseId, String objectType, String categoryType) {
        try {
            CompletableFutureUtils.runAsync(() -> {
                MessageRequest messageRequest = getMessageRequest(notifyUsers, locale, jgMsgBody, mcMsgBody, mailMsgBody, wbsMsgBody,weChatMsgBody, enterpriseId, objectType, categoryType);
                logger.info("发送组合消息 sendCompositeMsg Param:{}", JSONObject.toJSONString(messageRequest));
                BaseResult<String> baseResult = utils.messageHubV2Api.send(messageRequest);
                if (baseResult != null && !baseResult.getIsError()) {
                    logger.info("推送消息中心成功, message :{} , 返回结果：{}", notifyUsers, JSONObject.toJSONString(baseResult));
                }else {
                    logger.error("推送消息中心失败, message :{} , 错误信息：{}", notifyUsers, JSONObject.toJSONString(baseResult));
                }
            });
        } catch (Exception e) {
            logger.error("推送消息中心异常, message :{} ", notifyUsers);
            logger.error("推送消息中心异常错误信息：", e);
        }
    }

    /**
     * Public overload that sends a fixed reminder through the message hub. It differs from the
     * private overload, which posts each user's full message to the websocket endpoint.
     */
    public static void sendWebSocket(List<Integer> notifyUsers) {
        try {
            CompletableFutureUtils.runAsync(() -> {
                // A fixed placeholder text is sent with message type WBS_MSGTYPE to web, iOS,
                // Android and Harmony clients.
                MessageRequest messageRequest = SubsBuilders.flightWBS().toUserIdList(notifyUsers).content(new ParamContext().plainText("审批待办提醒-content")).messageType(WBS_MSGTYPE).client("web", "iOS", "Android", "Harmony").build();
                logger.info("推送wbs sendWebSocket Param:{}", JSONObject.toJSONString(messageRequest));
                BaseResult<String> baseResult = utils.messageHubV2Api.send(messageRequest);
                if (baseResult != null && !baseResult.getIsError()) {
                    logger.info("推送wbs成功, message :{} , 返回结果：{}", notifyUsers, JSONObject.toJSONString(baseResult));
                }else {
                    logger.error("推送wbs失败, message :{} , 错误信息：{}", notifyUsers, JSONObject.toJSONString(baseResult));
                }
            });
        } catch (Exception e) {
            logger.error("推送wbs异常, message :{} ", notifyUsers);
            logger.error("推送wbs异常错误信息：", e);
        }
    }

    /**
     * Builds one composite request. The jg, wbs and mail channels are added only when their body
     * is non-null. The mc channel is always added, so mcMsgBody must not be null.
     */
    private static MessageRequest getMessageRequest(List<Integer> notifyUsers, Locale locale, JgMsgBody jgMsgBody, McMsgBody mcMsgBody, MailMsgBody mailMsgBody, WbsMsgBody wbsMsgBody,WeChatMsgBody weChatMsgBody, Integer enterpriseId, String objectType, String categoryType) {
        // Each request gets a fresh random UUID as its group and the source and tag
        // component-approval-flow. A null locale falls back to Locale.CHINA.
        SubsBuilders.CompositeBuilder compositeBuilder = SubsBuilders.composite(objectType)
                .from("component-approval-flow")
                .toUserIdList(notifyUsers)
                .locale(locale == null ? Locale.CHINA : locale)
                .group(UUID.randomUUID().toString())
                .tagList(Arrays.asList("component-approval-flow", "composite"));
        // The jg channel takes title and content as plain text and attaches the MessageBody
        // prepared by getJgMsgBody.
        if (jgMsgBody != null) {
            compositeBuilder
                    .jg()
                    .title(new ParamContext().plainText(jgMsgBody.getTitle()))
                    .content(new ParamContext().plainText(jgMsgBody.getContent()))
                    .messageBody(jgMsgBody.getMessageBody())
                    .ok();
        }
        if (wbsMsgBody != null) {
            // The wbs content object is serialised to JSON and then sent as plain text.
            // getClientType must be non-null because it is converted to an array.
            compositeBuilder
                    .wbs()
                    .content(new ParamContext().plainText(JSON.toJSONString(wbsMsgBody.getContent())))
                    .client(wbsMsgBody.getClientType().toArray(new String[] {}))
                    .messageType(wbsMsgBody.getMessageType())
                    .ok();
        }
        if (mailMsgBody != null) {
            // The mail content type is html when getHtml is true and text otherwise. The title and
            // content are passed as plain-text parameters either way.
            compositeBuilder
                    .mail()
                    .title(new ParamContext().plainText(mailMsgBody.getTitle()))
                    .content(new ParamContext().plainText(mailMsgBody.getContent()))
                    .contentType(mailMsgBody.getHtml()? MessageRequest.MailAttach.ContentType.html : MessageRequest.MailAttach.ContentType.text)
                    .ok();
        }
        // The mc block always carries approveFlag true. The jump URL from getMcMsgBody is stored
        // as mcDescription, and the jsonData string as mcJsonData.
        compositeBuilder
                .mc()
                .ok()
                .mcTitle(new ParamContext().plainText(mcMsgBody.getTitle()))
                .mcContent(new ParamContext().plainText(mcMsgBody.getContent()))
                .mcObjectType(mcMsgBody.getObjectType())
                .mcCategory(mcMsgBody.getCategoryType())
                .mcObjectId(mcMsgBody.getObjectId())
                .mcSubId(mcMsgBody.getSubId())
                .mcHidden(mcMsgBody.isMcHidden())
                .mcJsonData(mcMsgBody.getJsonData())
                .approveFlag(true)
                .mcDescription(mcMsgBody.getJumpUrl());
        return compositeBuilder.build();
    }

    /**
     * Builds one MessageMo per user with a fixed object type, category and title, and posts each
     * one to the websocket endpoint at once inside the loop. A null or empty notifyUsers sends
     * nothing.
     */
    private static void sendWebSocket(List<Integer> notifyUsers, String content, String createTime, Integer enterpriseId,
                                      Integer objectId,Integer actionId,String details,int isExecutor,String jumpUrl){
        List<MessageMo> messagesPojos=new ArrayList<>();
        if(!CollectionUtils.isEmpty(notifyUsers)){
            for(Integer userId : notifyUsers){
                MessageMo messagesPojo=new MessageMo();
                messagesPojo.setTargetUserId(userId);
                messagesPojo.setContent(content);
                messagesPojo.setCreateTime(createTime);
                messagesPojo.setStatus(0);
                messagesPojo.setEnterpriseId(enterpriseId);
                messagesPojo.setObjectType("OA_Approval_Notify");
                messagesPojo.setCategory("TYPE_OA_APPROVAL");
                messagesPojo.setObjectId(objectId);
                messagesPojo.setTitle("OA审批");
                messagesPojo.setIsTodoMessage(0);
                messagesPojo.setSubId(actionId);
                messagesPojo.setDetails(details);
                messagesPojo.setIsExecutor(isExecutor);
                messagesPojo.setJsonText(jumpUrl);
                messagesPojos.add(messagesPojo);
                // The MessageMo is serialised to JSON and becomes the message form field, sent
                // with MESSAGE_TYPE_NEW.
                sendWebSocketMessage(userId,JSONObject.toJSONString(messagesPojo),MESSAGE_TYPE_NEW);
            }
        }

    }

    /**
     * Posts form fields to the websocket endpoint. Errors are logged and swallowed, so one failing
     * user does not stop the loop in sendWebSocket.
     */
    public static void sendWebSocketMessage(Integer userId,String message,String messageType){
        // The clients field is always Android,iOS. HttpUtil.post with a Map sends the entries as
        // form parameters to the full endpoint built in init.
        Map<String, Object> map = new HashMap<>();
        map.put("clients", "Android,iOS");
        map.put("message", message);
        map.put("messageType", messageType);
        map.put("userId",userId);
        try {
            String post = HttpUtil.post(utils.websocketUrl, map);
            logger.info("userId: {} ,websocket推送结果：{}",userId, post);
        } catch (Exception e) {
            logger.error("userId: {} ,websocket推送异常：{}",userId, e);
        }
    }

    /**
     * 获取邮件消息内容
     */
    public static String getMailMessage(String no,String title,Locale locale){
        // Values are HTML-escaped before they are substituted, because the result is sent as an
        // HTML mail body.
        no = HtmlUtil.escape(no);
        title = HtmlUtil.escape(title);
        // Example: env canary-k8s, Locale.CHINA, no A-7 and title Leave give the formal Chinese
        // template with 审批流水号：A-7 and 流程标题：Leave.
        String mailMessage = "";
        // Only the country code decides the language. zh_CN gets Chinese, while Locale.CHINESE (no
        // country) and every other locale get English. A null locale throws here.
        if(locale.getCountry().equals("CN")){
            // Only env values formal-k8s and canary-k8s pick the formal template. Any other value,
            // including a misspelled one, gets the dev template with the test login URL.
            mailMessage = !utils.env.equals(FORMAL) && !utils.env.equals(CANARY)? DEV_MAIL_TEMPLATE.replace("flowNo",no).replace("title",title):FROMAL_MAIL_TEMPLATE.replace("flowNo",no).replace("title",title);
        }else{
            // English templates use the placeholder ProcessTitle because the literal word "title"
            // also appears in the "Process title:" label, and String.replace substitutes every
            // occurrence.
            mailMessage = !utils.env.equals(FORMAL) && !utils.env.equals(CANARY)? DEV_MAIL_TEMPLATE_ENGLISH.replace("flowNo",no).replace("ProcessTitle",title):FORMAL_MAIL_TEMPLATE_ENGLISH.replace("flowNo",no).replace("ProcessTitle",title);
        }
        return mailMessage;
    }

    /**
     * 获取委托人邮件消息内容
     */
    public static String getAppointMailMessage(String userName,String no,String title,Locale locale){
        // userName is escaped like the others because it is inserted into the HTML body as well.
        userName = HtmlUtil.escape(userName);
        no = HtmlUtil.escape(no);
        title = HtmlUtil.escape(title);

        String mailMessage = "";
        // Uses the same language and environment choice as getMailMessage. userName is replaced
        // first, then flowNo, then the title placeholder.
        if(locale.getCountry().equals("CN")){
            mailMessage = !utils.env.equals(FORMAL) && !utils.env.equals(CANARY)? DEV_APPOINT_MAIL_TEMPLATE.replace("userName",userName).replace("flowNo",no).replace("title",title):FROMAL_APPOINT_MAIL_TEMPLATE.replace("userName",userName).replace("flowNo",no).replace("title",title);
        }else{
            // Same placeholder rule as getMailMessage: English templates use ProcessTitle so the
            // "Process title" label stays intact.
            mailMessage = !utils.env.equals(FORMAL) && !utils.env.equals(CANARY)? DEV_APPOINT_MAIL_TEMPLATE_ENGLISH.replace("userName",userName).replace("flowNo",no).replace("ProcessTitle",title):FORMAL_APPOINT_MAIL_TEMPLATE_ENGLISH.replace("userName",userName).replace("flowNo",no).replace("ProcessTitle",title);
        }
        return mailMessage;
    }

    /**
     * Packs title and content for the jg channel. The inner MessageBody carries a fixed type code,
     * the instance id as its id, and jsonStr unchanged.
     */
    public static JgMsgBody getJgMsgBody(String title, String content, String jsonStr, Integer instanceId){
        MessageBody messageBody = new MessageBody();
        messageBody.setType(176);
        // The push title field receives content, not title. title goes only to JgMsgBody.
        messageBody.setTitleStr(content);
        messageBody.setJsonStr(jsonStr);
        messageBody.setId(instanceId);
        // getMessageRequest later reads the title, content and this MessageBody back from the
        // JgMsgBody.
        return new JgMsgBody(title,content,messageBody);
    }

    /**
     * Turns an instance into the mc channel body. nodeType sets screenChoose both in the formatted
     * jump URL and in jsonData, and subId, objectType and category pass through unchanged.
     */
    public static McMsgBody getMcMsgBody(FlowInstance flowInstance, String title, String content, String jumpUrl,int nodeType, boolean mcHidden,Long subId, String objectType, String category){
        String jumpURL = getJumpUrl(jumpUrl,flowInstance,nodeType);
        // The jsonData fields repeat the same four values that getJumpUrl formats into the jump
        // URL.
        JSONObject jsonData = new JSONObject().fluentPut("formId", flowInstance.getBussinessKey())
                .fluentPut("flowId", flowInstance.getId())
                .fluentPut("screenChoose", getScreenChoose(nodeType))
                .fluentPut("groupId", flowInstance.getEnterpriseId())
                .fluentPut("type", "flowList")
                .fluentPut("envMessage", 1);
        // The id goes through String.valueOf and Long.parseLong, so a null instance id becomes
        // "null" and throws NumberFormatException.
        return new McMsgBody(title,content, objectType, category,Long.parseLong(String.valueOf(flowInstance.getId())),subId,jumpURL,mcHidden, JSON.toJSONString(jsonData));
    }

    public static WbsMsgBody getWbsMsgBody(String title){
        // The title becomes the wbs body, with a fixed type code and the clients web, iOS and
        // Android. Harmony is not included, unlike the public sendWebSocket.
        return new WbsMsgBody(title,"10000", Arrays.asList("web","iOS","Android"));
    }

    public static MailMsgBody getMailMsgBody(Locale locale,String content,String message){
        // The third constructor argument is always true. getMessageRequest picks the html mail
        // type when getHtml is true, which matches the HTML produced by getMailMessage.
        return new MailMsgBody(message,content,true);
    }

    public static WeChatMsgBody getWeChatMsgBody(FlowInstance flowInstance,WeChatApprovalStatusEnum weChatApprovalStatusEnum,Integer actionStatus){
        // Copies business key, id, title and apply time from the instance, and adds the given
        // status enum and actionStatus.
        return new WeChatMsgBody(flowInstance.getBussinessKey(),flowInstance.getId(),flowInstance.getTitle(),flowInstance.getApplyTime(),weChatApprovalStatusEnum,actionStatus);
    }

    /**
     * jumpUrl is a String.format pattern with four positional arguments in this order: business
     * key, instance id, screenChoose, enterprise id. For example, "%s/%s/%s/%s" with key "F1", id
     * 9, nodeType 5 and enterprise 2 gives "F1/9/3/2".
     */
    public static String getJumpUrl(String jumpUrl,FlowInstance instance,Integer nodeType){
        Integer screenChoose = getScreenChoose(nodeType);
        // String.format ignores surplus arguments, so a pattern with fewer than four %s simply
        // drops the later values. A pattern with more than four throws
        // MissingFormatArgumentException.
        return String.format(jumpUrl,instance.getBussinessKey(),instance.getId(),screenChoose,instance.getEnterpriseId());
    }

    /**
     * Mapping: 1 → 4, 3 and 4 → 1, 5 → 3, and any other value → 1. A null nodeType throws when it
     * is unboxed for the switch.
     */
    public static Integer getScreenChoose(Integer nodeType){
        Integer screenChoose = 1;
        switch (nodeType){
            case NodeType.START:
                screenChoose = 4;
                break;
            case NodeType.APPROVER:
                screenChoose = 1;
                break;
            case NodeType.HANDLER:
                screenChoose = 1;
                break;
            case NodeType.CCTO:
                screenChoose = 3;
                break;
            default:
                break;
        }
        return screenChoose;
    }

    /**
     * 根据模块获取消息的标题
     * @param objectType
     * @return
     */
    public static String getMessageTitle(Locale locale,String objectType){
        // Every known objectType resolves through i18Message, so a missing key for the locale
        // throws instead of returning the empty default.
        String title = "";
        // An unknown objectType returns an empty title. A null objectType throws, because switch
        // on a String dereferences it.
        switch (objectType){
            case "FRANCHISEES_REGISTRATION_APPLY" :
                title = utils.i18Message(locale,"message.franchisees.register.title");
                break;
            case "FRANCHISEES_ADDRESS_SAVE" :
                title = utils.i18Message(locale,"message.franchisees.address.title");
                break;
            case "TYPE_APPLY_SYSTEM_NOTIFY":
                title = utils.i18Message(locale,"message.attendance.title");
                break;
            case "CERTIFICATE_TYPE_EXAMINE":
                title = utils.i18Message(locale, "message.certificate.title");
                break;
            case "CERTIFICATE_TYPE_USER_EXAMINE":
                title = utils.i18Message(locale, "message.certificate.user.title");
                break;
            default:break;
        }
        return title;
    }

    /**
     * 获取发起人接受的消息
     * @param locale
     * @param instance
     * @param comment
     * @return
     */
    public static String getApplyUserMessage(Locale locale, FlowFormDefaultConfig flowFormDefaultConfig,FlowInstance instance,String comment){
        String message = "";
        flowFormDefaultConfig.getObjectTypeMsg();
        //审批的状态  2 通过 3 驳回
        if(instance.getApprovalStatus().equals(InstanceApprovalStatus.AGREED)){
            message = utils.i18Message(locale,"message.franchisees.register.pass",instance.getTitle());
        } else if(instance.getApprovalStatus().equals(InstanceApprovalStatus.REJECTED)) {
            String rejectReason = "";
            // The reject reason is appended only when a comment is present. Otherwise the message
            // ends after the reject text.
            if(!StringUtils.isEmpty(comment)) {
                rejectReason = utils.i18Message(locale, "message.franchisees.register.reject.reason",comment);
            }
            // Example: status 3 with comment "wrong amount" gives the reject text for the title
            // followed directly by the reason text, with no separator added here. A non-empty
            // msgParam is then added after a newline.
            message = utils.i18Message(locale,"message.franchisees.register.reject",instance.getTitle()) + rejectReason;
        } else {
            // Statuses other than 2 and 3 return an empty string, and msgParam is not appended.
            return message;
        }
        // extraInfo must parse as a JSON object. When it has a non-empty msgParam, that text is
        // appended on a new line.
        if(!StringUtils.isEmpty(instance.getExtraInfo())) {
            // parseObject throws on text that is not a JSON object, so a malformed extraInfo fails
            // the whole message build.
            JSONObject json = JSONObject.parseObject(instance.getExtraInfo());
            String msgParam = json.getString("msgParam");
            if(!StringUtils.isEmpty(msgParam)){
                message += "\n"+msgParam;
            }
        }
        return message;
    }

    /**
     * 获取审批人接受的消息
     * @param locale
     * @param instance
     * @return
     */
    public static String getActionUserMessage(Locale locale, FlowFormDefaultConfig flowFormDefaultConfig,Integer nodeType,FlowInstance instance){
        String message = "";
        // nodeType is unboxed for the switch, so null throws NullPointerException. The message
        // arguments are the applicant name, then the title.
        switch (nodeType){
            case NodeType.APPROVER:
                //需要你审批
                message = utils.i18Message(locale,"message.franchisees.register.approval",instance.getApplyUserName(),instance.getTitle());
                break;
            case NodeType.HANDLER:
                //需要你经办
                message = utils.i18Message(locale,"message.franchisees.register.handler",instance.getApplyUserName(),instance.getTitle());
                break;
            case NodeType.CCTO:
                //抄送
                message = utils.i18Message(locale,"message.franchisees.register.cc",instance.getApplyUserName(),instance.getTitle());
                break;
            // Node types other than 3, 4 and 5 leave the message empty. msgParam is still appended
            // below, so the result can start with a newline.
            default:
                break;
        }
        if(!StringUtils.isEmpty(instance.getExtraInfo())) {
            JSONObject json = JSONObject.parseObject(instance.getExtraInfo());
            String msgParam = json.getString("msgParam");
            if(!StringUtils.isEmpty(msgParam)){
                message += "\n"+msgParam;
            }
        }
        return message;
    }

    /**
     * 获取审批单被撤回时发给审批人的消息
     * @param locale
     * @param instance
     * @return
     */
    public static String getRescindedMessage(Locale locale,FlowFormDefaultConfig flowFormDefaultConfig,FlowInstance instance){
        String message = "";
        // The arguments fill placeholders {0} and {1} of the message key in order: applicant name,
        // then title.
        message = utils.i18Message(locale,"message.franchisees.register.rescinded",instance.getApplyUserName(),instance.getTitle());
        // Same msgParam rule as the other message getters: it is appended after a newline only
        // when extraInfo is present and has a non-empty msgParam.
        if(!StringUtils.isEmpty(instance.getExtraInfo())) {
            JSONObject json = JSONObject.parseObject(instance.getExtraInfo());
            String msgParam = json.getString("msgParam");
            if(!StringUtils.isEmpty(msgParam)){
                message += "\n"+msgParam;
            }
        }
        return message;
    }

    /**
     * MessageSource.getMessage without a default text throws NoSuchMessageException when the key
     * is missing for the locale and its fallbacks.
     */
    public static String i18Message(Locale locale, String key, String  ...args){
        // A null locale falls back to zh_CN here, the same locale getMessageRequest uses by
        // default. The String varargs fill positional placeholders such as {0} and {1}.
        return utils.messageSource.getMessage(key,args,locale == null ? Locale.SIMPLIFIED_CHINESE : locale);
    }
}
