package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

/**
 * One event shown in the inbox; a click opens post_url.
 */
public class InboxEvent {
    public String title;
    public String image_url;
    public String post_url;
}
