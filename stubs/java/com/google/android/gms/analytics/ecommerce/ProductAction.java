package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' ProductAction: what happened to the products of an e-commerce
 * hit, with its transaction details.
 */
public class ProductAction {

    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("&pa", action);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        values.put("&tr", String.valueOf(revenue));
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        values.put("&ta", affiliation);
        return this;
    }

    /**
     * The hit parameters of this action.
     */
    public Map<String, String> build() {
        return new HashMap<>(values);
    }
}
