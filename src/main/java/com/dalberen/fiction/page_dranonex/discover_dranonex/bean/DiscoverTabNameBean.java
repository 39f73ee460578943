package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

/**
 * A tab of the discover page: its title and the homepage code its content is loaded with.
 */
public class DiscoverTabNameBean {
    private int homepageCode;
    private String homepageName;

    public int getHomepageCode() {
        return homepageCode;
    }

    public String getHomepageName() {
        return homepageName;
    }
}
