package com.teldatro.messagehub.sdk.model;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls.
 * The form the to-do endpoint takes.
 */
public class OneTodoMessageSaveRequest {

    private MessageRequest messageRequest;

    private TodoMessageTrait.TodoMsgRequestModel todoMsgRequestModel;

    public MessageRequest getMessageRequest() {
        return messageRequest;
    }

    public void setMessageRequest(MessageRequest messageRequest) {
        this.messageRequest = messageRequest;
    }

    public TodoMessageTrait.TodoMsgRequestModel getTodoMsgRequestModel() {
        return todoMsgRequestModel;
    }

    public void setTodoMsgRequestModel(TodoMessageTrait.TodoMsgRequestModel todoMsgRequestModel) {
        this.todoMsgRequestModel = todoMsgRequestModel;
    }

    public static OneTodoMessageSaveRequest from(TodoMessageSaveRequest request) {
        OneTodoMessageSaveRequest one = new OneTodoMessageSaveRequest();
        one.setMessageRequest(request.getMessageRequest());
        one.setTodoMsgRequestModel(request.getTodoMsgRequestModel());
        return one;
    }
}
