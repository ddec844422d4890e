/*
 * Holds a list url and an HTML text string as private fields with plain accessors. Unlike most
 * beans in this package, it implements no interface.
 */
package com.welvonia.affine.bean;

public class HydrophilicGroupIssueBean {

    private String list_url;
    private String html_text;

    public String getList_url() {
        return list_url;
    }

    public void setList_url(String list_url) {
        this.list_url = list_url;
    }

    public String getHtml_text() {
        return html_text;
    }

    public void setHtml_text(String html_text) {
        this.html_text = html_text;
    }
}
