/*
 * Carries what a trip footer shows: the accepted payment method types, and flags for the
 * login/signup prompt and the more-results row. It is built through the nested Builder and read by
 * the init of both footer holders; the setters allow later changes.
 */
package gr.cyvarix.views.trips;

import com.brivelix.models.common.enums.PaymentMethodType;

import java.util.List;

public class TripDetailsFooterViewModel implements TripFooterViewModel {

  private boolean displayLoginSignupPrompt;
  private boolean displayMoreResults;
  /**
   * May be null or contain nulls, and the holders skip both. The list reference passed in is
   * stored, not copied.
   */
  private List<PaymentMethodType> paymentMethodTypes;

  /**
   * Unset builder values give a null list and false flags, which the holders show as no icons, no
   * prompt and no more-results row.
   */
  private TripDetailsFooterViewModel(Builder builder) {
      this.paymentMethodTypes = builder.paymentMethodTypes;
      this.displayLoginSignupPrompt = builder.displayLoginSignupPrompt;
      this.displayMoreResults = builder.displayMoreResults;
    }

  public boolean isDisplayLoginSignupPrompt() {
    return displayLoginSignupPrompt;
  }

  public void setDisplayLoginSignupPrompt(boolean displayLoginSignupPrompt) {
    this.displayLoginSignupPrompt = displayLoginSignupPrompt;
  }

  public List<PaymentMethodType> getPaymentMethodTypes() {
    return paymentMethodTypes;
  }

  public void setPaymentMethodTypes(List<PaymentMethodType> paymentMethodTypes) {
    this.paymentMethodTypes = paymentMethodTypes;
  }

  public boolean isDisplayMoreResults() {
    return displayMoreResults;
  }

  public void setDisplayMoreResults(boolean displayMoreResults) {
    this.displayMoreResults = displayMoreResults;
  }

  public static class Builder {
    private List<PaymentMethodType> paymentMethodTypes;
    private boolean displayLoginSignupPrompt;
    private boolean displayMoreResults;

    public Builder paymentMethodTypes(List<PaymentMethodType> paymentMethodTypes) {
      this.paymentMethodTypes = paymentMethodTypes;
      return this;
    }

    public Builder displayLoginSignupPrompt(boolean displayLoginSignupPrompt) {
      this.displayLoginSignupPrompt = displayLoginSignupPrompt;
      return this;
    }

    public Builder displayMoreResults(boolean displayMoreResults) {
      this.displayMoreResults = displayMoreResults;
      return this;
    }

    /**
     * Each call creates a new model that shares the builder's current list reference.
     */
    public TripDetailsFooterViewModel build() {
      return new TripDetailsFooterViewModel(this);
    }
  }
}
