package gr.cyvarix.tools.storage;

/**
 * Names the preferences file an implementation uses. It must return the same name on every call.
 */
public interface SharedPreferencesHelperInterface {
    /**
     * This is the Store of shared preferences
     *
     * @return the name of the shared preferences store
     **/
    String getPreferenceName();
}
