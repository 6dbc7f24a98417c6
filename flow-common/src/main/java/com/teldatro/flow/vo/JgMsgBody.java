/*
 * Set only through its constructor: with getters and no setters, the title, content and message
 * hub body cannot be replaced once the composite message is put together.
 */
package com.teldatro.flow.vo;

import com.teldatro.messagehub.sdk.model.MessageBody;

/**
 * The JPush part of a composite message.
 */
public class JgMsgBody {

    private String title;

    private String content;

    private MessageBody messageBody;

    public JgMsgBody(String title, String content, MessageBody messageBody) {
        this.title = title;
        this.content = content;
        this.messageBody = messageBody;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MessageBody getMessageBody() {
        return messageBody;
    }
}
