package gr.cyvarix.models.flight;

import java.io.Serializable;

/**
 * An airline by its code and name. Legs of older stored flights list their airlines this way;
 * TripConverter turns them into carriers.
 */
public class FlightAirline implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
