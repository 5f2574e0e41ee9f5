package gr.cyvarix.tools.mrz;

/**
 * The fields read from a passport MRZ. Codes keep their fillers; other texts have them removed.
 */
public class MrzRecord {

    /** Document code, 'P' for passports. */
    public char code1;
    /** Document subtype, '<' when not used. */
    public char code2;
    public String issuingCountry;
    public String documentNumber;
    /** All the names in the zone, separated by single spaces, surname first. */
    public String surname;
    public String nationality;
    public MrzDate dateOfBirth;
    public MrzSex sex;
    public MrzDate expirationDate;

    @Override
    public String toString() {
        return "MrzRecord{" +
                "code=" + code1 + code2 +
                ", issuingCountry='" + issuingCountry + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", surname='" + surname + '\'' +
                ", nationality='" + nationality + '\'' +
                ", dateOfBirth=" + dateOfBirth +
                ", sex=" + sex +
                ", expirationDate=" + expirationDate +
                '}';
    }
}
