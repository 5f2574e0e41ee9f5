package com.brivelix.models.flight.gson;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.ferry.gson.Port;

import java.util.List;

/**
 * The ports file shipped with the app: every ferry port under "ports".
 */
public class PortResource {

    /**
     * Null, not empty, when the file has no "ports" key.
     */
    @SerializedName("ports")
    private List<Port> ports;

    public List<Port> getPorts() {
        return ports;
    }

    public void setPorts(List<Port> ports) {
        this.ports = ports;
    }
}
