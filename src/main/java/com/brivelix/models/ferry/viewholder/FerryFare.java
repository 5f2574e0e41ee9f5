/*
 * Holds one ferry sailing offer as shown to the user: the route ends, operator, vessel, times,
 * price, booking flag, and the lists of discounts and seating classes. Builder.from usually fills
 * it. That method reads a Gson FerryFare and turns each nested Gson discount and seating class
 * into its view counterpart through their own builders, then build passes the Builder to a private
 * constructor. The two clone methods later wrap fresh copies of those lists in an
 * ExtrasTypeWrapper, so edits to the copies, such as selection, leave the fare's own lists as
 * built.
 */
package com.brivelix.models.ferry.viewholder;

import com.brivelix.models.ferry.enums.FerryFareType;
import com.brivelix.models.ferry.gson.Vessel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FerryFare {

    private Integer id;
    private FerryFareType ferryFareType;
    private String departureAbbreviation;
    private String departureName;
    private String arrivalAbbreviation;
    private String arrivalName;
    private String companyName;
    private String companyAbbreviation;
    private Vessel vessel;
    /**
     * Null rather than empty when the source had no discounts, because Builder.from creates the
     * list only for a non-empty source. Readers must allow for null, as cloneApplicableDiscounts
     * does.
     */
    private List<ApplicableDiscount> applicableDiscounts = null;
    private List<AvailableSeatingClass> availableSeatingClasses = null;
    /**
     * Boxed and copied as given, so this and hasCabins are null whenever the source or a setter
     * supplies null.
     */
    private Boolean hasGaraze;
    private Boolean hasCabins;
    /**
     * The constructor keeps the Date instances held by the builder, so a Date passed to the
     * builder and later mutated also changes this fare.
     */
    private Date departureDateTime;
    private Date arrivalDateTime;
    private BigDecimal basicPrice;
    private String url;
    private String depGreekName;
    private String arrGreekName;
    /**
     * Primitive, so it is false unless the builder set it or copied it from the source fare.
     */
    private boolean allowedToBook;
    private String key;

    /**
     * Assigns each builder field as it is, including both list references, so two fares built from
     * one builder share the same list objects.
     */
    private FerryFare(Builder builder) {
        this.id = builder.id;
        this.ferryFareType = builder.ferryFareType;
        this.departureAbbreviation = builder.departureAbbreviation;
        this.departureName = builder.departureName;
        this.arrivalAbbreviation = builder.arrivalAbbreviation;
        this.arrivalName = builder.arrivalName;
        this.companyName = builder.companyName;
        this.companyAbbreviation = builder.companyAbbreviation;
        this.vessel = builder.vessel;
        this.applicableDiscounts = builder.applicableDiscounts;
        this.availableSeatingClasses = builder.availableSeatingClasses;
        this.hasGaraze = builder.hasGaraze;
        this.hasCabins = builder.hasCabins;
        this.departureDateTime = builder.departureDateTime;
        this.arrivalDateTime = builder.arrivalDateTime;
        this.basicPrice = builder.basicPrice;
        this.url = builder.url;
        this.depGreekName = builder.depGreekName;
        this.arrGreekName = builder.arrGreekName;
        this.allowedToBook = builder.allowedToBook;
        this.key = builder.key;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public FerryFareType getFerryFareType() {
        return ferryFareType;
    }

    public void setFerryFareType(FerryFareType ferryFareType) {
        this.ferryFareType = ferryFareType;
    }

    public String getDepartureAbbreviation() {
        return departureAbbreviation;
    }

    public void setDepartureAbbreviation(String departureAbbreviation) {
        this.departureAbbreviation = departureAbbreviation;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getArrivalAbbreviation() {
        return arrivalAbbreviation;
    }

    public void setArrivalAbbreviation(String arrivalAbbreviation) {
        this.arrivalAbbreviation = arrivalAbbreviation;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public Vessel getVessel() {
        return vessel;
    }

    public void setVessel(Vessel vessel) {
        this.vessel = vessel;
    }

    /**
     * Returns the stored list itself, possibly null. Adding to it or removing from it changes this
     * fare and any other fare built from the same builder.
     */
    public List<ApplicableDiscount> getApplicableDiscounts() {
        return applicableDiscounts;
    }

    public void setApplicableDiscounts(List<ApplicableDiscount> applicableDiscounts) {
        this.applicableDiscounts = applicableDiscounts;
    }

    public List<AvailableSeatingClass> getAvailableSeatingClasses() {
        return availableSeatingClasses;
    }

    public void setAvailableSeatingClasses(List<AvailableSeatingClass> availableSeatingClasses) {
        this.availableSeatingClasses = availableSeatingClasses;
    }

    public Boolean getHasGaraze() {
        return hasGaraze;
    }

    public void setHasGaraze(Boolean hasGaraze) {
        this.hasGaraze = hasGaraze;
    }

    public Boolean getHasCabins() {
        return hasCabins;
    }

    public void setHasCabins(Boolean hasCabins) {
        this.hasCabins = hasCabins;
    }

    public Date getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Date departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Date arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public BigDecimal getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(BigDecimal basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDepGreekName() {
        return depGreekName;
    }

    public void setDepGreekName(String depGreekName) {
        this.depGreekName = depGreekName;
    }

    public String getArrGreekName() {
        return arrGreekName;
    }

    public void setArrGreekName(String arrGreekName) {
        this.arrGreekName = arrGreekName;
    }

    public boolean isAllowedToBook() {
        return allowedToBook;
    }

    public void setAllowedToBook(boolean allowedToBook) {
        this.allowedToBook = allowedToBook;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Builds a new wrapper whose list holds one fresh ApplicableDiscount for each stored discount,
     * made through its Builder.from, in the same order. A null or empty discount list gives an
     * empty list, never null, and the wrapper's error flag stays false.
     */
    public ExtrasTypeWrapper cloneApplicableDiscounts() {
        ExtrasTypeWrapper extrasTypeWrapper = new ExtrasTypeWrapper();

        // Typed as the FerryExtrasType base so the list fits ExtrasTypeWrapper's setter. Each
        // discount is stored through that base type.
        List<FerryExtrasType> discounts = new ArrayList<>();

        // CollectionUtils.isNotEmpty is false for both null and empty, so the loop runs only when
        // at least one discount is present.
        if (CollectionUtils.isNotEmpty(applicableDiscounts)) {
            for (ApplicableDiscount discount : applicableDiscounts) {
                discounts.add(new ApplicableDiscount.Builder().from(discount).build());
            }
        }

        extrasTypeWrapper.setFerryExtraTypes(discounts);
        return extrasTypeWrapper;
    }

    /**
     * Works like cloneApplicableDiscounts for seating classes, and each call creates new objects.
     * The copies come from the Builder overload that skips selected and header. For example, a
     * fare with two classes, the first selected, yields two new objects whose selected and header
     * are both false.
     */
    public ExtrasTypeWrapper cloneAvailableSeatingClass() {
        ExtrasTypeWrapper extrasTypeWrapper = new ExtrasTypeWrapper();

        List<FerryExtrasType> asclasses = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(availableSeatingClasses)) {
            for (AvailableSeatingClass asClass : availableSeatingClasses) {
                asclasses.add(new AvailableSeatingClass.Builder().from(asClass).build());
            }
        }

        extrasTypeWrapper.setFerryExtraTypes(asclasses);
        return extrasTypeWrapper;
    }


    /**
     * Collects values either from a Gson FerryFare through from() or one setter at a time, then
     * build() creates the fare. Each setter returns this for chaining, and a setter called after
     * from() overrides the value it copied.
     */
    public static final class Builder {

        private Integer id;
        private FerryFareType ferryFareType;
        private String departureAbbreviation;
        private String departureName;
        private String arrivalAbbreviation;
        private String arrivalName;
        private String companyName;
        private String companyAbbreviation;
        private Vessel vessel;
        private List<ApplicableDiscount> applicableDiscounts;
        private List<AvailableSeatingClass> availableSeatingClasses;
        private Boolean hasGaraze;
        private Boolean hasCabins;
        private Date departureDateTime;
        private Date arrivalDateTime;
        private BigDecimal basicPrice;
        private String url;
        private String depGreekName;
        private String arrGreekName;
        private boolean allowedToBook;
        private String key;

        public Builder() {

        }

        /**
         * Copies every scalar field from the Gson fare by reference and converts both nested lists
         * item by item into view types. For example, a source with three discounts and no seating
         * classes gives applicableDiscounts a new three-item list and leaves
         * availableSeatingClasses as it was.
         */
        public Builder from(com.brivelix.models.ferry.gson.FerryFare ferryFare) {
            this.id = ferryFare.getId();
            this.ferryFareType = ferryFare.getFerryFareType();
            this.departureAbbreviation = ferryFare.getDepartureAbbreviation();
            this.departureName = ferryFare.getDepartureName();
            this.arrivalAbbreviation = ferryFare.getArrivalAbbreviation();
            this.arrivalName = ferryFare.getArrivalName();
            this.companyName = ferryFare.getCompanyName();
            this.companyAbbreviation = ferryFare.getCompanyAbbreviation();
            this.vessel = ferryFare.getVessel();

            // A list is created only for a non-empty source. A null or empty source list therefore
            // keeps the builder's current value: null on a new builder, or a list set earlier
            // through applicableDiscounts().
            if (CollectionUtils.isNotEmpty(ferryFare.getApplicableDiscounts())) {
                this.applicableDiscounts = new ArrayList<>();
                for (com.brivelix.models.ferry.gson.ApplicableDiscount applicableDiscount : ferryFare.getApplicableDiscounts()) {
                    ApplicableDiscount discount = new ApplicableDiscount.Builder().from(applicableDiscount).build();
                    this.applicableDiscounts.add(discount);
                }
            }

            // Each Gson seating class goes through the AvailableSeatingClass.Builder Gson overload
            // on a new builder, so every converted class starts with selected and header false.
            if (CollectionUtils.isNotEmpty(ferryFare.getAvailableSeatingClasses())) {
                this.availableSeatingClasses = new ArrayList<>();
                for (com.brivelix.models.ferry.gson.AvailableSeatingClass availableSeatingClass : ferryFare.getAvailableSeatingClasses()) {
                    AvailableSeatingClass seatingClass = new AvailableSeatingClass.Builder().from(availableSeatingClass).build();
                    this.availableSeatingClasses.add(seatingClass);
                }
            }

            this.hasGaraze = ferryFare.getHasGaraze();
            this.hasCabins = ferryFare.getHasCabins();
            this.departureDateTime = ferryFare.getDepartureDateTime();
            this.arrivalDateTime = ferryFare.getArrivalDateTime();
            this.basicPrice = ferryFare.getBasicPrice();
            this.url = ferryFare.getUrl();
            this.depGreekName = ferryFare.getDepGreekName();
            this.arrGreekName = ferryFare.getArrGreekName();
            this.allowedToBook = ferryFare.isAllowedToBook();
            this.key = ferryFare.getKey();

            return this;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder ferryFareType(FerryFareType ferryFareType) {
            this.ferryFareType = ferryFareType;
            return this;
        }

        public Builder departureAbbreviation(String departureAbbreviation) {
            this.departureAbbreviation = departureAbbreviation;
            return this;
        }

        public Builder departureName(String departureName) {
            this.departureName = departureName;
            return this;
        }

        public Builder arrivalAbbreviation(String arrivalAbbreviation) {
            this.arrivalAbbreviation = arrivalAbbreviation;
            return this;
        }

        public Builder arrivalName(String arrivalName) {
            this.arrivalName = arrivalName;
            return this;
        }

        public Builder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder companyAbbreviation(String companyAbbreviation) {
            this.companyAbbreviation = companyAbbreviation;
            return this;
        }

        public Builder vessel(Vessel vessel) {
            this.vessel = vessel;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy. The built fare holds and returns that same
         * list.
         */
        public Builder applicableDiscounts(List<ApplicableDiscount> applicableDiscounts) {
            this.applicableDiscounts = applicableDiscounts;
            return this;
        }

        public Builder availableSeatingClasses(List<AvailableSeatingClass> availableSeatingClasses) {
            this.availableSeatingClasses = availableSeatingClasses;
            return this;
        }

        public Builder hasGaraze(Boolean hasGaraze) {
            this.hasGaraze = hasGaraze;
            return this;
        }

        public Builder hasCabins(Boolean hasCabins) {
            this.hasCabins = hasCabins;
            return this;
        }

        public Builder departureDateTime(Date departureDateTime) {
            this.departureDateTime = departureDateTime;
            return this;
        }

        public Builder arrivalDateTime(Date arrivalDateTime) {
            this.arrivalDateTime = arrivalDateTime;
            return this;
        }

        public Builder basicPrice(BigDecimal basicPrice) {
            this.basicPrice = basicPrice;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder depGreekName(String depGreekName) {
            this.depGreekName = depGreekName;
            return this;
        }

        public Builder arrGreekName(String arrGreekName) {
            this.arrGreekName = arrGreekName;
            return this;
        }

        public Builder allowedToBook(boolean allowedToBook) {
            this.allowedToBook = allowedToBook;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }


        /**
         * Each call creates a new fare from the current builder values. Repeated calls share the
         * list and object references, because the constructor copies none of them.
         */
        public FerryFare build() {
            return new FerryFare(this);
        }
    }
}
