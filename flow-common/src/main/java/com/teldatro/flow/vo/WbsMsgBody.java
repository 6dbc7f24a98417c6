package com.teldatro.flow.vo;

import java.util.List;

/**
 * The websocket part of a composite message, sent to the listed client types.
 */
public class WbsMsgBody {

    private String content;

    private String messageType;

    private List<String> clientType;

    public WbsMsgBody(String content, String messageType, List<String> clientType) {
        this.content = content;
        this.messageType = messageType;
        this.clientType = clientType;
    }

    public String getContent() {
        return content;
    }

    public String getMessageType() {
        return messageType;
    }

    public List<String> getClientType() {
        return clientType;
    }
}
