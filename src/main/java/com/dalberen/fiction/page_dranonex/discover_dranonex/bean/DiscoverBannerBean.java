package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

/**
 * A banner: its image (cover) and the link a click opens (cmd).
 */
public class DiscoverBannerBean {
    private int id;
    private String cover;
    private String cmd;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCmd() {
        return cmd;
    }
}
