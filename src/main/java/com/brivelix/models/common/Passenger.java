/*
 * Passenger category with a count and a minimum. The constructor maps a type code to one of three
 * presets, each setting the type, starting count, minimum and age-range label. Setters can later
 * change any field without checking the count against the minimum.
 */
package com.brivelix.models.common;

public class Passenger {

    public static final String ADULT = "ADT";
    public static final String CHILD = "CHD";
    public static final String INFANT = "INF";

    private static final int ADULT_MINIMUM_VALUE = 1;
    private static final int CHILD_MINIMUM_VALUE = 0;
    private static final int INFANT_MINIMUM_VALUE = 0;

    private static final String ADULT_AGE_DESCRIPTION = "Adults (12+)";
    private static final String CHILD_AGE_DESCRIPTION = "Children (2-12)";
    private static final String INFANT_AGE_DESCRIPTION = "Infants (0-2)";

    private String type;
    private int number;
    private int minimumValue;
    private String description;

    public Passenger(String type) {

        // Switching on a null String throws NullPointerException; an unknown code such as "XYZ"
        // takes the default branch and becomes an adult of type "ADT".
        switch (type) {

            case ADULT:
                initialiseAdult();
                break;

            case CHILD:
                initialiseChild();
                break;

            case INFANT:
                initialiseInfant();
                break;

            default:
                initialiseAdult();
                break;
        }

    }

    /**
     * The starting count equals the minimum: new Passenger("ADT") gives number 1 and minimumValue
     * 1, while "CHD" and "INF" give 0 and 0.
     */
    private void initialiseAdult() {
        type = ADULT;
        number = ADULT_MINIMUM_VALUE;
        minimumValue = ADULT_MINIMUM_VALUE;
        description = ADULT_AGE_DESCRIPTION;
    }

    private void initialiseChild() {
        type = CHILD;
        number = CHILD_MINIMUM_VALUE;
        minimumValue = CHILD_MINIMUM_VALUE;
        description = CHILD_AGE_DESCRIPTION;
    }

    private void initialiseInfant() {
        type = INFANT;
        number = INFANT_MINIMUM_VALUE;
        minimumValue = INFANT_MINIMUM_VALUE;
        description = INFANT_AGE_DESCRIPTION;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Accepts any int, including values below minimumValue and negative values.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public int getMinimumValue() {
        return minimumValue;
    }

    public void setMinimumValue(int minimumValue) {
        this.minimumValue = minimumValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
