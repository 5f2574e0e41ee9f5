package com.brivelix.models.typeAdapters;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brivelix.models.ferry.gson.FerryPassengers;
import com.brivelix.models.ferry.gson.FerrySeatingAvailabilityRequest;

import java.lang.reflect.Type;

//serialises the outbound and inbound passenger lists into one array,
//each element holding numbered outbound and inbound properties.

public class FerryPassengersAdapter implements JsonSerializer<FerryPassengers> {

    /**
     * Shared counter: every serialised element advances req.count, so numbering carries over
     * between serialisations that use the same request.
     */
    private FerrySeatingAvailabilityRequest req;

    /**
     * @param fsr request whose count numbers the serialised properties
     */
    public FerryPassengersAdapter(FerrySeatingAvailabilityRequest fsr) {
        this.req = fsr;
    }

    @Override
    public JsonElement serialize(FerryPassengers src, Type typeOfSrc, JsonSerializationContext context) {

        JsonArray jArray = new JsonArray();

        Gson gson = new Gson();

//        json array looks like:
//        [{
//                "outbound-0": {etc},
//                 "inbound-0": {etc}
//        }, {
//                "outbound-1": {etc},
//                 "inbound-1": {etc}
//        } ,{ ... }]


        if (src.getOutbound() != null) {
            // A null outbound list gives an empty array. Inbound is then skipped even for round
            // trips.
            for (int j = 0; j < src.getOutbound().size(); j++) {
                JsonObject j1 = new JsonObject();
                // The key suffix comes from req.count, not j. If count starts at 2, the first keys
                // are outbound-2 and inbound-2.
                j1.add("outbound-" + req.count, gson.toJsonTree(src.getOutbound().get(j)));
                // On round trips, inbound needs an entry at every outbound position.
                if (src.isRoundtrip) {
                    j1.add("inbound-" + req.count, gson.toJsonTree(src.getInbound().get(j)));
                }
                jArray.add(j1);

                req.count++; //next element uses the next index
            }
        }

        return jArray;
    }
}
