/*
 * Sorts passengers into infant, child and adult by whole years of age, finds countries by code,
 * and copies a passenger edit form into a Passenger. Age is counted in full years from the birth
 * date to today, so a passenger's group can change as days pass.
 */
package gr.cyvarix.helpers.user;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.config.Country;
import com.brivelix.models.user.enums.PhoneType;

import gr.cyvarix.activities.databinding.PassengerEditLayoutBinding;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.user.Email;
import gr.cyvarix.models.user.Passenger;
import gr.cyvarix.models.user.Phone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.Years;

import timber.log.Timber;

public class PassengerEditHelper implements Constants {

    public static final int INFANT_AGE = 2;
    public static final int CHILD_AGE = 12;


    public static Country findCountryByCode(String code) {
        List<Country> countries = ApplicationConfiguration.getConfiguration().getCountries();

        if (CollectionUtils.isNotEmpty(countries)) {
            for (Country country : countries) {
                if (country.getCode().equalsIgnoreCase(code)) {
                    return country;
                }
            }
        }
        return null;
    }

    /**
     * With these bounds, ages up to 2 are infant, 3 to 11 child, and 12 and over adult, so no age
     * falls in two groups; someone one day short of their 12th birthday counts 11 years and is a
     * child.
     */
    public static boolean isAdult(Passenger p) {
        return calculateAge(p).getYears() >= CHILD_AGE; //After and Including 12
    }

    public static boolean isChild(Passenger p) {
        Years age = calculateAge(p);
        return age.getYears() > INFANT_AGE && age.getYears() < CHILD_AGE; // After (excluding) age 2 and before (excluding) age 12
    }

    public static boolean isInfant(Passenger p) {
        return calculateAge(p).getYears() <= 2; // Until (including 2)
    }

    /**
     * Counts only completed years, up to today's date in the default time zone.
     */
    private static Years calculateAge(Passenger p) {
        LocalDate birthDate = new LocalDate(p.getBirthDate());
        LocalDate now = new LocalDate();
        return Years.yearsBetween(birthDate, now);
    }

    public static void updateSelectedPassenger(Passenger passenger, PassengerEditLayoutBinding binding) {
        // The birth date is parsed with the market's date format; an empty field, or a parse
        // failure that is only logged, leaves the earlier birth date in place.
        SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        try {
            if (StringUtils.isNoneEmpty(binding.birthField.getText())) {
                passenger.setBirthDate(sdf.parse(binding.birthField.getText().toString()));
            }
        } catch (ParseException e) {
            Timber.e(e);
        }

        // The title falls back to the first name when its field is empty.
        String title = (StringUtils.isNoneEmpty(binding.titleField.getText())) ? String.valueOf(binding.titleField.getText()) : String.valueOf(binding.firstNameField.getText());

        passenger.setTitle(title);
        // The first gender spinner position maps to Male, and every other position maps to Female.
        passenger.setGender(binding.genderField.getSelectedItemPosition() == 0 ? "Male" : "Female");
        passenger.setFirstName(String.valueOf(binding.firstNameField.getText()));
        passenger.setLastName(String.valueOf(binding.lastNameField.getText()));

        if (StringUtils.isNoneEmpty(binding.phoneField.getText())) {
            Phone phone;

            // Only the first phone is overwritten; when there is none, a new one is added, so
            // getPhones must return a modifiable list. An empty phone field leaves existing phones
            // untouched.
            if (CollectionUtils.isNotEmpty(passenger.getPhones())) {
                phone = passenger.getPhones().get(0);
            } else {
                phone = new Phone();
                passenger.getPhones().add(phone);
            }
            phone.setNumber(String.valueOf(binding.phoneField.getText()));
            phone.setCountryCode(((Country) binding.phoneCodeField.getSelectedItem()).getCode());
            phone.setType(PhoneType.Mobile);
        }

        if (StringUtils.isNoneEmpty(binding.emailField.getText())) {
            Email email;
            // Emails follow the same rule as phones.
            if (CollectionUtils.isNotEmpty(passenger.getEmails())) {
                email = passenger.getEmails().get(0);
            } else {
                email = new Email();
                passenger.getEmails().add(email);
            }
            email.setEmail(String.valueOf(binding.emailField.getText()));
        }
    }
}
