package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

import java.util.List;

/**
 * The top-up products on offer; isFirstBuy tells whether the user has never bought before.
 */
public class ProductData {
    private boolean isFirstBuy;
    private List<ItemsBean> items;

    public boolean isIsFirstBuy() {
        return isFirstBuy;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One product: the store productId, its price text, the coins it buys and the bonus it adds
     * (handselRatio is the bonus percentage).
     */
    public static class ItemsBean {
        private String productId;
        private int type;
        private String typeName;
        private String price;
        private int baseCoins;
        private String bonusValue;
        private int handselRatio;

        public String getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPrice() {
            return price;
        }

        public int getBaseCoins() {
            return baseCoins;
        }

        public String getBonusValue() {
            return bonusValue;
        }

        public int getHandselRatio() {
            return handselRatio;
        }
    }
}
