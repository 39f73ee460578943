package com.dalberen.fiction.page_dranonex.html_dranonex.bean;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;

/**
 * An order a web page asks the app to pay: value is the product.
 */
public class H5OrderInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean extends ProductData.ItemsBean {
    }
}
