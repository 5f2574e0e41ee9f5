/*
 * Leg model that adds one alert text. Builder.alertText stores it, build() passes the builder to
 * the constructor, and the constructor copies it after super(builder) fills the inherited fields.
 * The text stays null if it is never set.
 */
package gr.cyvarix.views.trips;

public class AlertLegViewModel extends LegViewModel {

    private String alertText;

    protected AlertLegViewModel(Builder builder) {
        super(builder);
        setAlertText(builder.alertText);
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public static class Builder extends LegViewModel.Builder<Builder> {

        private String alertText;

        public Builder alertText(String value) {
            alertText = value;
            return this;
        }

        @Override
        public AlertLegViewModel build() {
            return new AlertLegViewModel(this);
        }
    }
}
