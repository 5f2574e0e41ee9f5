/*
 * Names the status values a ferry booking can take, covering payment, ticketing, cancellation,
 * rejection and error states.
 */
package com.brivelix.models.user.enums;

public enum FerryBookingStatusType {
	Invoiced,
	CreditCardNotPaid,
	BankAndCashNotPaid,
	ErrorCreditCard,
	ErrorUrgent,
	CancelledDueToNoPayment,
	CancelledByAgent,
	HighRisk,
	TicketingIssued,
	RejectedDueToHotListedElement,
	RejectedAndCancelledDueToHotListedElement,
	RejectedDueToIncorrectlyHotListedElement,
	FraudbusterAssessmentFailure,
	Seated,
	Paid,
	ErrorForthCRS,
	CancelledDueToErrorBookingTheFare
}
