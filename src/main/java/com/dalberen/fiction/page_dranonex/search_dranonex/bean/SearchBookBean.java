package com.dalberen.fiction.page_dranonex.search_dranonex.bean;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;

/**
 * A book found by a search; same shape as a discover list item.
 */
public class SearchBookBean extends DiscoverItemBean {
}
