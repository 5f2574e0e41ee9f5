/*
 * Passes one shared FerrySeatingValidation to each extra's validateFields. After each extra it
 * reads the two flags, then overwrites them with totals: at least one adult if any extra reported
 * one, and fields filled only if no read found a gap.
 */
package gr.cyvarix.validators;

import com.brivelix.models.ferry.validation.FerrySeatingValidation;
import com.brivelix.models.ferry.viewholder.FerryExtra;

import gr.cyvarix.commons.Constants;

import java.util.List;

public class FerrySeatingValidator implements Constants {

    public FerrySeatingValidation validate(List<FerryExtra> extras) {
        FerrySeatingValidation validationResult = new FerrySeatingValidation();
        boolean atLeastOneAdult = false;
        boolean mandatoryFieldsFilled = true;

        // The result object is shared, so a flag read after one extra may still hold a value set
        // by an earlier extra.
        for (FerryExtra extra : extras) {
            extra.validateFields(validationResult);
            if (validationResult.getAtLeastOneAdult()) {
                atLeastOneAdult = true;
            }
            if (!validationResult.getMandatoryFieldsFilled()) {
                mandatoryFieldsFilled = false;
            }
        }
        // With an empty list, the totals are no adult and all mandatory fields filled.
        validationResult.setAtLeastOneAdult(atLeastOneAdult);
        validationResult.setMandatoryFieldsFilled(mandatoryFieldsFilled);

        return validationResult;
    }
}
