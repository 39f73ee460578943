package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * One chapter range of a catalogue ("1-50") and whether it is the selected one.
 */
public class CatalogueStatusVOSBean {
    private String rangeName;
    private boolean select;

    public String getRangeName() {
        return rangeName;
    }

    public boolean isSelect() {
        return select;
    }
}
