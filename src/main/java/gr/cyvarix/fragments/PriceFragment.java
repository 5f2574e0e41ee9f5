package gr.cyvarix.fragments;

/**
 * Interface for Fragments that are used for Prices.
 */
public interface PriceFragment {

    /**
     * Tells callers whether recent searches should be shown for this fragment.
     */
    boolean shouldShowRecentSearches();
}
