/*
 * Holds the two flags that FerryExtra.validateFields implementations receive. Both start false, so
 * a check that never sets them reads as not met.
 */
package com.brivelix.models.ferry.validation;

public class FerrySeatingValidation {

    /**
     * Boxed but initialised, so the getters return null only after a setter is given null.
     */
    private Boolean mandatoryFieldsFilled = false;
    private Boolean atLeastOneAdult = false;

    public Boolean getAtLeastOneAdult() {
        return atLeastOneAdult;
    }

    public void setAtLeastOneAdult(Boolean atLeastOneAdult) {
        this.atLeastOneAdult = atLeastOneAdult;
    }

    public Boolean getMandatoryFieldsFilled() {
        return mandatoryFieldsFilled;
    }

    public void setMandatoryFieldsFilled(Boolean mandatoryFieldsFilled) {
        this.mandatoryFieldsFilled = mandatoryFieldsFilled;
    }
}
