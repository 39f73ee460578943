package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

/**
 * Hot searches and recommended books for the search page; same shape as DiscoverModel.
 */
public class SearchHotV2Bean extends DiscoverModel {
}
