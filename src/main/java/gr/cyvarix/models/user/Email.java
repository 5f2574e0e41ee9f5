/*
 * Plain holder of one address with its id and its creation and change dates;
 * Passenger.asJsonObject copies all four fields into the gson Email when it builds the request
 * body.
 */
package gr.cyvarix.models.user;

import java.io.Serializable;
import java.util.Date;

/**
 * One e-mail address of a saved passenger.
 */
public class Email implements Serializable {
    private String id;
    private String email;
    /**
     * Dates are mutable objects handed out and stored by reference, so changing a returned Date
     * changes this e-mail.
     */
    private Date dateCreated;
    private Date dateModified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
