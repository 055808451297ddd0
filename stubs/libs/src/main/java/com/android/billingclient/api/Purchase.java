// Stand-in for Play Billing's Purchase: an item bought through the stand-in BillingClient's store.
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        /** Null when the client is not connected. */
        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    final String type;
    private final String sku;
    private final String purchaseToken = UUID.randomUUID().toString();
    private final String orderId = "GPA." + UUID.randomUUID();
    private final long purchaseTime = System.currentTimeMillis();
    boolean acknowledged;

    Purchase(SkuDetails item) {
        sku = item.sku;
        type = item.type;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        // Always PURCHASED in this stub, unlike Play Billing, where a purchase can also be PENDING
        // while its payment is outstanding.
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
