/*
 * Room entity for a flight-status request that also extends BaseRequest. With a Gson instance that
 * honours @Expose, only the annotated fields are serialized, under the keys in @SerializedName.
 * The arrival-airport fields, the sent flag and the four dates are then persisted but not sent.
 * The request type and the dates go through the listed type converters. The flight date is kept as
 * separate day, month and year ints.
 */
package com.brivelix.persistence.model.flightstats;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.BaseRequest;
import com.brivelix.persistence.converters.DateConverter;
import com.brivelix.persistence.converters.FlightStatsRequestTypeConverter;

import java.util.Date;

@Entity
@TypeConverters({DateConverter.class, FlightStatsRequestTypeConverter.class})
public class FlightStatsRequest extends BaseRequest {

    // A boxed key lets null mean unset, so Room generates the id on insert. This matches the
    // nullable id column in the generated schema.
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    // Persisted as TEXT through FlightStatsRequestTypeConverter and serialized under the key
    // requestType.
    @ColumnInfo(name = "request_type")
    @Expose
    @SerializedName("requestType")
    private FlightStatsRequestType requestType;

    // Primitive ints map to NOT NULL columns and read 0 when never set. The same holds for month
    // and year.
    @ColumnInfo(name = "flight_day")
    @Expose
    @SerializedName("day")
    private int flightDay;

    @ColumnInfo(name = "flight_month")
    @Expose
    @SerializedName("month")
    private int flightMonth;

    @ColumnInfo(name = "flight_year")
    @Expose
    @SerializedName("year")
    private int flightYear;

    @ColumnInfo(name = "flight_number")
    @Expose
    @SerializedName("flightNumber")
    private String flightNumber;

    @ColumnInfo(name = "flight_carrier")
    @Expose
    @SerializedName("carrier")
    private String flightCarrier;

    // Serialized under the key airport, not airportCode.
    @ColumnInfo(name = "airport_code")
    @Expose
    @SerializedName("airport")
    private String airportCode;

    // Has no @Expose, so it stays out of the JSON when exposure is enforced.
    @ColumnInfo(name = "arrival_airport_code")
    private String arrivalAirportCode;

    @ColumnInfo(name = "arrival_airport_city")
    private String arrivalAirportCity;

    // Maps to a NOT NULL INTEGER column and defaults to false.
    @ColumnInfo(name = "request_sent")
    private boolean requestSent;

    // Each of the four dates is stored as a nullable INTEGER through DateConverter.
    @ColumnInfo(name = "request_date")
    private Date requestDate;

    @ColumnInfo(name = "creation_date")
    private Date creationDate;

    @ColumnInfo(name = "expire_date")
    private Date expireDate;

    @ColumnInfo(name = "schedule_date")
    private Date scheduleDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public FlightStatsRequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(FlightStatsRequestType requestType) {
        this.requestType = requestType;
    }

    public int getFlightDay() {
        return flightDay;
    }

    public void setFlightDay(int flightDay) {
        this.flightDay = flightDay;
    }

    public int getFlightMonth() {
        return flightMonth;
    }

    public void setFlightMonth(int flightMonth) {
        this.flightMonth = flightMonth;
    }

    public int getFlightYear() {
        return flightYear;
    }

    public void setFlightYear(int flightYear) {
        this.flightYear = flightYear;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightCarrier() {
        return flightCarrier;
    }

    public void setFlightCarrier(String flightCarrier) {
        this.flightCarrier = flightCarrier;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public boolean isRequestSent() {
        return requestSent;
    }

    public void setRequestSent(boolean requestSent) {
        this.requestSent = requestSent;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getArrivalAirportCity() {
        return arrivalAirportCity;
    }

    public void setArrivalAirportCity(String arrivalAirportCity) {
        this.arrivalAirportCity = arrivalAirportCity;
    }

    // Lists every field, including id and the unserialized ones. String values are wrapped in
    // single quotes, so a null shows as 'null'.
    @Override
    public String toString() {
        return "FlightStatsRequest{" +
                "id=" + id +
                ", requestType=" + requestType +
                ", flightDay=" + flightDay +
                ", flightMonth=" + flightMonth +
                ", flightYear=" + flightYear +
                ", flightNumber='" + flightNumber + '\'' +
                ", flightCarrier='" + flightCarrier + '\'' +
                ", airportCode='" + airportCode + '\'' +
                ", arrivalAirportCode='" + arrivalAirportCode + '\'' +
                ", arrivalAirportCity='" + arrivalAirportCity + '\'' +
                ", requestSent=" + requestSent +
                ", requestDate=" + requestDate +
                ", creationDate=" + creationDate +
                ", expireDate=" + expireDate +
                ", scheduleDate=" + scheduleDate +
                '}';
    }
}
