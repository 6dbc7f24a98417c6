package com.teldatro.messagehub.sdk.model;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls: one text of a
 * message.
 */
public class ParamContext {

    private String text;

    public ParamContext plainText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
