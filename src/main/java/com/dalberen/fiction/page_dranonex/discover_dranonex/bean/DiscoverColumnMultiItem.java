/*
 * Wraps one ColumnDetails with a row type and a span size, so a multi-type list adapter can pick
 * each row's layout through getItemType. The span size is exposed through getSpanSize.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiscoverColumnMultiItem implements MultiItemEntity, ViewBean {

  /**
   * Only one span constant is defined, and the row type constants skip the value 2.
   */
  public static final int SPAN_SIZE_1 = 1;
  /**
   * 推荐书籍
   */
  public static final int TYPE_SECTION_HOT = 1;

  /**
   * 专题推荐
   */
  public static final int TYPE_SECTION_SPECIAL = 3;

  /**
   * 首页
   */
  public static final int TYPE_INDEX = 4;

  public static final int TYPE_CLASSIFY_TAG = 5;
  /**
   * Returned unchanged by getItemType. The setter lets a row's type change after construction.
   */
  private int itemType;
  private int spanSize;
  private DiscoverColumnBean.ColumnDetails columnDetails;

  public DiscoverColumnMultiItem(int itemType,int spanSize, DiscoverColumnBean.ColumnDetails columnDetails) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.columnDetails = columnDetails;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public int getSpanSize() {
    return spanSize;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public void setSpanSize(int spanSize) {
    this.spanSize = spanSize;
  }

  public DiscoverColumnBean.ColumnDetails getColumnDetails() {
    return columnDetails;
  }

  public void setColumnDetails(DiscoverColumnBean.ColumnDetails columnDetails) {
    this.columnDetails = columnDetails;
  }
}
