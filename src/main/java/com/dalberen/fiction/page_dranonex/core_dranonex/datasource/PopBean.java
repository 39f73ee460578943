/*
 * Holds a list of pop items, each with a command string, an int style code and a cover string,
 * read and written through plain getters and setters. The outer class implements Parcelable, and
 * CREATOR builds instances through the Parcel constructor.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopBean implements Parcelable {

    private List<ItemsBean> items;

    public PopBean(Parcel in) {
    }

    /**
     * Android uses this creator to rebuild a PopBean from a Parcel and to allocate typed arrays of
     * a requested size.
     */
    public static final Creator<PopBean> CREATOR = new Creator<PopBean>() {
        @Override
        public PopBean createFromParcel(Parcel in) {
            return new PopBean(in);
        }

        @Override
        public PopBean[] newArray(int size) {
            return new PopBean[size];
        }
    };

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcelled content holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static class ItemsBean {

        private String cmd;
        private int styleCode;
        private String cover;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getStyleCode() {
            return styleCode;
        }

        public void setStyleCode(int styleCode) {
            this.styleCode = styleCode;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
