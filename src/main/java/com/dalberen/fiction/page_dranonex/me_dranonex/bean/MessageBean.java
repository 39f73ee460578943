/*
 * Mutable holder for one message, with a getter and a setter for each field. That lets it be
 * filled from a push payload or a database row and changed in place, for example when it is marked
 * read. None of the setters checks its input.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

/**
 * A push message, also stored in the message_bean table. notifyTime is epoch milliseconds;
 * selected is only the list's edit-mode state.
 */
public class MessageBean implements ViewBean {
    private int id;
    private String notifyTitle;
    private String notifyContent;
    private long notifyTime;
    private String link;
    private String cover;
    private int messageType;
    private boolean hasRead;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The accessor pair is named getPushMessageType and setPushMessageType but reads and writes
     * the messageType field.
     */
    public int getPushMessageType() {
        return messageType;
    }

    public void setPushMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * hasRead starts false, so a new message counts as unread until setHasRead(true) is called.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * Starts false, so a new message is unselected until setSelected changes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
