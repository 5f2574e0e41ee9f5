package com.brivelix.models.common;

/**
 * The currency prices are shown in: its ISO 4217 code (e.g. "EUR"), its symbol (e.g. "€") and the
 * DecimalFormat pattern for amounts (e.g. "0.00").
 */
public class Currency {

    private final String code;
    private final String symbol;
    private final String decimalFormat;

    public Currency(String code, String symbol, String decimalFormat) {
        this.code = code;
        this.symbol = symbol;
        this.decimalFormat = decimalFormat;
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDecimalFormat() {
        return decimalFormat;
    }
}
