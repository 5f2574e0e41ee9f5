/*
 * Turns machine-readable zone text from a passport into a Passport model. preProcessValue cleans
 * raw recognised text into two lines of exactly 44 characters. fillPassport parses such text with
 * MrzParser and copies the parsed fields across, setting the check and number fields it does not
 * fill to null. Both return null when the input can't be used.
 */
package gr.cyvarix.tools;

import android.text.TextUtils;

import gr.cyvarix.models.user.Passport;
import gr.cyvarix.tools.mrz.MrzParser;
import gr.cyvarix.tools.mrz.MrzRecord;

import java.util.regex.Pattern;

import timber.log.Timber;

public class PassportMrzUtil {

    /**
     * Applied after uppercasing, so lowercase letters survive as capitals while spaces, carriage
     * returns and punctuation are removed.
     */
    private static final Pattern replacementPattern = Pattern.compile("[^<A-Z0-9]+");

    private static final String EMPTY = "";
    private static final String SPACE = " ";

    private static int LINE_LENGTH = 44;
    /**
     * After cleaning, a line is accepted only when it is between 24 and 64 characters long, that
     * is 44 minus or plus this tolerance.
     */
    private static int LINE_FAULT_TOLERANCE = 20;

    /**
     * Returns null only when parsing fails; if copying the parsed fields throws, the partly filled
     * passport is still returned.
     */
    public static Passport fillPassport(String mrz) {
        Passport passport = new Passport();
        MrzRecord record;
        try {
            record = MrzParser.parse(mrz);
            Timber.d("Parsed MRZ: \n\t" + record);
        } catch (Exception e) {
            Timber.w(e);
            return null;
        }
        try {
            passport.setDocumentNumber(record.documentNumber);
            passport.setType(record.code1);
            passport.setSubType(record.code2);
            passport.setCountry(record.issuingCountry);
            // Splits the surname field on single spaces. "DOE JOHN" gives last name DOE and first
            // name JOHN. A single word, or three or more words, keeps only the first word as the
            // last name with an empty first name. An empty surname leaves both names unset.
            if (!TextUtils.isEmpty(record.surname)) {
                if (record.surname.split(SPACE).length == 2) {
                    passport.setLastName(record.surname.split(SPACE)[0]);
                    passport.setFirstName(record.surname.split(SPACE)[1]);
                } else {
                    passport.setLastName(record.surname.split(SPACE)[0]);
                    passport.setFirstName(EMPTY);
                }
            }
            passport.setLastName2(null);
            passport.setMiddleName(null);
            passport.setComplement(null);
            passport.setpNum(null);
            passport.setpNumCheck(null);
            passport.setNationality(record.nationality);
            passport.setYearOfBirth(record.dateOfBirth.year);
            passport.setMonthOfBirth(record.dateOfBirth.month);
            passport.setDayOfBirth(record.dateOfBirth.day);
            passport.setDateOfBirthCheck(null);
            // Stores the enum constant's name, not a display value.
            passport.setSex(record.sex.name());
            passport.setYearOfExpiration(record.expirationDate.year);
            passport.setMonthOfExpiration(record.expirationDate.month);
            passport.setDayOfExpiration(record.expirationDate.day);
            passport.setExpCheck(null);
            passport.setPid(null);
            passport.setPidCheck(null);
            passport.setGeneralCheck(null);
        } catch (Exception e) {
            Timber.w(e);
        }
        return passport;
    }

    public static String preProcessValue(String value) {
        value = value.trim();
        final int minLength = LINE_LENGTH - LINE_FAULT_TOLERANCE;
        final int maxLength = LINE_LENGTH + LINE_FAULT_TOLERANCE;
        String firstLine;
        String secondLine;
        try {
            // Anything other than exactly two lines after trimming returns null.
            String[] lines = value.split("\n");
            if (lines.length != 2)
                return null;
            firstLine = lines[0].toUpperCase();
            firstLine = replacementPattern.matcher(firstLine).replaceAll(EMPTY);
            secondLine = lines[1].toUpperCase();
            secondLine = replacementPattern.matcher(secondLine).replaceAll(EMPTY);
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            Timber.w(e);
            return null;
        }
        if (firstLine.length() < minLength || firstLine.length() > maxLength) return null;
        else if (secondLine.length() < minLength || secondLine.length() > maxLength) return null;

        // Handling first line
        while (firstLine.length() < LINE_LENGTH)
            firstLine += "<";
        while (firstLine.length() > LINE_LENGTH)
            firstLine = firstLine.substring(0, firstLine.length() - 1);

        // Handling second line
        {
            String subEndDigit;
            String subStr;

            // Manipulating short lines
            if (secondLine.length() < LINE_LENGTH) {
                subEndDigit = secondLine.substring(secondLine.length() - 3);
                subStr = secondLine.substring(0, secondLine.length() - 3);
                for (int i = 0; i < LINE_LENGTH - secondLine.length(); i++)
                    subStr += "<";
                secondLine = subStr + subEndDigit;
            }

            // Manipulating long lines for further processing.
            if (secondLine.length() > LINE_LENGTH) {
                subEndDigit = secondLine.substring(secondLine.length() - 3);
                subStr = secondLine.substring(0, secondLine.length() - 3);
                while (subStr.length() > (LINE_LENGTH - 3))
                    subStr = subStr.substring(0, subStr.length() - 1);
                secondLine = subStr + subEndDigit;
            }
        }
        Timber.i(firstLine + "\n\n" + firstLine.length() + "\n" + secondLine + "\n\n" + secondLine.length());
        return firstLine + "\n" + secondLine;
    }
}
