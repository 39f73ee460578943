/*
 * Integer constants for the type parameter of a search request; the IntDef with SOURCE retention
 * lets lint check annotated ints at build time and leaves nothing at runtime.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索请求参数，类型标识
 */
@IntDef({SearchType.TAG, SearchType.CLASSIFY, SearchType.ID, SearchType.ALL, SearchType.BOOK})
@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
    int ALL = 0;
    /**
     * 书籍分类
     */
    int CLASSIFY = 1;
    /**
     * 书籍标签
     */
    int TAG = 2;
    /**
     * 书籍id
     */
    int ID = 4;
    /**
     * 书籍名
     */
    int BOOK = 3;
}
