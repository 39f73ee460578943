/*
 * Describes one downloadable chapter archive as a ViewBean: its chapter number, URL, file name,
 * CRC value, encryption version, unzip code and unlock type, each with a plain getter and setter
 * and no checks.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class ZipUrlBean implements ViewBean {
    private int chapter;
    private long crc;
    private int encryptVersion;
    private String name;
    /**
     * unlockType is a boxed Integer, so it may be null, and a caller that unboxes the result of
     * getUnlockType to int gets a NullPointerException in that case.
     */
    private Integer unlockType;
    private String unzipCode;
    private String url;

    public int getChapter() {
        return this.chapter;
    }

    public long getCrc() {
        return this.crc;
    }

    public int getEncryptVersion() {
        return this.encryptVersion;
    }

    public String getName() {
        return this.name;
    }

    public Integer getUnlockType() {
        return this.unlockType;
    }

    public String getUnzipCode() {
        return this.unzipCode;
    }

    public String getUrl() {
        return this.url;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public void setEncryptVersion(int encryptVersion) {
        this.encryptVersion = encryptVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnlockType(Integer unlockType) {
        this.unlockType = unlockType;
    }

    public void setUnzipCode(String unzipCode) {
        this.unzipCode = unzipCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
