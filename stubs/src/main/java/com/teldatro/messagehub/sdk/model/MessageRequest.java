package com.teldatro.messagehub.sdk.model;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls: one message to the
 * listed users, holding what the builders set, one part per channel (jg, wbs, mail, mc). It
 * travels as JSON through its public fields.
 */
public class MessageRequest {

    public String objectType;

    public String from;

    public List<Integer> toUserIdList;

    public Locale locale;

    public String group;

    public List<String> tagList;

    public Attach jg;

    public Attach wbs;

    public Attach mail;

    public Attach mc;

    /**
     * One channel's part. The mc fields are set only on the mc part.
     */
    public static class Attach {

        public ParamContext title;

        public ParamContext content;

        public MessageBody messageBody;

        public List<String> clients;

        public String messageType;

        public MailAttach.ContentType contentType;

        public String objectType;

        public String category;

        public Long objectId;

        public Long subId;

        public boolean hidden;

        public String jsonData;

        public boolean approveFlag;

        public String description;
    }

    public static class MailAttach {

        public enum ContentType {
            html, text
        }
    }
}
