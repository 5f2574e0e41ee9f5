/*
 * Holds a bank's payment details in ten String fields, each tagged with an @Property key, and
 * passes a Context and a properties file name to the AssetsProperties superclass when it is built.
 * Callers read the values through the getters. Each setter only replaces the value held in memory
 * and writes nothing back to the file.
 */
package gr.cyvarix.configurations;

import android.content.Context;

import com.brivelix.assetsproperties.AssetsProperties;
import com.brivelix.assetsproperties.Property;

public class BankProperties extends AssetsProperties {

    @Property("name")
    private String name;

    @Property("accountNumber")
    private String accountNumber;

    /**
     * The key is the upper-case "IBAN" while the field is the lower-case iban, so the annotation
     * value, not the field name, is the string that links this field to its entry.
     */
    @Property("IBAN")
    private String iban;

    @Property("swift")
    private String swift;

    @Property("address")
    private String address;

    @Property("correspondentAccount")
    private String correspondentAccount;

    @Property("beneficiaryTaxNumber")
    private String beneficiaryTaxNumber;

    @Property("corporateRegistrationCode")
    private String corporateRegistrationCode;

    @Property("branchCode")
    private String branchCode;

    @Property("owner")
    private String owner;

    /**
     * super(...) runs before this class's own field initialisers. If a field here were given an
     * initialiser such as = "", it would overwrite whatever the superclass constructor had
     * assigned. With no initialisers, any field the superclass leaves alone stays null until a
     * setter is called.
     */
    public BankProperties(Context context, String propertiesFileName) {
        super(context, propertiesFileName);
    }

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
