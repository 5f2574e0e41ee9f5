package com.brivelix.models.common;

import java.util.Locale;

/**
 * A market the user can select, built from its market configuration: the country code (e.g.
 * "GR"), the currency locale (e.g. "el_GR"), the title and the description.
 */
public class Market {

    private static final String IMAGE_PREFIX = "market_";

    private String code;
    private String languageCode;
    private String title;
    private String description;

    /**
     * Drawable name of the market's image: the prefix and the lower-case code, e.g. "GR" gives
     * "market_gr". A null code yields "market_null".
     */
    public String retrieveImageCode() {
        return IMAGE_PREFIX + (code == null ? null : code.toLowerCase(Locale.ENGLISH));
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
