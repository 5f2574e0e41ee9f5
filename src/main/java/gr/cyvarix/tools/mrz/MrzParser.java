package gr.cyvarix.tools.mrz;

import android.support.annotation.NonNull;

/**
 * Reads the machine readable zone of a passport: two lines of 44 characters, with '<' as filler.
 */
public class MrzParser {

    private static final int LINE_LENGTH = 44;
    private static final char FILLER = '<';
    private static final int[] CHECK_WEIGHTS = {7, 3, 1};

    private MrzParser() {
    }

    /**
     * Throws IllegalArgumentException when the text is not two lines of 44 characters, a date
     * holds anything but digits, or a check digit of the second line (document number, birth
     * date, expiration date, personal number, and the composite one at its end) does not match
     * its field.
     */
    @NonNull
    public static MrzRecord parse(@NonNull String mrz) {
        String[] lines = mrz.trim().split("\n");
        if (lines.length != 2 || lines[0].length() != LINE_LENGTH || lines[1].length() != LINE_LENGTH) {
            throw new IllegalArgumentException("Not a passport MRZ: " + mrz);
        }
        String first = lines[0];
        String second = lines[1];
        verify(second.substring(0, 9), second.charAt(9), "document number");
        verify(second.substring(13, 19), second.charAt(19), "date of birth");
        verify(second.substring(21, 27), second.charAt(27), "expiration date");
        verify(second.substring(28, 42), second.charAt(42), "personal number");
        verify(second.substring(0, 10) + second.substring(13, 20) + second.substring(21, 43),
                second.charAt(43), "composite");

        MrzRecord record = new MrzRecord();
        record.code1 = first.charAt(0);
        record.code2 = first.charAt(1);
        record.issuingCountry = field(first, 2, 5);
        record.surname = name(first.substring(5, LINE_LENGTH));

        record.documentNumber = field(second, 0, 9);
        record.nationality = field(second, 10, 13);
        record.dateOfBirth = date(second, 13);
        record.sex = MrzSex.fromCode(second.charAt(20));
        record.expirationDate = date(second, 21);
        return record;
    }

    /**
     * ICAO 9303 check digit: each character's value (digits as such, A to Z as 10 to 35, the
     * filler as 0) times the weights 7, 3, 1 in turn, summed, modulo 10. "L898902C3" gives 6.
     */
    static int checkDigit(String field) {
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            sum += value(field.charAt(i)) * CHECK_WEIGHTS[i % CHECK_WEIGHTS.length];
        }
        return sum % 10;
    }

    private static int value(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'A' && c <= 'Z') {
            return c - 'A' + 10;
        } else if (c == FILLER) {
            return 0;
        }
        throw new IllegalArgumentException("Not an MRZ character: " + c);
    }

    /**
     * A filler as check digit stands for 0, as for an empty personal number.
     */
    private static void verify(String field, char check, String name) {
        if ((check < '0' || check > '9') && check != FILLER) {
            throw new IllegalArgumentException("Not a check digit for the " + name + ": " + check);
        }
        if (checkDigit(field) != value(check)) {
            throw new IllegalArgumentException("Check digit mismatch for the " + name + ": " + field + check);
        }
    }

    /** The characters in [start, end) without fillers. */
    private static String field(String line, int start, int end) {
        return line.substring(start, end).replace(String.valueOf(FILLER), "").trim();
    }

    /** The names with every run of fillers made one space: "DOE<<JOHN<<<" gives "DOE JOHN". */
    private static String name(String value) {
        return value.replaceAll(FILLER + "+", " ").trim();
    }

    /** A YYMMDD date starting at the given index. */
    private static MrzDate date(String line, int start) {
        String value = line.substring(start, start + 6);
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                throw new IllegalArgumentException("Not a date: " + value);
            }
        }
        return new MrzDate(Integer.parseInt(value.substring(0, 2)),
                Integer.parseInt(value.substring(2, 4)),
                Integer.parseInt(value.substring(4, 6)));
    }
}
