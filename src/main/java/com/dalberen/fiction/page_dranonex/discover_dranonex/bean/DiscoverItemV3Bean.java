package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import java.util.List;

/**
 * One page of a genre's book list; offset is the cursor for the next page (null at the end).
 */
public class DiscoverItemV3Bean {
    private List<DiscoverModel.Items.InnerItems> bookInfoItems;
    private Double offset;

    public List<DiscoverModel.Items.InnerItems> getBookInfoItems() {
        return bookInfoItems;
    }

    public Double getOffset() {
        return offset;
    }
}
