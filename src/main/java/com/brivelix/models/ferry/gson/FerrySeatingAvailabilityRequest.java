/*
 * Builds the seating-availability request body as a one-element data list holding passengers and
 * vehicles. Callers construct it with the round-trip flag, set count, then call makeData, and on
 * the returned Data call makePassengers and makeVehicles. Each step copies count and the flag down
 * at creation, so both must be final before makeData runs.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the information of the people booking and their vehicles.
 */
public class FerrySeatingAvailabilityRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    // Passed on to each Data. Is marked as transient so it does not get serialized.
    public transient Integer count = 0;

    public FerrySeatingAvailabilityRequest(boolean isRoundtrip) {
        this.isRoundtrip = isRoundtrip;
    }

    private transient boolean isRoundtrip;

    /**
     * One entry of the data list; its transient copies of count and the round-trip flag are
     * skipped by Gson's default settings.
     */
    public static class Data {
        @SerializedName("passengers")
        @Expose
        private FerryPassengers passengers;

        @SerializedName("vehicles")
        @Expose
        private FerryVehicles vehicles;

        private transient Integer count;
        private transient boolean isRoundtrip;

        /**
         * Private, so new instances come from makeData.
         */
        private Data(Integer count, boolean isRoundtrip) {
            this.count = count;
            this.isRoundtrip = isRoundtrip;
        }

        /**
         * Replaces any earlier passengers object on each call, discarding lists already set on it;
         * makeVehicles behaves the same for vehicles.
         */
        public FerryPassengers makePassengers() {
            this.passengers = new FerryPassengers(count, isRoundtrip);
            return this.passengers;
        }

        public FerryVehicles makeVehicles() {
            this.vehicles = new FerryVehicles(count, isRoundtrip);
            return this.vehicles;
        }

        public FerryPassengers getPassengers() {
            return passengers;
        }

        public void setPassengers(FerryPassengers passengers) {
            this.passengers = passengers;
        }

        public FerryVehicles getVehicles() {
            return vehicles;
        }

        public void setVehicles(FerryVehicles vehicles) {
            this.vehicles = vehicles;
        }
    }

    /**
     * Replaces the whole data list with a new list holding just this entry, so calling it twice
     * keeps only the second Data.
     */
    public Data makeData() {
        Data data = new Data(count, isRoundtrip);
        setData(data);
        return data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Builds a fresh ArrayList, so a list previously passed to the other overload is not changed.
     */
    public synchronized void setData(Data data) {
        List<Data> list = new ArrayList<>();
        list.add(data);

        this.data = list;
    }

    public synchronized void setData(List<Data> data) {
        this.data = data;
    }

    public boolean isRoundtrip() {
        return isRoundtrip;
    }

    public synchronized void setRoundtrip(boolean roundtrip) {
        isRoundtrip = roundtrip;
    }

}
