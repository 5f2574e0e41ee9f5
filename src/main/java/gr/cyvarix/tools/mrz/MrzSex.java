package gr.cyvarix.tools.mrz;

/**
 * The holder's sex as the MRZ writes it: 'M', 'F', or '<' when unspecified.
 */
public enum MrzSex {
    Male,
    Female,
    Unspecified;

    public static MrzSex fromCode(char code) {
        switch (code) {
            case 'M':
                return Male;
            case 'F':
                return Female;
            default:
                return Unspecified;
        }
    }
}
