package com.teldatro.flow.vo;

/**
 * The mail part of a composite message; html picks the HTML content type.
 */
public class MailMsgBody {

    private String title;

    private String content;

    private Boolean html;

    public MailMsgBody(String title, String content, Boolean html) {
        this.title = title;
        this.content = content;
        this.html = html;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Boolean getHtml() {
        return html;
    }
}
