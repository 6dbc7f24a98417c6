/*
 * Sends notifications through MessageUtils and JpushUtils and reads back what NoticeController
 * recorded. That covers the composite request with its JG, WBS, mail, MC and WeChat parts, direct
 * websocket posts, to-do items as they are created, completed and deleted, and one JPush per
 * device. Records build up across tests, so checks index from counts taken before each call and
 * poll with awaitTodos or Running.awaitSize where delivery may lag. Each to-do test uses its own
 * object id (901, 902), so filtering by object and sub id never sees another test's items.
 */
package com.teldatro.flow.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.eventbus.Subscribe;
import com.teldatro.flow.Running;
import com.teldatro.flow.em.WeChatApprovalStatusEnum;
import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.event.bus.ActionEvent;
import com.teldatro.flow.event.bus.ActionEventPublisher;
import com.teldatro.jpush.PushNotificationParameter;
import com.teldatro.messagehub.sdk.model.MessageRequest;
import com.teldatro.standin.NoticeController;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Notifications through the message hub, the websocket endpoint and JPush, read back from the
 * stand-in server's records.
 */
class NotificationTest {

    /**
     * Used both as the message type of the MC bodies and as the type argument of the send,
     * complete and delete calls.
     */
    private static final String TYPE = "TYPE_APPLY_SYSTEM_NOTIFY";

    private static NoticeController hub;

    @BeforeAll
    static void start() {
        hub = Running.standIn(NoticeController.class);
        Running.APPLICATION.isActive();
    }

    /**
     * Business key is F followed by the id, so instance 900 puts F900 into the jump URL; the
     * enterprise is 1.
     */
    private static FlowInstance instance(int id) {
        FlowInstance instance = new FlowInstance();
        instance.setId(id);
        instance.setEnterpriseId(1);
        instance.setBussinessKey("F" + id);
        instance.setTitle("差旅报销");
        instance.setApplyTime(LocalDateTime.of(2026, 12, 1, 9, 30));
        return instance;
    }

    /**
     * "user:open", "user:done" or "user:cc" for each to-do of the object and sub id.
     */
    private static List<String> todos(int objectId, int subId) {
        // The cc label wins over done, so a copied item reads as cc whatever its done flag is.
        return hub.todos().stream().filter(t -> t.objectId == objectId && t.subId == subId)
                .map(t -> t.userId + (t.cc ? ":cc" : t.done ? ":done" : ":open")).collect(Collectors.toList());
    }

