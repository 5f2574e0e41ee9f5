package gr.cyvarix.contracts.abstracts;

/**
 * <b>Init basic Presenter for all views</b>
 */
public interface BasePresenter {

    /**
     * Starts basic Presenter
     */
    void start();
}
