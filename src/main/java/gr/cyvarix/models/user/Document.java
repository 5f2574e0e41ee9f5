/*
 * Serializable record of an identity document with a number, a type, a country code, a document
 * date and a creation date. getDayMonthYear splits the document date into day, month and year. The
 * two date setters are synchronized, but the getters and the other setters are not.
 */
package gr.cyvarix.models.user;

import com.brivelix.models.docs.gson.DayMonthYear;
import com.brivelix.models.user.enums.DocumentType;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Document implements Serializable {
    private String number;
    private DocumentType type;
    private Date date;
    private Date dateCreated;
    private String countryCode;

    public Document() {

    }

    /**
     * Reads the date in the default time zone. Calendar.MONTH counts from 0, so +1 gives 1 to 12.
     * For example, 5 March becomes (5, 3, year). A null date throws NullPointerException in
     * setTime.
     */
    public DayMonthYear getDayMonthYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return new DayMonthYear(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR));
    }

    public Date getDate() {
        return date;
    }

    public synchronized void setDate(Date date) {
        this.date = date;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public synchronized void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public DocumentType getType() {
        return type;
    }

    public void setType(DocumentType type) {
        this.type = type;
    }
}
