/*
 * Describes a single chapter: its book and chapter numbers, two free flags, a checked flag, three
 * separate unlock costs, an unlock type, preview text and two pricing flags. bookId, chapter and
 * name are public fields, so they can be read or written directly as well as through accessors;
 * name has only a getter. Every other field is private with both getter and setter, so a chapter's
 * state, such as checked or free, can be changed on the object itself.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * One chapter of a book's catalogue, also stored in the catalogues_bean table. Costs are in coins,
 * bonus and pass cards.
 */
public class CataloguesBean {
    public int bookId;
    public int chapter;
    public String name;
    /**
     * isFree and isFreeChapter are two independent flags; nothing in this class ties one to the
     * other.
     */
    private boolean isFree;
    private boolean isChecked;
    private boolean isFreeChapter;
    /**
     * The three costs are stored and set separately, so a chapter can carry a coin price, a bonus
     * price and a pass-card price at once.
     */
    private int needBonus;
    private int needCoin;
    private int needPassCard;
    private int unlockType;
    private String previewContent;
    private boolean onlyCoin;
    private boolean discount;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isFreeChapter() {
        return isFreeChapter;
    }

    public void setFreeChapter(boolean freeChapter) {
        isFreeChapter = freeChapter;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public int getNeedPassCard() {
        return needPassCard;
    }

    public void setNeedPassCard(int needPassCard) {
        this.needPassCard = needPassCard;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    /**
     * These two boolean getters use the get prefix, unlike isFree and isChecked, so callers must
     * use these exact names.
     */
    public boolean getOnlyCoin() {
        return onlyCoin;
    }

    public void setOnlyCoin(boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }

    public boolean getDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }
}
