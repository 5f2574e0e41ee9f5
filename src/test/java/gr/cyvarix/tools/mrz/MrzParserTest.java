package gr.cyvarix.tools.mrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import gr.cyvarix.models.user.Passport;
import gr.cyvarix.tools.PassportMrzUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MrzParserTest {

    static final String LINE1 = "P<GRCPAPADOPOULOS<<MARIA<<<<<<<<<<<<<<<<<<<<";
    static final String LINE2 = "AE12345670GRC8503150F3105205<<<<<<<<<<<<<<08";

    @Test
    public void readsTheFieldsOfAValidZone() {
        MrzRecord record = MrzParser.parse(LINE1 + "\n" + LINE2);
        assertEquals('P', record.code1);
        assertEquals("GRC", record.issuingCountry);
        assertEquals("PAPADOPOULOS MARIA", record.surname);
        assertEquals("AE1234567", record.documentNumber);
        assertEquals("GRC", record.nationality);
        assertEquals("850315", record.dateOfBirth.toString());
        assertEquals(MrzSex.Female, record.sex);
        assertEquals("310520", record.expirationDate.toString());
        // The ICAO 9303 specimen number.
        assertEquals(6, MrzParser.checkDigit("L898902C3"));
    }

    @Test
    public void refusesAWrongCheckDigitOrShape() {
        // Each check digit of the second line in turn: number, birth, expiry, personal, composite.
        for (int index : new int[]{9, 19, 27, 42, 43}) {
            char wrong = (char) ('0' + (LINE2.charAt(index) - '0' + 1) % 10);
            String line = LINE2.substring(0, index) + wrong + LINE2.substring(index + 1);
            assertRefused(LINE1 + "\n" + line);
        }
        // A misread digit inside the number breaks its check.
        assertRefused(LINE1 + "\n" + LINE2.replace("AE1234567", "AE1234568"));
        assertRefused(LINE1 + "\n" + LINE2.substring(1));
        assertRefused(LINE1);
        // A letter in a date that both check digits let through (U counts 30, as 0 does modulo 10).
        assertRefused(LINE1 + "\n" + LINE2.replace("8503150", "85U3150"));
    }

    @Test
    public void fillsThePassportOrNothing() {
        Passport passport = PassportMrzUtil.fillPassport(LINE1 + "\n" + LINE2);
        assertEquals("PAPADOPOULOS", passport.getLastName());
        assertEquals("MARIA", passport.getFirstName());
        assertEquals("AE1234567", passport.getDocumentNumber());
        assertEquals("GRC", passport.getNationality());
        assertEquals(85, passport.getYearOfBirth());
        assertEquals(3, passport.getMonthOfBirth());
        assertEquals(15, passport.getDayOfBirth());
        assertEquals(31, passport.getYearOfExpiration());
        assertEquals(5, passport.getMonthOfExpiration());
        assertEquals(20, passport.getDayOfExpiration());
        assertEquals("Female", passport.getSex());
        assertNull(PassportMrzUtil.fillPassport(LINE1 + "\n" + LINE2.replace("F310520", "F310521")));
    }

    @Test
    public void preProcessingCleansAndSizesTheLines() {
        // OCR noise: lower case, spaces, a dropped filler run on the first line, two fillers
        // lost before the last three characters of the second.
        String read = "p<grcPAPADOPOULOS<<MARIA <<<<<<<<<<\n"
                + LINE2.substring(0, 39) + LINE2.substring(41);
        assertEquals(LINE1 + "\n" + LINE2, PassportMrzUtil.preProcessValue(read));
        // A too long second line keeps its first 41 characters and its last 3.
        assertEquals(LINE1 + "\n" + LINE2, PassportMrzUtil.preProcessValue(LINE1 + "\n"
                + LINE2.substring(0, 41) + "<<<" + LINE2.substring(41)));
        assertNull(PassportMrzUtil.preProcessValue(LINE1));
        assertNull(PassportMrzUtil.preProcessValue("PASSPORT\n" + LINE2));
    }

    private static void assertRefused(String mrz) {
        try {
            MrzParser.parse(mrz);
            fail("Accepted " + mrz);
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
