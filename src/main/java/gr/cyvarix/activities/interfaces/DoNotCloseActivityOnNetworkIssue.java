package gr.cyvarix.activities.interfaces;

/**
 * Marks a screen that stays open when the network connection is lost.
 */
public interface DoNotCloseActivityOnNetworkIssue {
}
