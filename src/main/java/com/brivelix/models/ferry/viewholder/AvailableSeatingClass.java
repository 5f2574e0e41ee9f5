/*
 * Describes one seating class offered on a ferry fare as a FerryExtrasType list item. The
 * constructor is private, so instances come only from the nested Builder. The Builder copies a
 * Gson seating class or another instance of this class, or takes values one at a time. build hands
 * the Builder to the constructor, which copies its fields and pushes id, selected and header into
 * the inherited FerryExtrasType state. getText supplies the class description as the item's
 * display text.
 */
package com.brivelix.models.ferry.viewholder;

import java.math.BigDecimal;

public class AvailableSeatingClass extends FerryExtrasType {

    private Integer ownCapacity;
    private String classDescription;
    private BigDecimal adultBasicPrice;
    private String classType;
    private String classAbbr;
    private boolean cabin;

    /**
     * Reads every builder field once, so changes made to the same builder afterwards never reach
     * an object already built.
     */
    private AvailableSeatingClass(Builder builder) {
        this.setId(builder.id);
        this.adultBasicPrice = builder.adultBasicPrice;
        this.classType = builder.classType;
        this.classDescription = builder.classDescription;
        this.classAbbr = builder.classAbbr;
        this.cabin = builder.cabin;
        this.ownCapacity = builder.ownCapacity;
        this.setSelected(builder.selected);
        this.setHeader(builder.header);
    }

    public BigDecimal getAdultBasicPrice() {
        return adultBasicPrice;
    }

    public void setAdultBasicPrice(BigDecimal adultBasicPrice) {
        this.adultBasicPrice = adultBasicPrice;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassDescription() {
        return classDescription;
    }

    public void setClassDescription(String classDescription) {
        this.classDescription = classDescription;
    }

    public String getClassAbbr() {
        return classAbbr;
    }

    public void setClassAbbr(String classAbbr) {
        this.classAbbr = classAbbr;
    }

    public boolean isCabin() {
        return cabin;
    }

    public void setCabin(boolean cabin) {
        this.cabin = cabin;
    }

    public Integer getOwnCapacity() {
        return ownCapacity;
    }

    public void setOwnCapacity(Integer ownCapacity) {
        this.ownCapacity = ownCapacity;
    }

    /**
     * Returns the description, not the abbreviation or type, so setClassDescription also changes
     * the text this item shows.
     */
    @Override
    public String getText() {
        return classDescription;
    }

    public static final class Builder {

        private Integer id;
        private BigDecimal adultBasicPrice;
        private String classType;
        private String classDescription;
        private String classAbbr;
        private boolean cabin;
        private Integer ownCapacity;
        /**
         * Neither from overload fills this or header, so they stay false unless selected() or
         * header() is called on the builder.
         */
        private boolean selected;
        private boolean header;


        public Builder() {
        }

        /**
         * Copies the seven data fields from the Gson model and leaves selected and header as the
         * builder already holds them, false on a new builder.
         */
        public Builder from(com.brivelix.models.ferry.gson.AvailableSeatingClass availableSeatingClass) {
            this.id = availableSeatingClass.getId();
            this.adultBasicPrice = availableSeatingClass.getAdultBasicPrice();
            this.classType = availableSeatingClass.getClassType();
            this.classDescription = availableSeatingClass.getClassDescription();
            this.classAbbr = availableSeatingClass.getClassAbbr();
            this.cabin = availableSeatingClass.isCabin();
            this.ownCapacity = availableSeatingClass.getOwnCapacity();
            return this;
        }

        /**
         * Performs the same copy as the Gson overload. Because selected and header are skipped,
         * new Builder().from(x).build() gives an unselected, non-header copy even when x is
         * selected. This is the path FerryFare.cloneAvailableSeatingClass takes.
         */
        public Builder from(AvailableSeatingClass availableSeatingClass) {
            this.id = availableSeatingClass.getId();
            this.adultBasicPrice = availableSeatingClass.getAdultBasicPrice();
            this.classType = availableSeatingClass.getClassType();
            this.classDescription = availableSeatingClass.getClassDescription();
            this.classAbbr = availableSeatingClass.getClassAbbr();
            this.cabin = availableSeatingClass.isCabin();
            this.ownCapacity = availableSeatingClass.getOwnCapacity();
            return this;
        }

        /**
         * A later from() call overwrites this id. Call it after from() to override a copied value.
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder adultBasicPrice(BigDecimal adultBasicPrice) {
            this.adultBasicPrice = adultBasicPrice;
            return this;
        }

        public Builder classType(String classType) {
            this.classType = classType;
            return this;
        }

        public Builder classDescription(String classDescription) {
            this.classDescription = classDescription;
            return this;
        }

        public Builder classAbbr(String classAbbr) {
            this.classAbbr = classAbbr;
            return this;
        }

        public Builder cabin(boolean cabin) {
            this.cabin = cabin;
            return this;
        }

        public Builder ownCapacity(Integer ownCapacity) {
            this.ownCapacity = ownCapacity;
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder header(boolean header) {
            this.header = header;
            return this;
        }


        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several independent objects.
         */
        public AvailableSeatingClass build() {
            return new AvailableSeatingClass(this);
        }
    }
}
