/*
 * Maps upper-case configuration strings to the invoice fields named by the constants, through
 * returnEnumForValue.
 */
package gr.cyvarix.configurations.enums;

public enum HiddenInvoiceField {
    firstName, lastName, spinnerTaxOffice, occupation, mobile, fax, textTaxOffice;


    /**
     * Matching is exact and case-sensitive: "MOBILE" gives mobile, while "mobile" or any unlisted
     * text falls through to firstName. A null value throws NullPointerException from the string
     * switch.
     */
    public static HiddenInvoiceField returnEnumForValue(String value) {
        switch (value) {
            case "FIRSTNAME":
                return firstName;
            case "LASTNAME":
                return lastName;
            case "SPINNERTAXOFFICE":
                return spinnerTaxOffice;
            case "OCCUPATION":
                return occupation;
            case "MOBILE":
                return mobile;
            case "FAX":
                return fax;
            case "TEXTTAXOFFICE":
                return textTaxOffice;
            default:
                return firstName;
        }
    }
}
