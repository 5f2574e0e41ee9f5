/*
 * Holds the ferry search request and the ferry result as mutable state for the ferry flow. Both
 * start as empty objects, so the getters return non-null values until a setter is given null.
 */
package gr.cyvarix.io;

import com.brivelix.models.ferry.FerrySearchRequest;
import com.brivelix.models.ferry.gson.FerryResult;

import gr.cyvarix.commons.Constants;

import javax.inject.Inject;

public class FerryDataManager implements Constants {

    private FerrySearchRequest ferrySearchRequest = new FerrySearchRequest();

    private FerryResult ferryResult = new FerryResult();

    /**
     * The empty constructor is marked for injection so the dependency graph can create the
     * manager.
     */
    @Inject
    public FerryDataManager() {
    }

    public FerryResult getFerryResult() {
        return ferryResult;
    }

    public void setFerryResult(FerryResult ferryResult) {
        this.ferryResult = ferryResult;
    }

    public FerrySearchRequest getFerrySearchRequest() {
        return ferrySearchRequest;
    }

    public void setFerrySearchRequest(FerrySearchRequest ferrySearchRequest) {
        this.ferrySearchRequest = ferrySearchRequest;
    }
}
