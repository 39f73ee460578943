package com.dalberen.fiction.page_dranonex.html_dranonex.bean;

/**
 * Reply of an image upload: where the file can be fetched.
 */
public class FilePathBean {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
