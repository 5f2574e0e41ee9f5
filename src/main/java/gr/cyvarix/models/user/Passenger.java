/*
 * Holds a saved passenger with lists of Email, Phone, Document and FrequentFlyer entries, and
 * turns it into the gson Passenger model for requests. asJsonObject copies the plain fields, then
 * walks each list and builds a new gson object for every element. It then hands the result to the
 * caller's Gson to get a JSON tree. The tree is built fresh, so editing it does not change this
 * passenger. asJsonObject loops over every list, so none of them may be set to null before it is
 * called.
 */
package gr.cyvarix.models.user;

import com.brivelix.models.user.enums.DocumentType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A saved passenger of the user, with the e-mails, phones, travel documents and frequent flyer
 * cards stored for them. Lists start empty.
 */
public class Passenger implements Serializable {
    private String id;
    private String title;
    private String gender;
    private String firstName;
    private String lastName;
    private Date birthDate;
    private Date dateCreated;
    /**
     * Starting each list empty lets a new passenger serialize with empty arrays instead of failing
     * in the loops of asJsonObject.
     */
    private List<Email> emails = new ArrayList<>();
    private List<Phone> phones = new ArrayList<>();
    private List<Document> documents = new ArrayList<>();
    private List<FrequentFlyer> frequentFlyers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public List<FrequentFlyer> getFrequentFlyers() {
        return frequentFlyers;
    }

    public void setFrequentFlyers(List<FrequentFlyer> frequentFlyers) {
        this.frequentFlyers = frequentFlyers;
    }

    /**
     * This passenger as the JSON body of a passenger request: copied into the gson Passenger, with
     * its lists, and turned into a JSON tree by the given Gson. A document's date goes out as the
     * expiration date of a passport and as the issuance date of any other document.
     */
    public JsonObject asJsonObject(Gson gson) {
        // The gson model shares this class's simple name, which is why it is written with its full
        // package name throughout.
        com.brivelix.models.user.gson.Passenger passengerGson = new com.brivelix.models.user.gson.Passenger();
        passengerGson.setId(id);
        passengerGson.setTitle(title);
        passengerGson.setGender(gender);
        passengerGson.setFirstName(firstName);
        passengerGson.setLastName(lastName);
        passengerGson.setBirthDate(birthDate);
        passengerGson.setDateCreated(dateCreated);

        // List order is kept: the n-th e-mail here becomes the n-th e-mail in the request, and an
        // empty list gives an empty list.
        List<com.brivelix.models.user.gson.Email> emailsGson = new ArrayList<>();
        for (Email email : emails) {
            com.brivelix.models.user.gson.Email emailGson = new com.brivelix.models.user.gson.Email();
            emailGson.setId(email.getId());
            emailGson.setEmail(email.getEmail());
            emailGson.setDateCreated(email.getDateCreated());
            emailGson.setDateModified(email.getDateModified());
            emailsGson.add(emailGson);
        }
        passengerGson.setEmails(emailsGson);

        List<com.brivelix.models.user.gson.Phone> phonesGson = new ArrayList<>();
        for (Phone phone : phones) {
            com.brivelix.models.user.gson.Phone phoneGson = new com.brivelix.models.user.gson.Phone();
            phoneGson.setId(phone.getId());
            phoneGson.setType(phone.getType());
            phoneGson.setCountryCode(phone.getCountryCode());
            phoneGson.setNumber(phone.getNumber());
            phoneGson.setDateCreated(phone.getDateCreated());
            phoneGson.setDateModified(phone.getDateModified());
            phonesGson.add(phoneGson);
        }
        passengerGson.setPhones(phonesGson);

        // Only type, number and country code are copied directly; the one stored date is routed to
        // one of two fields below.
        List<com.brivelix.models.user.gson.Document> documentsGson = new ArrayList<>();
        for (Document document : documents) {
            com.brivelix.models.user.gson.Document documentGson =
                    new com.brivelix.models.user.gson.Document();
            documentGson.setType(document.getType());
            documentGson.setNumber(document.getNumber());
            documentGson.setCountryCode(document.getCountryCode());
            // The enum is compared by identity. A passport's date goes out as expirationDate, and
            // issuanceDate stays unset. Any other type, and also a null type, sends the date as
            // issuanceDate instead.
            if (document.getType() == DocumentType.Passport) {
                documentGson.setExpirationDate(document.getDate());
            } else {
                documentGson.setIssuanceDate(document.getDate());
            }
            documentsGson.add(documentGson);
        }
        passengerGson.setDocuments(documentsGson);

        // Each card is copied field for field, so the request carries both the airline code and
        // the airline name.
        List<com.brivelix.models.user.gson.FrequentFlyer> frequentFlyersGson = new ArrayList<>();
        for (FrequentFlyer frequentFlyer : frequentFlyers) {
            com.brivelix.models.user.gson.FrequentFlyer frequentFlyerGson =
                    new com.brivelix.models.user.gson.FrequentFlyer();
            frequentFlyerGson.setId(frequentFlyer.getId());
            frequentFlyerGson.setNumber(frequentFlyer.getNumber());
            frequentFlyerGson.setAirlineCode(frequentFlyer.getAirlineCode());
            frequentFlyerGson.setAirlineName(frequentFlyer.getAirlineName());
            frequentFlyerGson.setDateCreated(frequentFlyer.getDateCreated());
            frequentFlyersGson.add(frequentFlyerGson);
        }
        passengerGson.setFrequentFlyers(frequentFlyersGson);

        // The caller's Gson decides the JSON, including its date format and field naming. A
        // non-null bean always serializes to an object, so getAsJsonObject holds here.
        return gson.toJsonTree(passengerGson).getAsJsonObject();
    }
}
