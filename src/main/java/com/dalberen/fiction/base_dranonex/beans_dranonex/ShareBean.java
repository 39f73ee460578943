package com.dalberen.fiction.base_dranonex.beans_dranonex;

/**
 * What a web page asks to share, and where to (type: "CopyLink", "Facebook", "WhatsApp",
 * "Instagram").
 */
public class ShareBean {
    public String title;
    public String description;
    public String url;
    public String imgUrl;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
