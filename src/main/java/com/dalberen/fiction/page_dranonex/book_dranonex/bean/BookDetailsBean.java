/*
 * Carries a book's details in private fields read through getters. Only progress, percent,
 * onBookshelf and coinUnlocked also have setters, so those four can change on a loaded object
 * while the rest stay as received. There are two nested types. TagsBean holds the tags and is also
 * reused by LastReadRecommend items. DiscoverBannerVO adds nothing to DiscoverBannerBean.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;

import java.util.List;

/**
 * A book's details: info, ranking, reading position (progress is the chapter, percent the place
 * in it), shelf and unlock state, and its catalogue.
 */
public class BookDetailsBean {
    private int bookId;
    private String bookName;
    private String authorName;
    private String cover;
    private String intro;
    private int cid;
    private List<String> types;
    private List<TagsBean> tags;
    private int state;
    private String stateName;
    private int nowChapter;
    private String nowReadCount;
    private String score;
    private int rank;
    private String rankCidName;
    private String rankPercent;
    /**
     * The getter for this flag is named getIsFree rather than isFree, so callers must use that
     * exact name.
     */
    private boolean isFree;
    private int freeChapter;
    private int progress;
    private double percent;
    private boolean onBookshelf;
    private boolean coinUnlocked;
    private DiscoverBannerVO discoverBannerVO;
    /**
     * Uses the same CataloguesBean type as the catalogue page's list, so chapters from either
     * source can go through the same handling.
     */
    private List<CataloguesBean> catalogues;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public int getCid() {
        return cid;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public int getNowChapter() {
        return nowChapter;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public String getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public String getRankCidName() {
        return rankCidName;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Together with setPercent, this lets the reading position be rewritten on this object in
     * place, without fetching the details again.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    /**
     * onBookshelf and coinUnlocked can be flipped in place, so an object already on screen can
     * reflect a change without reloading.
     */
    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public boolean isCoinUnlocked() {
        return coinUnlocked;
    }

    public void setCoinUnlocked(boolean coinUnlocked) {
        this.coinUnlocked = coinUnlocked;
    }

    public DiscoverBannerVO getDiscoverBannerVO() {
        return discoverBannerVO;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    /**
     * The banner shown on the book's detail page; same shape as a discover banner.
     */
    public static class DiscoverBannerVO extends DiscoverBannerBean {
    }

    /**
     * A tag id and name pair. It has setters, so tags can also be built in code and not only
     * received.
     */
    public static class TagsBean {
        private int tagId;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
