/*
 * Holds one ferry fare class: id, type code, description, abbreviation, base price, cabin flag and
 * own capacity. The type code decides the role: "G" marks a vehicle class and any other non-empty
 * code marks a passenger class. When StringUtils.isEmpty reports the type empty, the class counts
 * as neither. All fields are boxed, so each is null until set.
 */
package com.brivelix.models.ferry;

import com.brivelix.commons.tools.StringUtils;

public class FerryClass {

    private Integer id;
    private String type;
    private String description;
    private String abbr;
    /**
     * A boxed Float, so the price stays null when unknown instead of reading as 0.0.
     */
    private Float basicPrice;
    private Boolean isCabin;
    private Integer ownCapacity;

    /**A place for Internal status of fields*/
    public interface Type {
        /**
         * The only code compared against type, using equals, so the match is case-sensitive; "g"
         * counts as a passenger class.
         */
        String VEHICLE = "G";
    }

    /**
     * For type "G" this returns true and isPassengerClass returns false. For type "A" the results
     * are reversed. For an empty type both return false.
     */
    public boolean isVehicleClass() {
        return !StringUtils.isEmpty(type) && type.equals(Type.VEHICLE);
    }

    public boolean isPassengerClass() {
        return !StringUtils.isEmpty(type) && !type.equals(Type.VEHICLE);
    }

    public Integer getId() {
        return id;
    }

    public synchronized void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public synchronized void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public synchronized void setDescription(String description) {
        this.description = description;
    }

    public String getAbbr() {
        return abbr;
    }

    public synchronized void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public Float getBasicPrice() {
        return basicPrice;
    }

    public synchronized void setBasicPrice(Float basicPrice) {
        this.basicPrice = basicPrice;
    }

    public Boolean getCabin() {
        return isCabin;
    }

    public synchronized void setCabin(Boolean cabin) {
        isCabin = cabin;
    }

    public Integer getOwnCapacity() {
        return ownCapacity;
    }

    public synchronized void setOwnCapacity(Integer ownCapacity) {
        this.ownCapacity = ownCapacity;
    }
}
