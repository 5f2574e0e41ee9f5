/*
 * Plain holder for one account's details, all kept as text and filled one field at a time through
 * the setters. It has no Gson annotations and does no checking, so any field that is never set
 * reads null. Callers decide which fields to show, because not every account has every field.
 */
package com.brivelix.models.config;

/**
 * A bank account for bank deposit payments, filled from the market's bank properties files.
 */
public class BankAccount {

    private String name;

    private String accountNumber;

    /**
     * Stored exactly as set, spaces and case included; no format or checksum check is made here.
     */
    private String iban;

    private String swift;

    private String address;

    /**
     * Like the tax, registration and branch fields below, this may stay null for an account that
     * has no such value.
     */
    private String correspondentAccount;

    private String beneficiaryTaxNumber;

    private String corporateRegistrationCode;

    private String branchCode;

    /**
     * Kept separate from name, so the two can hold different text for the same account.
     */
    private String owner;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCorrespondentAccount() {
        return correspondentAccount;
    }

    public void setCorrespondentAccount(String correspondentAccount) {
        this.correspondentAccount = correspondentAccount;
    }

    public String getBeneficiaryTaxNumber() {
        return beneficiaryTaxNumber;
    }

    public void setBeneficiaryTaxNumber(String beneficiaryTaxNumber) {
        this.beneficiaryTaxNumber = beneficiaryTaxNumber;
    }

    public String getCorporateRegistrationCode() {
        return corporateRegistrationCode;
    }

    public void setCorporateRegistrationCode(String corporateRegistrationCode) {
        this.corporateRegistrationCode = corporateRegistrationCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