    private static List<String> awaitTodos(int objectId, int subId, List<String> expected) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, then returns the current list anyway,
        // so on timeout the caller's assertEquals shows the real state.
        for (int i = 0; i < 200 && !todos(objectId, subId).equals(expected); i++) {
            Thread.sleep(50);
        }
        return todos(objectId, subId);
    }

    @Test
    void compositeMessageCarriesEveryPart() throws InterruptedException {
        // Counted first so that index before is this call's request, whatever earlier tests sent.
        int before = hub.received("messagehub.send").size();
        FlowInstance instance = instance(900);
        MessageUtils.sendCompositeMsg(Arrays.asList(4, 10), Locale.US,
                MessageUtils.getJgMsgBody("标题", "内容", "{}", 900),
                MessageUtils.getMcMsgBody(instance, "标题", "内容", "/flow/%s/%s/%s/%s", 3, false, 31L, TYPE, "TYPE_OA_APPROVAL"),
                MessageUtils.getMailMsgBody(Locale.US, "<p>mail</p>", "Mail title"), MessageUtils.getWbsMsgBody("标题"),
                MessageUtils.getWeChatMsgBody(instance, WeChatApprovalStatusEnum.WAIT_APPROVAL, 0), 1, TYPE, "TYPE_OA_APPROVAL");
        MessageRequest sent = (MessageRequest) Running.awaitSize(() -> hub.received("messagehub.send"), before + 1).get(before);
        assertEquals(Arrays.asList(4, 10), sent.toUserIdList);
        assertEquals("component-approval-flow", sent.from);
        assertEquals(Locale.US, sent.locale);
        // The JG titleStr carries the content, while the WBS text is the title wrapped in JSON
        // quotes.
        assertEquals("内容", sent.jg.messageBody.getTitleStr());
        assertEquals("\"标题\"", sent.wbs.content.getText());
        assertEquals(MessageRequest.MailAttach.ContentType.html, sent.mail.contentType);
        // The description is the jump URL: key F900, id 900, the screen for action 3 (1) and
        // enterprise 1.
        assertEquals("/flow/F900/900/1/1", sent.mc.description);
        assertEquals(31L, sent.mc.subId);

        MessageUtils.sendWebSocket(Collections.singletonList(7));
        MessageRequest wbs = (MessageRequest) Running.awaitSize(() -> hub.received("messagehub.send"), before + 2).get(before + 1);
        assertEquals("5101", wbs.wbs.messageType);
        // sendWebSocket uses type 5101 and a client list that adds Harmony, unlike getWbsMsgBody.
        assertEquals(Arrays.asList("web", "iOS", "Android", "Harmony"), wbs.wbs.clients);
        assertEquals(Collections.singletonList(7), wbs.toUserIdList);

        int sockets = hub.received("websocket.sendMessageToUser").size();
        // The direct websocket send posts a form of strings, so user 7 arrives as "7".
        MessageUtils.sendWebSocketMessage(7, "{\"title\":\"OA审批\"}", "1000");
        @SuppressWarnings("unchecked")
        Map<String, String> form = (Map<String, String>) hub.received("websocket.sendMessageToUser").get(sockets);
        assertEquals("7", form.get("userId"));
        assertEquals("1000", form.get("messageType"));
        assertEquals("{\"title\":\"OA审批\"}", form.get("message"));
    }

    @Test
    void todosAreSavedCompletedAndDeleted() throws InterruptedException {
        FlowInstance instance = instance(901);
        MessageUtils.sendToDoMessageV2(Arrays.asList(5, 6), "901", "请审批", instance, 1, null, false, Locale.CHINA,
                null, MessageUtils.getMcMsgBody(instance, "t", "c", "%s%s%s%s", 3, false, 1L, TYPE, "c"), null, null, null, TYPE, "c");
        // Not a copy, so users 5 and 6 each get an open item under object 901, sub 1; the next
        // call, marked as a copy, appends a cc item for user 4.
        assertEquals(Arrays.asList("5:open", "6:open"), awaitTodos(901, 1, Arrays.asList("5:open", "6:open")));
        MessageUtils.sendToDoMessageV2(Collections.singletonList(4), "901", "抄送", instance, 1, null, true, Locale.CHINA,
                null, MessageUtils.getMcMsgBody(instance, "t", "c", "%s%s%s%s", 5, false, 1L, TYPE, "c"), null, null, null, TYPE, "c");
        assertEquals(Arrays.asList("5:open", "6:open", "4:cc"), awaitTodos(901, 1, Arrays.asList("5:open", "6:open", "4:cc")));

        // Completing marks user 5's item done but keeps it, while deleting removes user 6's item
        // entirely; the cc item for 4 is left alone.
        MessageUtils.completeTodoMessage(TYPE, 901, "901", 1, 5, 5, false);
        assertEquals(Arrays.asList("5:done", "6:open", "4:cc"), awaitTodos(901, 1, Arrays.asList("5:done", "6:open", "4:cc")));
        MessageUtils.deleteTodoMessage(TYPE, 901, "901", 1, 6, 5, true);
        assertEquals(Arrays.asList("5:done", "4:cc"), awaitTodos(901, 1, Arrays.asList("5:done", "4:cc")));
    }

    @Test
    void completingOneApproverRemovesTheOthersAndPublishesTheEvent() throws InterruptedException {
        FlowInstance instance = instance(902);
        MessageUtils.sendToDoMessageV2(Arrays.asList(5, 6), "902", "请审批", instance, 2, null, false, Locale.CHINA,
                null, MessageUtils.getMcMsgBody(instance, "t", "c", "%s%s%s%s", 3, false, 2L, TYPE, "c"), null, null, null, TYPE, "c");
        awaitTodos(902, 2, Arrays.asList("5:open", "6:open"));
        List<ActionEvent> heard = new CopyOnWriteArrayList<>();
        // An anonymous Guava subscriber on the publisher's bus. The list is a CopyOnWriteArrayList
        // because events may arrive on another thread while the test reads it.
        ActionEventPublisher.getInstance().register(new Object() {
            @Subscribe
            public void on(ActionEvent event) {
                heard.add(event);
            }
        });
        ActionEvent event = new ActionEvent(instance, Collections.emptyList(), null, Locale.CHINA);
        // Completing for user 5 marks 5 done and removes user 6's open item. The given event is
        // then published, and assertSame proves it is the very same object.
        MessageUtils.completeDelAndSendTodoMessage(TYPE, 902, "902", 2, 5, Collections.singletonList(5), true, false, event);
        assertEquals(Collections.singletonList("5:done"), awaitTodos(902, 2, Collections.singletonList("5:done")));
        assertSame(event, Running.awaitSize(() -> heard, 1).get(0));
    }

    @Test
    void jpushReachesEveryDeviceOfTheUsers() {
        int before = hub.received("jpush.push").size();
        JpushUtils.push(Arrays.asList(7, 4, 8), "您的申请已通过", "{\"instanceId\":900}");
        List<Object> pushes = hub.received("jpush.push");
        // Checked right after the call without polling, so each push is recorded by the time push
        // returns. Users 7, 4 and 8 give three pushes: two devices for 7, one for 4 and none for
        // 8.
        assertEquals(before + 3, pushes.size());
        List<String> devices = pushes.subList(before, pushes.size()).stream()
                .map(p -> ((PushNotificationParameter) p).getJpush().getRegistrationId()).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("reg-4-ios", "reg-7-android", "reg-7-ios"), devices);
        PushNotificationParameter push = (PushNotificationParameter) pushes.get(before);
        // Each push has body type 81 and the fixed title 审批提醒; the text and the JSON payload are
        // passed through.
        assertEquals(81, push.getBody().getType());
        assertEquals("审批提醒", push.getTitle());
        assertEquals("您的申请已通过", push.getMessage());
        assertTrue(push.getBody().getJsonStr().contains("900"));
    }
}
