/*
 * Plain holder of a frequent flyer number with the airline's code and name kept in separate
 * fields, plus an id and a creation date. Passenger.asJsonObject copies all five fields into the
 * gson FrequentFlyer.
 */
package gr.cyvarix.models.user;

import java.io.Serializable;
import java.util.Date;

/**
 * One frequent flyer card of a saved passenger: the airline and the card number.
 */
public class FrequentFlyer implements Serializable {
    private String id;
    private String number;
    /**
     * Code and name are stored and sent independently; nothing here keeps them matching, so set
     * both together when the airline changes.
     */
    private String airlineCode;
    private String airlineName;
    private Date dateCreated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
