package com.synoLio.Series66.service.event;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** A purchase just made (restore false) or owned purchases restored on request (restore true). */
public class PurchasedEvent {

    private final List<Purchase> purchases;
    private final boolean restore;

    public PurchasedEvent(List<Purchase> purchases, boolean restore) {
        this.purchases = purchases;
        this.restore = restore;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public boolean isRestore() {
        return restore;
    }
}
