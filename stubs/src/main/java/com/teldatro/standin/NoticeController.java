package com.teldatro.standin;

import com.teldatro.api.JpushMessageApi;
import com.teldatro.jpush.JPush;
import com.teldatro.jpush.PushNotificationParameter;
import com.teldatro.messagehub.sdk.MessageHubV2Api;
import com.teldatro.messagehub.sdk.TodoMessageV2Api;
import com.teldatro.messagehub.sdk.model.MessageRequest;
import com.teldatro.messagehub.sdk.model.OneTodoMessageSaveRequest;
import com.teldatro.messagehub.sdk.model.TodoMessageSaveResponse;
import com.teldatro.messagehub.sdk.model.TodoMessageTrait.TodoMsgRequestModel;
import com.teldatro.module.shared.BaseResult;
import com.teldatro.standin.Directory.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in server for the maker's message hub, JPush and websocket services, and for the two
 * paths of the project's own "approval-form" and "shopweb-core" services that the code calls.
 */
@RestController
public class NoticeController extends StandInEndpoint implements MessageHubV2Api, TodoMessageV2Api, JpushMessageApi {

    private final AtomicInteger ids = new AtomicInteger();

    private final List<Todo> todos = Collections.synchronizedList(new ArrayList<>());

    /**
     * One to-do of one user; cc marks a CC entry.
     */
    public static class Todo {
        public Integer id;
        public Integer userId;
        public boolean cc;
        public boolean done;
        public String objectType;
        public Integer objectId;
        public Integer subId;
        public String content;
    }

    public List<Todo> todos() {
        return new ArrayList<>(todos);
    }

    @Override
    public BaseResult<String> send(MessageRequest messageRequest) {
        return answer("messagehub.send", messageRequest, new BaseResult<>(), "msg-" + ids.incrementAndGet());
    }

    /**
     * One open to-do per target user and one CC entry per CC user.
     */
    @Override
    public BaseResult<TodoMessageSaveResponse> saveTodoMessage(OneTodoMessageSaveRequest request) {
        TodoMsgRequestModel model = request.getTodoMsgRequestModel();
        TodoMessageSaveResponse response = new TodoMessageSaveResponse();
        response.setTodoIds(new ArrayList<>());
        for (boolean cc : new boolean[]{false, true}) {
            List<Integer> users = cc ? model.getCcUserIdList() : model.getTargetUserIdList();
            for (Integer userId : users == null ? Collections.<Integer>emptyList() : users) {
                Todo todo = new Todo();
                todo.id = ids.incrementAndGet();
                todo.userId = userId;
                todo.cc = cc;
                todo.objectType = model.getObjectType();
                todo.objectId = model.getObjectId();
                todo.subId = model.getSubId();
                todo.content = model.getContent();
                todos.add(todo);
                response.getTodoIds().add(todo.id);
            }
        }
        return answer("messagehub.saveTodoMessage", request, new BaseResult<>(), response);
    }

    /**
     * Closes the target user's matching to-dos, or removes them with deleteMsgFlag; so does
     * deleteTodoMessage.
     */
    @Override
    public BaseResult<Boolean> completeTodoMessage(String objectType, Integer objectId, String objectIds, Integer subId,
                                                   Integer targetUserId, Integer srcUserId, boolean deleteMsgFlag) {
        boolean matched = close(objectType, objectId, subId, t -> t.userId.equals(targetUserId), deleteMsgFlag);
        return answer("messagehub.completeTodoMessage", Arrays.asList(objectType, objectId, subId, targetUserId, deleteMsgFlag), new BaseResult<>(), matched);
    }

    @Override
    public BaseResult<Boolean> deleteTodoMessage(String objectType, Integer objectId, String objectIds, Integer subId,
                                                 Integer targetUserId, Integer srcUserId, boolean deleteMsgFlag) {
        boolean matched = close(objectType, objectId, subId, t -> t.userId.equals(targetUserId), deleteMsgFlag);
        return answer("messagehub.deleteTodoMessage", Arrays.asList(objectType, objectId, subId, targetUserId, deleteMsgFlag), new BaseResult<>(), matched);
    }

    /**
     * Closes the listed users' to-dos; with deleteOtherUser removes the other users' to-dos of the
     * same object and sub id.
     */
    @Override
    public BaseResult<Boolean> completeTodoMessageAndDelIfPossible(String objectType, Integer objectId, String objectIds, Integer subId, Integer srcUserId,
                                                                   List<Integer> completeUserIdList, boolean deleteOtherUser, boolean deleteMsgFlag) {
        boolean matched = close(objectType, objectId, subId, t -> completeUserIdList.contains(t.userId), false);
        if (deleteOtherUser) {
            matched |= close(objectType, objectId, subId, t -> !completeUserIdList.contains(t.userId), true);
        }
        return answer("messagehub.completeTodoMessageAndDelIfPossible", Arrays.asList(objectType, objectId, subId, completeUserIdList, deleteOtherUser, deleteMsgFlag),
                new BaseResult<>(), matched);
    }

    private boolean close(String objectType, Integer objectId, Integer subId, Predicate<Todo> whose, boolean remove) {
        synchronized (todos) {
            List<Todo> matched = todos.stream().filter(t -> !t.cc && Objects.equals(t.objectType, objectType) && Objects.equals(t.objectId, objectId)
                    && Objects.equals(t.subId, subId) && whose.test(t)).collect(Collectors.toList());
            matched.forEach(t -> t.done = true);
            if (remove) {
                todos.removeAll(matched);
            }
            return !matched.isEmpty();
        }
    }

    @Override
    public com.teldatro.pojo.BaseResult<Integer> jpush(PushNotificationParameter parameter) {
        return answer("jpush.push", parameter, new com.teldatro.pojo.BaseResult<>(), ids.incrementAndGet());
    }

    @PostMapping("/websocket/sendMessageToUser")
    public String sendMessageToUser(@RequestParam Map<String, String> form) {
        return log("websocket.sendMessageToUser", new LinkedHashMap<>(form), "ok");
    }

    @PostMapping("/shopweb-core/Jpush/getJPushsByUserIdList")
    public com.teldatro.privilege.response.BaseResult<List<JPush>> getJPushsByUserIdList(@RequestBody List<Integer> userIds) {
        return answer("shopweb-core.getJPushsByUserIdList", userIds, new com.teldatro.privilege.response.BaseResult<>(),
                directory.jpushDevices.stream().filter(d -> userIds.contains(d.userId)).map(d -> {
                    JPush push = new JPush();
                    push.setUserId(d.userId);
                    push.setRegistrationId(d.registrationId);
                    push.setDeviceType(d.deviceType);
                    return push;
                }).collect(Collectors.toList()));
    }

    /**
     * salesBear is the store manager's name, salesBearNumber the manager's id; an unknown store,
     * or one without a manager, is refused.
     */
    @PostMapping("/approval-form/dep/getDepExtendByDepId")
    public com.teldatro.privilege.response.BaseResult<Map<String, String>> getDepExtendByDepId(@RequestParam("depId") Integer depId) {
        Store store = directory.store(depId);
        if (store == null || store.managerId == null) {
            return refuse("approval-form.getDepExtendByDepId", depId, new com.teldatro.privilege.response.BaseResult<>());
        }
        Map<String, String> extend = new LinkedHashMap<>();
        extend.put("salesBear", directory.user(store.managerId).showName);
        extend.put("salesBearNumber", String.valueOf(store.managerId));
        return answer("approval-form.getDepExtendByDepId", depId, new com.teldatro.privilege.response.BaseResult<>(), extend);
    }
}
