/*
 * Wraps one BillingClient that is built with this object as its purchase listener. Each request is
 * a Runnable handed to executeServiceRequest, which runs it only after a connection setup reports
 * OK. The app receives results on the EventBus. New purchases are posted with the restore flag
 * false, restored in-app purchases with it true, and getAllPurchased posts the query result with
 * its type. destroy ends the connection.
 */
package com.synoLio.Series66.service;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.synoLio.Series66.Constants;
import com.synoLio.Series66.service.event.AllPurchasedEvent;
import com.synoLio.Series66.service.event.PurchasedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Talks to the billing client and posts what it reports: a finished purchase as PurchasedEvent,
 * owned purchases as AllPurchasedEvent. Each request waits for the client's connection callback.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingClient billingClient;

    public BillingManager(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    public void startPurchaseFlow(String productId, String type) {
        executeServiceRequest(() -> billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSku(productId).setType(type).build()));
    }

    public void getAllPurchased(String type) {
        executeServiceRequest(() -> EventBus.getDefault()
                .post(new AllPurchasedEvent(billingClient.queryPurchases(type), type)));
    }

    /**
     * A restore queries only the in-app type and sets the flag to true, which separates it from a
     * fresh purchase.
     */
    public void onRestorePurchase() {
        executeServiceRequest(() -> EventBus.getDefault().post(new PurchasedEvent(
                billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList(), true)));
    }

    public void destroy() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null purchase list counts as a failure even with OK, so no event is posted and the
        // failure is logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            EventBus.getDefault().post(new PurchasedEvent(purchases, false));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_EXAM_PURCHASE_CANCELED, activity);
        } else {
            AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CANNOT_PERFORME_IN_APP_PURCHASE, activity);
        }
    }

    /**
     * A new connection is started for every request; on a setup failure the request is dropped
     * after being logged.
     */
    private void executeServiceRequest(Runnable request) {
        billingClient.startConnection(billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                request.run();
            } else {
                AnalyticSingleton.getInstance().logEvent(Constants.EVENT_CANNOT_PERFORME_IN_APP_PURCHASE, activity);
            }
        });
    }
}
