/*
 * Pairs a list of FerryExtrasType items with an error flag. FerryFare's clone methods fill it with
 * fresh copies and leave the flag false.
 */
package com.brivelix.models.ferry.viewholder;

import java.util.ArrayList;
import java.util.List;

public class ExtrasTypeWrapper {
    private boolean error = false;
    /**
     * Starts as an empty list, and the getter returns this same list, so edits made by callers
     * change the wrapper.
     */
    private List<FerryExtrasType> ferryExtraTypes = new ArrayList<>();

    public boolean hasError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public List<FerryExtrasType> getFerryExtraTypes() {
        return ferryExtraTypes;
    }

    public void setFerryExtraTypes(List<FerryExtrasType> ferryExtraTypes) {
        this.ferryExtraTypes = ferryExtraTypes;
    }
}
