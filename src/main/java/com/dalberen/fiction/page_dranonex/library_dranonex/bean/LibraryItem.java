/*
 * One book on the shelf as received from the library response, bound into ShelfItemView and
 * ShelfItemFirstView. Those views read the public server fields directly. isSelect and isEditMode
 * are local UI flags that start false and drive the check icon and the shifted margins.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class LibraryItem implements ViewBean {
    public String cover;
    public String bookName;
    public int progress;
    public int recommend;
    public int bookId;
    public int libraryId;
    public int chapterTotal;
    public int comicLastChapterPages;
    public boolean hasUpdate;
    public double percent;

    public int state;
    public String stateName;
    public long updateTime;
    public long lastReadTime;
    public int type;

    public boolean isSelect = false;
    public boolean isEditMode = false;

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The int argument widens to the long field, so only values within the int range can be set
     * through this method.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
