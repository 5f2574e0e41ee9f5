/*
 * Names the supported payment methods; the constants carry no label or extra data.
 */
package com.brivelix.models.common.enums;

public enum PaymentMethodType {
    CreditCard, BankDeposit, Cash,
    PayPal, InstantBank, Terminal
}
