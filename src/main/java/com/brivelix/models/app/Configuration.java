package com.brivelix.models.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole market configuration file (configuration/market/market_cfg.json): the list of every
 * market's configuration, active or not.
 */
public class Configuration {

    /**
     * Null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("availableMarketConfigurations")
    private List<MarketConfiguration> availableMarketConfigurations = null;

    public List<MarketConfiguration> getAvailableMarketConfigurations() {
        return availableMarketConfigurations;
    }

    public void setAvailableMarketConfigurations(List<MarketConfiguration> availableMarketConfigurations) {
        this.availableMarketConfigurations = availableMarketConfigurations;
    }
}
