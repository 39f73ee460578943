/*
 * Holds one goods entry: a quantity, a category, a price and a product id, stored as given with no
 * checks. A CustomData keeps a list of these in its contents field, and that class's toString
 * includes this class's text.
 */
package com.dalberen.fiction.base_dranonex.web2App.bean;

public class ContentsItem {
    private int quantity = 0;
//    商品的类别
    private String category = "";
    private String itemPrice="";
    private String productId="";

    /**
     * Every argument here replaces the field's default, so a null passed in stays null. The price
     * is kept as text, so no number format is checked.
     */
    public ContentsItem(int quantity, String category, String itemPrice, String productId) {
        this.quantity = quantity;
        this.category = category;
        this.itemPrice = itemPrice;
        this.productId = productId;
    }

    public String getCategory() {
        return category;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "ContentsItem{" +
                "quantity=" + quantity +
                ", category='" + category + '\'' +
                ", itemPrice='" + itemPrice + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
