/*
 * Plain getter and setter holder for a video-ad reward result: the award text and its type, a
 * count of ad unlocks, an expiry time, and a no-ad countdown with its own expiry.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

public class VideoRewardBean {
    private String award;
    private int awardType;
    private int countAdUnlocked;
    /**
     * expireAt is a long while noAdExpireAt is an int, and its accessors are spelled getExpiredAt
     * and setExpiredAt, unlike the field name.
     */
    private long expireAt;
    private int noAdCountDown;
    private int noAdExpireAt;

    public String getAward() {
        return this.award;
    }

    public int getAwardType() {
        return this.awardType;
    }

    public int getCountAdUnlocked() {
        return this.countAdUnlocked;
    }

    public long getExpiredAt() {
        return this.expireAt;
    }

    public int getNoAdCountDown() {
        return this.noAdCountDown;
    }

    public int getNoAdExpireAt() {
        return this.noAdExpireAt;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }

    public void setExpiredAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setNoAdCountDown(int noAdCountDown) {
        this.noAdCountDown = noAdCountDown;
    }

    public void setNoAdExpireAt(int noAdExpireAt) {
        this.noAdExpireAt = noAdExpireAt;
    }
}
