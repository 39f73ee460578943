/*
 * Holds one VIP plan entry for display, with plain getters and setters and no logic or checks.
 * Coin amounts and prices are kept as strings, so any parsing, arithmetic or formatting is left to
 * callers. Apart from isSelected, every field describes the plan itself.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

/**
 * VIP套餐列表响应VO对象
 */
public class VIPInfoListModel implements ViewBean {
  /**
   * id
   */
  private int id;

  /**
   * 会员类型编码
   */
  private int type;

  /**
   * 会员产品ID
   */
  private String productId;

  //金币
  private String onceCoinValue;//每次赠送
  /**
   * Like the once and total values, this is stored as text, so an empty or non-numeric value
   * passes through unchanged.
   */
  private String dayCoinValue;//每日赠送
  private String totalCoinValue;//总计赠送

  /**
   * 标识码
   */
  private String tag;
  /**
   * 产品名称
   */
  private String typeName;
  /**
   * 会员天数
   */
  private int days;
  /**
   * 价格
   */
  private String price;
  /**
   * 原价
   */
  private String originalPrice;
  /**
   * 用户是否选中
   */
  private boolean isSelected;

  public String getDayCoinValue() {
    return dayCoinValue;
  }

  public int getDays() {
    return days;
  }

  public int getId() {
    return id;
  }

  public String getOnceCoinValue() {
    return onceCoinValue;
  }

  public String getOriginalPrice() {
    return originalPrice;
  }

  public String getPrice() {
    return price;
  }

  public String getProductId() {
    return productId;
  }

  public String getTag() {
    return tag;
  }

  public String getTotalCoinValue() {
    return totalCoinValue;
  }

  public int getType() {
    return type;
  }

  public String getTypeName() {
    return typeName;
  }

  /**
   * The boolean getter drops the "get" prefix, and the setter below is setSelected. Both read and
   * write the isSelected field.
   */
  public boolean isSelected() {
    return isSelected;
  }

  public void setDayCoinValue(String dayCoinValue) {
    this.dayCoinValue = dayCoinValue;
  }

  public void setDays(int days) {
    this.days = days;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setOnceCoinValue(String onceCoinValue) {
    this.onceCoinValue = onceCoinValue;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setTotalCoinValue(String totalCoinValue) {
    this.totalCoinValue = totalCoinValue;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }
}
