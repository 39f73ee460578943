/*
 * Plain data holder for one search hint, keeping its keyword text and an integer type behind
 * getters and setters, and marked as a ViewBean.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class SearchHintBean implements ViewBean {

    private String keyWord;
    private int type;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
