/*
 * Holds one batch of books for a column together with a numeric offset. Each ColumnBookItem
 * describes a single book: author, cover, counts, state, tags and whether it is already in the
 * user's library.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;

import java.util.List;

public class ColumnBookInfo {

  private List<ColumnBookItem> bookInfoItems;
  /**
   * A primitive double, so it reads 0.0 until set, unlike the nullable Double offset on
   * DiscoverColumnBean.ColumnDetails.
   */
  private double offset;

  public List<ColumnBookItem> getBookInfoItems() {
    return bookInfoItems;
  }

  public void setBookInfoItems(List<ColumnBookItem> bookInfoItems) {
    this.bookInfoItems = bookInfoItems;
  }

  public double getOffset() {
    return offset;
  }

  public void setOffset(double offset) {
    this.offset = offset;
  }

  /**
   * Plain data holder whose fields start at Java's zero values: 0 for ids and times, false for
   * onLibrary, and null for strings and tags.
   */
  public static final class ColumnBookItem {
    private long authorId;
    private String authorName;
    private String avatar;
    /**
     * A long here, while DiscoverColumnBean.ColumnDetails.InnerItems keeps bookId as an Integer,
     * so moving an id from here to there needs an explicit narrowing cast.
     */
    private long bookId;
    private String bookName;
    private String category;
    private String cover;
    private long freeExpireAt;
    private String intro;
    /**
     * Counts and the score are kept as strings, so any arithmetic or sorting on them needs parsing
     * first.
     */
    private String nowReadCount;
    private boolean onLibrary;
    private String score;
    private int state;
    private List<BookDetailsBean.TagsBean> tags;

    public long getAuthorId() {
      return authorId;
    }

    public void setAuthorId(long authorId) {
      this.authorId = authorId;
    }

    public String getAuthorName() {
      return authorName;
    }

    public void setAuthorName(String authorName) {
      this.authorName = authorName;
    }

    public String getAvatar() {
      return avatar;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public long getBookId() {
      return bookId;
    }

    public void setBookId(long bookId) {
      this.bookId = bookId;
    }

    public String getBookName() {
      return bookName;
    }

    public void setBookName(String bookName) {
      this.bookName = bookName;
    }

    public String getCategory() {
      return category;
    }

    public void setCategory(String category) {
      this.category = category;
    }

    public String getCover() {
      return cover;
    }

    public void setCover(String cover) {
      this.cover = cover;
    }

    public long getFreeExpireAt() {
      return freeExpireAt;
    }

    public void setFreeExpireAt(long freeExpireAt) {
      this.freeExpireAt = freeExpireAt;
    }

    public String getIntro() {
      return intro;
    }

    public void setIntro(String intro) {
      this.intro = intro;
    }

    public String getNowReadCount() {
      return nowReadCount;
    }

    public void setNowReadCount(String nowReadCount) {
      this.nowReadCount = nowReadCount;
    }

    /**
     * The getter is named isOnLibrary here, whereas InnerItems exposes getOnLibrary for a field of
     * the same name.
     */
    public boolean isOnLibrary() {
      return onLibrary;
    }

    public void setOnLibrary(boolean onLibrary) {
      this.onLibrary = onLibrary;
    }

    public String getScore() {
      return score;
    }

    public void setScore(String score) {
      this.score = score;
    }

    public int getState() {
      return state;
    }

    public void setState(int state) {
      this.state = state;
    }

    public List<BookDetailsBean.TagsBean> getTags() {
      return tags;
    }

    public void setTags(List<BookDetailsBean.TagsBean> tags) {
      this.tags = tags;
    }
  }
}
