/*
 * Serializable holder for the list that NoCompleteOrderManager stores; each NoPayOrdersBean
 * carries an order id, the purchase data and a product id.
 */
package com.dalberen.fiction.base_dranonex.billing_dranonex;

import java.io.Serializable;
import java.util.List;

public class NoPayOrdersBeans implements Serializable {

    /**
     * Can be null after Gson reads JSON that lacks this field, which
     * NoCompleteOrderManager.startCheckBilling checks for.
     */
    private List<NoPayOrdersBean> noPayOrdersBeanList;

    public NoPayOrdersBeans(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    public List<NoPayOrdersBean> getNoPayOrdersBeanList() {
        return noPayOrdersBeanList;
    }

    public void setNoPayOrdersBeanList(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    @Override
    public String toString() {
        return "NoPayOrdersBeans{" +
                "noPayOrdersBeanList=" + noPayOrdersBeanList +
                '}';
    }

    public static class NoPayOrdersBean implements Serializable {
        /**
         * Gson names JSON keys after fields by default, so the order id is written under
         * "kOrderId", not "orderId".
         */
        private String kOrderId;
        private String purchaseData;
        private String productId;

        /**
         * productId stays null until setProductId is called.
         */
        public NoPayOrdersBean(String orderId, String purchaseData) {
            this.kOrderId = orderId;
            this.purchaseData = purchaseData;
        }

        public String getOrderId() {
            return kOrderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getPurchaseData() {
            return purchaseData;
        }

        public void setOrderId(String orderId) {
            this.kOrderId = orderId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPurchaseData(String purchaseData) {
            this.purchaseData = purchaseData;
        }
    }
}
