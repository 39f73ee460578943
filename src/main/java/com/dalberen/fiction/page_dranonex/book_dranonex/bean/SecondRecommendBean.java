/*
 * Leaf node under a RootRecommendBean. It carries the same book fields as a HomeRecommendData item
 * except the cover, each with a getter and setter.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Child row of a home recommendation: the book's name, types and reading position.
 */
public class SecondRecommendBean extends BaseNode {
    private int bookId;
    private String bookName;
    private int chapter;
    private int progress;
    /**
     * The parent RootRecommendBean has its own recommend flag. The two flags are set separately,
     * and nothing here keeps them equal.
     */
    private boolean recommend;
    private List<String> types;

    /**
     * Always returns null, so this node is a leaf with nothing of its own to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
