// Stand-in for Play Billing's SkuDetails: the store's item for a sku, handed back to launchBillingFlow.
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }
}
