package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import java.util.List;

/**
 * A book's catalogue page: the chapters and the chapter ranges to pick from.
 */
public class BookDetailCataloguesBean {
    private List<CataloguesBean> catalogues;
    private List<CatalogueStatusVOSBean> catalogueStatusVOS;

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public List<CatalogueStatusVOSBean> getCatalogueStatusVOS() {
        return catalogueStatusVOS;
    }
}
