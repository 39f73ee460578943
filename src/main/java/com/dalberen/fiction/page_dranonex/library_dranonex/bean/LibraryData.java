/*
 * Payload for the library screen. LibraryPresenter.loadLibrary takes it from HttpResponse data and
 * passes it whole to the view's onLoadSuccess. It carries a banner, the list of shelf items, and
 * readTimeToday as a plain int whose unit the code does not fix.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

import java.util.List;

public class LibraryData implements ViewBean {
    private BannerBean banner;
    private List<LibraryItem> items;
    private int readTimeToday;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<LibraryItem> getItems() {
        return items;
    }

    public void setItems(List<LibraryItem> items) {
        this.items = items;
    }

    public int getReadTimeToday() {
        return readTimeToday;
    }

    public void setReadTimeToday(int readTimeToday) {
        this.readTimeToday = readTimeToday;
    }

    /**
     * Banner entry made of a cover reference, a cmd string and a numeric id. These are plain
     * fields with no checks, so a null value stays null.
     */
    public static class BannerBean {
        private String cmd;
        private String cover;
        private int id;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
