package com.dalberen.fiction.page_dranonex.pref_dranonex;

import java.util.List;

/**
 * The reading-preference tag ids the user picked; sent when saving and returned when loading.
 */
public class PreferenceTagListModels {
    private List<Integer> tagIdList;

    public PreferenceTagListModels(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }
}
