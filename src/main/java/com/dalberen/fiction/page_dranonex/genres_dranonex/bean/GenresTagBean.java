/*
 * Holds one genre tag (category id, type, cover and name) as a mutable bean that Android can pass
 * between components in a Parcel. writeToParcel and the Parcel constructor must use the same
 * order: cid, type, cover, then name. CREATOR rebuilds instances through that constructor.
 */
package com.dalberen.fiction.page_dranonex.genres_dranonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class GenresTagBean implements Parcelable, ViewBean {
    private int cid;
    private int type;
    private String cover;
    private String name;


    public GenresTagBean() {

    }

    public int getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }


    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Because cid and
        // type are both ints, swapping them would not fail; their values would just be exchanged.
        dest.writeInt(this.cid);
        dest.writeInt(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.name);
    }

    public GenresTagBean(Parcel in) {
        this.cid = in.readInt();
        this.type = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
    }

    /**
     * Android reads this static field to recreate beans and arrays of beans from a Parcel.
     */
    public static final Parcelable.Creator<GenresTagBean> CREATOR = new Parcelable.Creator<GenresTagBean>() {
        @Override
        public GenresTagBean createFromParcel(Parcel source) {
            return new GenresTagBean(source);
        }

        @Override
        public GenresTagBean[] newArray(int size) {
            return new GenresTagBean[size];
        }
    };
}
