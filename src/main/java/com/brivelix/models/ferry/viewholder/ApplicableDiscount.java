package com.brivelix.models.ferry.viewholder;

/**
 * View-side ticket type, built only through Builder. getText shows the translated name.
 */
public class ApplicableDiscount extends FerryExtrasType {

    private final String translatedName;

    /**
     * id and selected belong to FerryExtrasType, so they go through its setters.
     */
    private ApplicableDiscount(Builder builder) {
        this.setId(builder.id);
        this.translatedName = builder.translatedName;
        this.setSelected(builder.selected);
    }

    public String getTranslatedName() {
        return translatedName;
    }

    @Override
    public String getText() {
        return translatedName;
    }

    public static final class Builder {

        private Integer id;
        private String translatedName;
        /**
         * Not part of either copy, so a fresh builder gives an unselected discount.
         */
        private boolean selected;

        public Builder() {
        }

        /**
         * Copies from the Gson model.
         */
        public Builder from(com.brivelix.models.ferry.gson.ApplicableDiscount applicableDiscount) {
            this.id = applicableDiscount.getId();
            this.translatedName = applicableDiscount.getTranslatedName();
            return this;
        }

        /**
         * Copies from another view object, leaving its selection behind.
         */
        public Builder from(ApplicableDiscount applicableDiscount) {
            this.id = applicableDiscount.getId();
            this.translatedName = applicableDiscount.getTranslatedName();
            return this;
        }

        public ApplicableDiscount build() {
            return new ApplicableDiscount(this);
        }
    }
}
