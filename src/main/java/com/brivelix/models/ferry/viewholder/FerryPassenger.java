/*
 * Models one passenger row in a ferry booking. The Builder gathers a gender, a counter, an
 * outbound extras wrapper and, only when asked, an inbound one, and the constructor hands them to
 * the FerryExtra setters. validateFields then checks the gender and requires one selected option
 * in every extras group of each existing leg. It writes two results into the shared
 * FerrySeatingValidation: whether each leg has an adult-type discount, and whether all mandatory
 * fields are filled.
 */
package com.brivelix.models.ferry.viewholder;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.validation.FerrySeatingValidation;

import java.util.ArrayList;
import java.util.List;

public class FerryPassenger extends FerryExtra {

    /**
     * These ids are compared against a selected ApplicableDiscount's id; a discount with any other
     * id counts as an adult.
     */
    public static final int CHILD = 1;
    public static final int INFANT = 2;

    private String gender;
    /**
     * Starts at 2, the INFANT value, until setGenderPosition replaces it.
     */
    private int genderPosition = INFANT;

    private FerryPassenger(Builder builder) {
        setGender(builder.gender);
        setCounter(builder.counter);
        setOutboundExtrasWrapper(builder.outboundExtrasWrapper);
        setInboundExtrasWrapper(builder.inboundExtrasWrapper);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void validateFields(FerrySeatingValidation validation) {
        setError(StringUtils.isEmpty(getGender()));

        List<Boolean> outboundAdults = new ArrayList<>();
        List<Boolean> inboundAdults = new ArrayList<>();
        // Each leg is checked in its own call, so inbound groups still get their error flags
        // updated even when the outbound leg has already failed.
        boolean outboundValidationSuccess = isValidationSuccess(getOutboundExtrasWrapper(), outboundAdults);
        boolean hasInbound = true;
        if (getInboundExtrasWrapper() != null) {
            hasInbound = isValidationSuccess(getInboundExtrasWrapper(), inboundAdults);
        }
        // True only if the outbound leg found an adult discount and, when an inbound leg exists,
        // it found one too. For example, an adult outbound with only a child discount inbound
        // gives false.
        validation.setAtLeastOneAdult(outboundAdults.size() > 0 && (getInboundExtrasWrapper() == null || inboundAdults.size() > 0));
        validation.setMandatoryFieldsFilled(!hasError() && outboundValidationSuccess && hasInbound);
    }

    /**
     * Returns false at the first group with no selected option, leaving later groups' error flags
     * untouched. Each group whose selected option is an adult discount adds one entry to hasAdult.
     * An empty group list returns true.
     */
    private boolean isValidationSuccess(ExtrasWrapper extrasWrapper, List<Boolean> hasAdult) {
        boolean success = true;
        for (ExtrasTypeWrapper typeWrapper : extrasWrapper.getExtrasTypeWrappers()) {
            // The group is flagged first and cleared only once a selected option turns up, so a
            // group with nothing selected ends up flagged.
            typeWrapper.setError(true);
            for (FerryExtrasType type : typeWrapper.getFerryExtraTypes()) {
                if (!type.isSelected()) {
                    success = false;
                } else {
                    // Any selected discount other than child or infant counts as an adult
                    if (type instanceof ApplicableDiscount) {
                        ApplicableDiscount applicableDiscount = (ApplicableDiscount) type;
                        if (!applicableDiscount.getId().equals(CHILD) && !applicableDiscount.getId().equals(INFANT)) {
                            hasAdult.add(true);
                        }
                    }
                    typeWrapper.setError(false);
                    success = true;
                    // Only the first selected option in a group is looked at, so each group adds
                    // at most one adult entry.
                    break;
                }
            }
            if (!success) {
                return false;
            }
        }

        return true;
    }

    public int getGenderPosition() {
        return genderPosition;
    }

    public void setGenderPosition(int genderPosition) {
        this.genderPosition = genderPosition;
    }

    public static final class Builder {
        private int counter;
        private ExtrasWrapper outboundExtrasWrapper = new ExtrasWrapper();
        private ExtrasWrapper inboundExtrasWrapper;
        private String gender;

        /**
         * The counter++ turns the fresh 0 into 1, so a passenger built without counter(int) has
         * counter 1. The inbound wrapper exists only when hasInbound is true, and its absence
         * makes validateFields skip the inbound leg.
         */
        public Builder(boolean hasInbound) {
            if (hasInbound) {
                inboundExtrasWrapper = new ExtrasWrapper();
            }

            counter++;
        }

        /**
         * Copies only the gender from the gson passenger; extras, ports and counter have to be set
         * through the other builder methods.
         */
        public Builder from(com.brivelix.models.ferry.gson.FerryPassenger ferryPassenger) {
            gender(ferryPassenger.getGender());

            return this;
        }

        public Builder gender(String val) {
            gender = val;
            return this;
        }

        public Builder counter(int val) {
            counter = val;
            return this;
        }

        public Builder ferryExtrasType(ExtrasTypeWrapper val) {
            outboundExtrasWrapper.getExtrasTypeWrappers().add(val);

            return this;
        }

        /**
         * When the builder was made without an inbound leg, the call is dropped without notice;
         * arrivalPort behaves the same way.
         */
        public Builder ibFerryExtrasType(ExtrasTypeWrapper val) {
            if (inboundExtrasWrapper != null) {
                inboundExtrasWrapper.getExtrasTypeWrappers().add(val);
            }

            return this;
        }

        public Builder departurePort(String val) {
            outboundExtrasWrapper.setPort(val);

            return this;
        }

        public Builder arrivalPort(String val) {
            if (inboundExtrasWrapper != null) {
                inboundExtrasWrapper.setPort(val);
            }

            return this;
        }

        public FerryPassenger build() {
            return new FerryPassenger(this);
        }
    }
}
