package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of a manual booking import: the id of the booking now attached to the user and
 * the device it was booked from.
 */
public class ImportBookingResult {

    @SerializedName("bookingID")
    private String bookingId;

    @SerializedName("deviceSource")
    private String deviceSource;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }
}
