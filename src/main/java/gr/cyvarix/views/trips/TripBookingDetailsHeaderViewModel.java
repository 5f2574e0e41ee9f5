/*
 * Holds the values the booking-details header shows: the booking code, whether a payment is
 * pending and its amount, and two documentation flags. Instances come from the nested Builder, and
 * the private constructor copies each builder field through the matching setter. The public
 * setters keep the fields mutable after build. Implementing TripHeaderViewModel tags it as a
 * header model.
 */
package gr.cyvarix.views.trips;

public class TripBookingDetailsHeaderViewModel implements TripHeaderViewModel {

    private String bookingCode;
    private boolean pendingPayment;
    /**
     * Kept as a string, so this class shows it as given and does no formatting.
     */
    private String pendingPaymentAmount;
    private boolean apiDocumentationSupported;
    private boolean apiDocumentationListing;

    /**
     * Fields the builder never set keep their defaults: null for the two strings and false for the
     * three flags.
     */
    private TripBookingDetailsHeaderViewModel(Builder builder) {
        setBookingCode(builder.bookingCode);
        setPendingPayment(builder.pendingPayment);
        setPendingPaymentAmount(builder.pendingPaymentAmount);
        setApiDocumentationSupported(builder.apiDocumentationSupported);
        setApiDocumentationListing(builder.apiDocumentationListing);
    }

    public boolean isApiDocumentationListing() {
        return apiDocumentationListing;
    }

    public void setApiDocumentationListing(boolean apiDocumentationListing) {
        this.apiDocumentationListing = apiDocumentationListing;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public boolean isPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(boolean pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public String getPendingPaymentAmount() {
        return pendingPaymentAmount;
    }

    public void setPendingPaymentAmount(String pendingPaymentAmount) {
        this.pendingPaymentAmount = pendingPaymentAmount;
    }

    public boolean isApiDocumentationSupported() {
        return apiDocumentationSupported;
    }

    public void setApiDocumentationSupported(boolean apiDocumentationSupported) {
        this.apiDocumentationSupported = apiDocumentationSupported;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * Builder().bookingCode(code).pendingPayment(true).build(). Calling the same setter twice
     * keeps the last value.
     */
    public static final class Builder {
        private String bookingCode;
        private boolean pendingPayment;
        private String pendingPaymentAmount;
        private boolean apiDocumentationSupported;
        private boolean apiDocumentationListing;

        public Builder() {
        }

        public Builder bookingCode(String bookingCode) {
            this.bookingCode = bookingCode;
            return this;
        }

        public Builder pendingPayment(boolean pendingPayment) {
            this.pendingPayment = pendingPayment;
            return this;
        }

        public Builder pendingPaymentAmount(String pendingPaymentAmount) {
            this.pendingPaymentAmount = pendingPaymentAmount;
            return this;
        }

        public Builder apiDocumentationSupported(boolean apiDocumentationSupported) {
            this.apiDocumentationSupported = apiDocumentationSupported;
            return this;
        }

        public Builder apiDocumentationListing(boolean apiDocumentationListing) {
            this.apiDocumentationListing = apiDocumentationListing;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several separate models.
         */
        public TripBookingDetailsHeaderViewModel build() {
            return new TripBookingDetailsHeaderViewModel(this);
        }
    }
}
