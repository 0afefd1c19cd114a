/*
 * Defines the single in-app product ID and offers it both as a shared list and through a lookup
 * method.
 */
package com.lanrevex.hskheropro.billing;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {
    public static final String SKU_1 = "com.example.hskheropro.unlock";
    @SuppressWarnings("FieldCanBeLocal")
    private static final String[] IN_APP_SKUS = {SKU_1};

    public static final List<String> sku_list = Arrays.asList(
            SKU_1
    );

    @SuppressWarnings("UnusedParameters")

    public static final List<String> getSkuList(String billingType) {
        // billingType is ignored; each call returns a fixed-size list backed by IN_APP_SKUS.
        return Arrays.asList(IN_APP_SKUS);
    }

    private BillingConstants() {
    }
}
