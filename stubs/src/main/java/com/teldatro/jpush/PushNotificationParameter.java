package com.teldatro.jpush;

/**
 * Stand-in for the maker's JPush SDK, written from this project's calls.
 */
public class PushNotificationParameter {

    private MessageBody body;

    private String message;

    private String title;

    private Integer messageType;

    private JPush jpush;

    public MessageBody getBody() {
        return body;
    }

    public void setBody(MessageBody body) {
        this.body = body;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public JPush getJpush() {
        return jpush;
    }

    public void setJpush(JPush jpush) {
        this.jpush = jpush;
    }
}
