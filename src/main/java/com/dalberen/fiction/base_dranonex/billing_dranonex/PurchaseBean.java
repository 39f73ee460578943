package com.dalberen.fiction.base_dranonex.billing_dranonex;

/**
 * The fields read from a Google Play purchase's original JSON: obfuscatedAccountId carries the
 * server order id the purchase was made for.
 */
public class PurchaseBean {
    private String obfuscatedAccountId;

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
