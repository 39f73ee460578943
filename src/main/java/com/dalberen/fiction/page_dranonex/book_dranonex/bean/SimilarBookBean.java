/*
 * Wraps a public list of BookDetailsBean entries that callers read and write directly.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

import java.util.List;

public class SimilarBookBean {
    public List<BookDetailsBean> items;
}
