package com.teldatro.messagehub.sdk.model;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls: the JPush body of
 * a composite message, the JPush SDK's body plus the object id.
 */
public class MessageBody extends com.teldatro.jpush.MessageBody {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
