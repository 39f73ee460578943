package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * How the batch-unlock button of a book shows: whether downloading is offered, whether an
 * "OFF" tag shows, and the discount percentage.
 */
public class BatchUnlockButton {
    private boolean showDownload;
    private boolean showOff;
    private int discount;

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowOff() {
        return showOff;
    }

    public int getDiscount() {
        return discount;
    }
}
