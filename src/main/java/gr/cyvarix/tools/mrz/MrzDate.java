package gr.cyvarix.tools.mrz;

/**
 * A date as the MRZ holds it: the year is only its last two digits.
 */
public class MrzDate {

    public final int year;
    public final int month;
    public final int day;

    public MrzDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ENGLISH, "%02d%02d%02d", year, month, day);
    }
}
