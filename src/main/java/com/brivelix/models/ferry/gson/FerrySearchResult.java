package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.URI;

/**
 * The "results" of a search-id call: the address of the created search, whose query holds the
 * search id, e.g. "...?searchID=abc".
 */
public class FerrySearchResult {

    @SerializedName("uri")
    @Expose
    private URI uri;

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }
}
