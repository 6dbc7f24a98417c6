package com.teldatro.messagehub.sdk.model;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls: builders of a
 * MessageRequest.
 */
public class SubsBuilders {

    public static CompositeBuilder composite(String objectType) {
        return new CompositeBuilder(objectType);
    }

    /**
     * A websocket-only message.
     */
    public static ChannelBuilder flightWBS() {
        return new CompositeBuilder(null).wbs();
    }

    public static class CompositeBuilder {

        private final MessageRequest request = new MessageRequest();

        private final MessageRequest.Attach mc = new MessageRequest.Attach();

        CompositeBuilder(String objectType) {
            request.objectType = objectType;
        }

        public CompositeBuilder from(String from) {
            request.from = from;
            return this;
        }

        public CompositeBuilder toUserIdList(List<Integer> toUserIdList) {
            request.toUserIdList = toUserIdList;
            return this;
        }

        public CompositeBuilder locale(Locale locale) {
            request.locale = locale;
            return this;
        }

        public CompositeBuilder group(String group) {
            request.group = group;
            return this;
        }

        public CompositeBuilder tagList(List<String> tagList) {
            request.tagList = tagList;
            return this;
        }

        public ChannelBuilder jg() {
            request.jg = new MessageRequest.Attach();
            return new ChannelBuilder(this, request.jg);
        }

        public ChannelBuilder wbs() {
            request.wbs = new MessageRequest.Attach();
            return new ChannelBuilder(this, request.wbs);
        }

        public ChannelBuilder mail() {
            request.mail = new MessageRequest.Attach();
            return new ChannelBuilder(this, request.mail);
        }

        public ChannelBuilder mc() {
            request.mc = mc;
            return new ChannelBuilder(this, mc);
        }

        public CompositeBuilder mcTitle(ParamContext title) {
            mc.title = title;
            return this;
        }

        public CompositeBuilder mcContent(ParamContext content) {
            mc.content = content;
            return this;
        }

        public CompositeBuilder mcObjectType(String objectType) {
            mc.objectType = objectType;
            return this;
        }

        public CompositeBuilder mcCategory(String category) {
            mc.category = category;
            return this;
        }

        public CompositeBuilder mcObjectId(Long objectId) {
            mc.objectId = objectId;
            return this;
        }

        public CompositeBuilder mcSubId(Long subId) {
            mc.subId = subId;
            return this;
        }

        public CompositeBuilder mcHidden(boolean hidden) {
            mc.hidden = hidden;
            return this;
        }

        public CompositeBuilder mcJsonData(String jsonData) {
            mc.jsonData = jsonData;
            return this;
        }

        public CompositeBuilder approveFlag(boolean approveFlag) {
            mc.approveFlag = approveFlag;
            return this;
        }

        public CompositeBuilder mcDescription(String description) {
            mc.description = description;
            return this;
        }

        public MessageRequest build() {
            return request;
        }
    }

    /**
     * Fills one channel's part; ok() goes back to the composite.
     */
    public static class ChannelBuilder {

        private final CompositeBuilder owner;

        private final MessageRequest.Attach attach;

        ChannelBuilder(CompositeBuilder owner, MessageRequest.Attach attach) {
            this.owner = owner;
            this.attach = attach;
        }

        public ChannelBuilder toUserIdList(List<Integer> toUserIdList) {
            owner.toUserIdList(toUserIdList);
            return this;
        }

        public ChannelBuilder title(ParamContext title) {
            attach.title = title;
            return this;
        }

        public ChannelBuilder content(ParamContext content) {
            attach.content = content;
            return this;
        }

        public ChannelBuilder messageBody(MessageBody messageBody) {
            attach.messageBody = messageBody;
            return this;
        }

        public ChannelBuilder client(String... clients) {
            attach.clients = Arrays.asList(clients);
            return this;
        }

        public ChannelBuilder messageType(String messageType) {
            attach.messageType = messageType;
            return this;
        }

        public ChannelBuilder contentType(MessageRequest.MailAttach.ContentType contentType) {
            attach.contentType = contentType;
            return this;
        }

        public CompositeBuilder ok() {
            return owner;
        }

        public MessageRequest build() {
            return owner.build();
        }
    }
}
