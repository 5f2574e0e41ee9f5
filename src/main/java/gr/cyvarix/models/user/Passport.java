/*
 * Holds identity-document fields as plain values: names, sex, nationality, a document number, type
 * characters, birth and expiration dates split into separate int parts, and several check strings.
 * The check strings are only stored and never computed or compared here. The one piece of logic is
 * getExpirationDate, which builds a Date from the three expiration parts. Every setter is
 * synchronized and no getter is, so reads take no lock.
 */
package gr.cyvarix.models.user;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Passport implements Serializable {
    private String documentNumber;
    private char type;
    private char subType;
    private String country;
    private String nationality;
    private String lastName;
    private String lastName2;
    private String firstName;
    private String middleName;
    private String sex;
    private String complement;
    private String pNum;
    private String pNumCheck;
    private String dateOfBirthCheck;
    /**
     * These date parts are stored exactly as set, with no range checks. Only the expiration parts
     * are used by code in this class.
     */
    private int yearOfBirth;
    private int monthOfBirth;
    private int dayOfBirth;
    private int yearOfExpiration;
    private int monthOfExpiration;
    private int dayOfExpiration;
    private String expCheck;
    private String pid;
    private String pidCheck;
    private String generalCheck;

    /**
     * Starts from a Calendar at the current moment and overwrites year, month, day and time of
     * day. Calendar is lenient by default, so out-of-range values roll over instead of failing.
     * For example, month 13 with day 1 gives 1 January of the following year.
     */
    public Date getExpirationDate() {

        Calendar calendar = Calendar.getInstance();

        try {
            int currentYear = calendar.get(Calendar.YEAR);
            // Takes the first two digits of the current year as the century, for example "20" in
            // 2024. No pivot year is applied, so every expiration year lands in the current
            // century.
            String century = String.valueOf(currentYear).substring(0, 2);
            // Pads the stored year to two digits and appends it to the century: 2024 with
            // yearOfExpiration 7 gives "20" + "07" = 2007. A year of 100 or more yields a
            // five-digit year, such as "20123". A negative year, such as -5, gives "20-5", which
            // fails to parse.
            calendar.set(Calendar.YEAR, Integer.valueOf(century + String.format(Locale.ROOT, "%02d", yearOfExpiration)));
            // Input months are 1 to 12, but Calendar months count from 0.
            calendar.set(Calendar.MONTH, monthOfExpiration - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfExpiration);
            // Sets the time to local midnight. MILLISECOND is not set, so it keeps the
            // milliseconds of the current time.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } catch (Exception e) {

        }

        // Any exception above is swallowed, and the Calendar is returned as it stood at that
        // point. With a negative year, the parse fails before any field is set, so the result is
        // the current date and time.
        return calendar.getTime();
    }


    public String getDocumentNumber() {
        return documentNumber;
    }

    public synchronized void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public char getType() {
        return type;
    }

    public synchronized void setType(char type) {
        this.type = type;
    }

    public char getSubType() {
        return subType;
    }

    public synchronized void setSubType(char subType) {
        this.subType = subType;
    }

    public String getCountry() {
        return country;
    }

    public synchronized void setCountry(String country) {
        this.country = country;
    }

    public String getLastName() {
        return lastName;
    }

    public synchronized void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public synchronized void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public synchronized void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getSex() {
        return sex;
    }

    public synchronized void setSex(String sex) {
        this.sex = sex;
    }

    public String getComplement() {
        return complement;
    }

    public synchronized void setComplement(String complement) {
        this.complement = complement;
    }

    public String getpNum() {
        return pNum;
    }

    public synchronized void setpNum(String pNum) {
        this.pNum = pNum;
    }

    public String getpNumCheck() {
        return pNumCheck;
    }

    public synchronized void setpNumCheck(String pNumCheck) {
        this.pNumCheck = pNumCheck;
    }

    public String getNationality() {
        return nationality;
    }

    public synchronized void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDateOfBirthCheck() {
        return dateOfBirthCheck;
    }

    public synchronized void setDateOfBirthCheck(String dateOfBirthCheck) {
        this.dateOfBirthCheck = dateOfBirthCheck;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    public synchronized void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public int getMonthOfBirth() {
        return monthOfBirth;
    }

    public synchronized void setMonthOfBirth(int monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public int getDayOfBirth() {
        return dayOfBirth;
    }

    public synchronized void setDayOfBirth(int dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public int getYearOfExpiration() {
        return yearOfExpiration;
    }

    public synchronized void setYearOfExpiration(int yearOfExpiration) {
        this.yearOfExpiration = yearOfExpiration;
    }

    public int getMonthOfExpiration() {
        return monthOfExpiration;
    }

    public synchronized void setMonthOfExpiration(int monthOfExpiration) {
        this.monthOfExpiration = monthOfExpiration;
    }

    public int getDayOfExpiration() {
        return dayOfExpiration;
    }

    public synchronized void setDayOfExpiration(int dayOfExpiration) {
        this.dayOfExpiration = dayOfExpiration;
    }

    public String getExpCheck() {
        return expCheck;
    }

    public synchronized void setExpCheck(String expCheck) {
        this.expCheck = expCheck;
    }

    public String getPid() {
        return pid;
    }

    public synchronized void setPid(String pid) {
        this.pid = pid;
    }

    public String getPidCheck() {
        return pidCheck;
    }

    public synchronized void setPidCheck(String pidCheck) {
        this.pidCheck = pidCheck;
    }

    public String getGeneralCheck() {
        return generalCheck;
    }

    public synchronized void setGeneralCheck(String generalCheck) {
        this.generalCheck = generalCheck;
    }

    public String getLastName2() {
        return lastName2;
    }

    public synchronized void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

}
