package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

/**
 * The part of the account profile the web pages need.
 */
public class ProfileBean {
    private String email;

    public String getEmail() {
        return email;
    }
}
