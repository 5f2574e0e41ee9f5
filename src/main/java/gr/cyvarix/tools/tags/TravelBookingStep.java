/*
 * Names the stages of a travel booking as plain enum constants.
 */
package gr.cyvarix.tools.tags;

public enum TravelBookingStep {
    search, viewContent, initiateCheckout, purchase
}
