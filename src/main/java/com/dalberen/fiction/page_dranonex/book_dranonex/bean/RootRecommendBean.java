/*
 * Parent node of a two-level expandable list. getChildNode hands the adapter whatever list was
 * passed to setSecondRecommendBeanData, so this row's children are exactly that list.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Expandable row of a home recommendation: the cover, with the SecondRecommendBean as child.
 */
public class RootRecommendBean extends BaseExpandNode {
    private int bookId;
    private String cover;
    private boolean recommend;
    private List<BaseNode> secondRecommendBeanData;

    /**
     * Returns the stored list as it is. Before setSecondRecommendBeanData is called the list is
     * null, and the node has no children to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return secondRecommendBeanData;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSecondRecommendBeanData(List<BaseNode> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }
}
