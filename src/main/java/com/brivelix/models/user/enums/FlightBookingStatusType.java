/*
 * Names flight booking status values; ferry results also use it for their "status" field, where
 * Gson matches the JSON string to a constant by its exact name.
 */
package com.brivelix.models.user.enums;

public enum FlightBookingStatusType {
	CreditCardNotPaid,
	BankAndCashNotPaid,
	InternationalPaid,
	HighRisk,
	TicketingProcessing,
	TTRQueue,
	TicketingIssued,
	Invoiced,
	ErrorTicketing,
	ErrorUrgent,
	ERROR_TTR
}
