package com.brivelix.models.common;

/**
 * A gender choice: the code sent to the API ("Male", "Female", or "" for none) and its label.
 */
public class Gender {

    private final String code;
    private final String label;

    public Gender(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
