package com.teldatro.jpush;

/**
 * Stand-in for the maker's JPush SDK, written from this project's calls.
 */
public class MessageBody {

    private Integer type;

    private String titleStr;

    private String jsonStr;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
