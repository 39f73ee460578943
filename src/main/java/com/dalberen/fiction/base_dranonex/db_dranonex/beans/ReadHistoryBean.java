/*
 * Holds one reading-history row as plain mutable fields, each with a getter and a setter. The
 * setters run no checks, so every value comes back exactly as it was set. Nothing here keeps
 * chapter, progress and percent consistent with each other, so the code that fills the bean must
 * do that.
 */
package com.dalberen.fiction.base_dranonex.db_dranonex.beans;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

/**
 * A book the user has read, also stored in the read_history table: where they stopped
 * (chapter/progress, percent within it), when (time) and the shelf state. mViewType and mPinned
 * are local list state.
 */
public class ReadHistoryBean implements ViewBean {
    /**
     * Kept separate from bookId. Nothing here derives one from the other, so whoever builds the
     * bean must set both.
     */
    private int id;
    private int mViewType;
    private int progress;
    /**
     * Stored as a double with no range check, unlike the int progress. A caller must keep it in
     * the same scale it later reads back.
     */
    private double percent;
    private boolean mPinned;
    private int bookId;
    private String bookName;
    private String cover;
    /**
     * A long whose unit this class does not fix; setTime stores it unchanged.
     */
    private long time;
    private int bookType;
    private int chapter;
    private int comicLastChapterPages;
    /**
     * State is a bare int and onBookshelf is a separate boolean, and the bean does not keep the
     * two in step.
     */
    private int state;
    private boolean onBookshelf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public void setPinned(boolean pinned) {
        mPinned = pinned;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }
}
