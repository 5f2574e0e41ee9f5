/*
 * Plain holder of one phone: a PhoneType, the dialing code and the number in separate fields, an
 * id, and creation and change dates. Passenger.asJsonObject copies all six into the gson Phone.
 */
package gr.cyvarix.models.user;

import com.brivelix.models.user.enums.PhoneType;

import java.io.Serializable;
import java.util.Date;

/**
 * One phone number of a saved passenger: the country dialing code and the number apart.
 */
public class Phone implements Serializable {
    private String id;
    /**
     * Being an enum, it can only hold a PhoneType value or null.
     */
    private PhoneType type;
    /**
     * The request sends countryCode and number as separate fields, so each should hold only its
     * own part.
     */
    private String countryCode;
    private String number;
    private Date dateCreated;
    private Date dateModified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PhoneType getType() {
        return type;
    }

    public void setType(PhoneType type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }
}
