/*
 * Carries one genre tag (an id, a type, a cover and a name) and can be passed between screens as a
 * Parcelable. It also implements the app's ViewBean.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

public class CategoryTagBean implements Parcelable, ViewBean {
    private int cid;
    private int type;
    private String cover;
    private String name;

    public CategoryTagBean() {
    }

    /**
     * Reads cid, type, cover and name in exactly the order writeToParcel writes them. Changing the
     * order, or adding a field in only one of the two, mixes up values when the bean is restored.
     */
    public CategoryTagBean(Parcel in) {
        cid = in.readInt();
        type = in.readInt();
        cover = in.readString();
        name = in.readString();
    }

    public static final Creator<CategoryTagBean> CREATOR = new Creator<CategoryTagBean>() {
        @Override
        public CategoryTagBean createFromParcel(Parcel in) {
            return new CategoryTagBean(in);
        }

        @Override
        public CategoryTagBean[] newArray(int size) {
            return new CategoryTagBean[size];
        }
    };

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cid);
        dest.writeInt(type);
        dest.writeString(cover);
        dest.writeString(name);
    }
}
