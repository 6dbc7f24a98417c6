package com.teldatro.messagehub.sdk.model;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls.
 */
public class TodoMessageSaveRequest {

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
}
