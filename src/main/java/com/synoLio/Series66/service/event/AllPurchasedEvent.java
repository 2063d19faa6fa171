/*
 * Pairs a billing library purchases result with the product type it was queried for. Both are set
 * once in the constructor and read back through getters, so one object carries both.
 */
package com.synoLio.Series66.service.event;

import com.android.billingclient.api.Purchase;

/** The purchases owned of one type ("inapp" or "subs"). */
public class AllPurchasedEvent {

    private final Purchase.PurchasesResult purchasesResult;
    private final String skuType;

    public AllPurchasedEvent(Purchase.PurchasesResult purchasesResult, String skuType) {
        this.purchasesResult = purchasesResult;
        this.skuType = skuType;
    }

    public Purchase.PurchasesResult getPurchasesResult() {
        return purchasesResult;
    }

    public String getSkuType() {
        return skuType;
    }
}
