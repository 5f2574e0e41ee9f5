package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Product: a product of an e-commerce hit.
 */
public class Product {

    private final Map<String, String> values = new HashMap<>();

    public Product setName(String name) {
        values.put("nm", name);
        return this;
    }

    public Product setPrice(double price) {
        values.put("pr", String.valueOf(price));
        return this;
    }

    public Product setQuantity(int quantity) {
        values.put("qt", String.valueOf(quantity));
        return this;
    }

    /**
     * The hit parameters of this product, each name starting with prefix (e.g. "&pr1").
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> hit = new HashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            hit.put(prefix + entry.getKey(), entry.getValue());
        }
        return hit;
    }
}
