// Stand-in for Play Billing 3.0's BillingClient (the Play store's billing service can't be had here).
// It answers unpaid: connecting succeeds, every requested sku has details, nobody owns anything, and
// launchBillingFlow answers BILLING_UNAVAILABLE, which the app shows as its billing error.
// Test hook: every client asks BillingClient.store. Only a test may put in a Store whose pay() answers
// OK; then the item bought is owned, delivered to the PurchasesUpdatedListener, listed by
// queryPurchases, and can be acknowledged or consumed. That test puts back a new Store() when done.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static Store store = new Store();

    public static class Store {
        final List<Purchase> owned = new ArrayList<>();

        /** The answer to a request to buy this item: unpaid, so billing is unavailable. */
        public int pay(SkuDetails item) {
            return BillingResponseCode.BILLING_UNAVAILABLE;
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(BillingResult billingResult, String purchaseToken);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult billingResult);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (!pendingPurchases) throw new IllegalArgumentException("Pending purchases must be enabled");
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The stand-in service is in this process, so it is connected at once; the answer comes on the main thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** Calls after this answer SERVICE_DISCONNECTED. */
    public void endConnection() {
        connected = false;
    }

    private BillingResult result(int code) {
        return new BillingResult(connected ? code : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) return new Purchase.PurchasesResult(null);
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : store.owned) if (purchase.type.equals(skuType)) list.add(purchase);
        return new Purchase.PurchasesResult(list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) list.add(new SkuDetails(sku, params.type));
        BillingResult result = result(BillingResponseCode.OK);
        List<SkuDetails> found = connected ? list : null;
        main.post(() -> responseListener.onSkuDetailsResponse(result, found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result(connected ? store.pay(params.skuDetails) : BillingResponseCode.SERVICE_DISCONNECTED);
        if (result.getResponseCode() == BillingResponseCode.OK) {
            Purchase purchase = new Purchase(params.skuDetails);
            store.owned.add(purchase);
            if (listener != null)
                main.post(() -> listener.onPurchasesUpdated(result, Collections.singletonList(purchase)));
        }
        return result;
    }

    private Purchase owned(String purchaseToken) {
        for (Purchase purchase : store.owned) if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
        return null;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = connected ? owned(params.purchaseToken) : null;
        if (purchase != null) purchase.acknowledged = true;
        BillingResult result = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** A consumed item is no longer owned, so it can be bought again. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = connected ? owned(params.purchaseToken) : null;
        if (purchase != null) store.owned.remove(purchase);
        BillingResult result = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }
}
