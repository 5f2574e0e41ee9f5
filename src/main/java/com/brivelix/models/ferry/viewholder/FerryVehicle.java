/*
 * Models one vehicle row in a ferry booking. The Builder gathers a plate, a counter, an outbound
 * extras wrapper and an inbound one only when requested, then the constructor passes them to the
 * FerryExtra setters. validateFields flags an empty plate and requires one selected option in
 * every extras group of each existing leg. Its only report is the combined result, sent to
 * FerrySeatingValidation's mandatory-fields flag.
 */
package com.brivelix.models.ferry.viewholder;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.validation.FerrySeatingValidation;

public class FerryVehicle extends FerryExtra {

    private String plate;

    private FerryVehicle(Builder builder) {
        setPlate(builder.plate);
        setCounter(builder.counter);
        setOutboundExtrasWrapper(builder.outboundExtrasWrapper);
        setInboundExtrasWrapper(builder.inboundExtrasWrapper);
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    @Override
    public void validateFields(FerrySeatingValidation validation) {
        setError(StringUtils.isEmpty(getPlate()));
        // Each leg is checked in its own call, so both legs get their group error flags set even
        // if one of them fails.
        boolean hasOutboundApplicableDiscount = isValidationSuccess(getOutboundExtrasWrapper());

        boolean hasInboundApplicableDiscount = true;
        if (getInboundExtrasWrapper() != null) {
            hasInboundApplicableDiscount = isValidationSuccess(getInboundExtrasWrapper());
        }

        // Example: plate "AB" and a valid outbound leg, but an inbound group with nothing
        // selected, gives false.
        validation.setMandatoryFieldsFilled(!hasError() && hasOutboundApplicableDiscount && hasInboundApplicableDiscount);
    }

    /**
     * Returns false at the first group where no option is selected, leaving later groups' flags as
     * they were. A group with no options passes, because success still holds true from the start
     * or from the group before. An empty group list returns true.
     */
    private boolean isValidationSuccess(ExtrasWrapper extrasWrapper) {
        boolean success = true;
        for (ExtrasTypeWrapper typeWrapper : extrasWrapper.getExtrasTypeWrappers()) {
            typeWrapper.setError(true);
            for (FerryExtrasType type : typeWrapper.getFerryExtraTypes()) {
                if (type.isSelected()) {
                    typeWrapper.setError(false);
                    success = true;
                    break;
                } else {
                    // This false lasts only until a later option in the same group is found
                    // selected; that option resets success and breaks the scan.
                    success = false;
                }
            }
            if (!success) {
                return false;
            }
        }

        return true;
    }

    public static final class Builder {
        private int counter;
        private ExtrasWrapper outboundExtrasWrapper = new ExtrasWrapper();
        private ExtrasWrapper inboundExtrasWrapper;
        private String plate;

        /**
         * The counter stays 0 unless counter(int) is called. The inbound wrapper is created only
         * for hasInbound, and the inbound-only builder methods ignore calls without it.
         */
        public Builder(boolean hasInbound) {
            if (hasInbound) {
                inboundExtrasWrapper = new ExtrasWrapper();
            }
        }

        /**
         * Takes only the plate from the gson vehicle.
         */
        public Builder from(com.brivelix.models.ferry.gson.FerryVehicle ferryVehicle) {
            plate(ferryVehicle.getPlate());

            return this;
        }

        public Builder plate(String val) {
            plate = val;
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

        public FerryVehicle build() {
            return new FerryVehicle(this);
        }
    }
}
