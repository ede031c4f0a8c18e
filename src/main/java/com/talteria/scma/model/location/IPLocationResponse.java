/*
 * Gson fills these fields from the location service's JSON by their SerializedName keys;
 * afterwards only the zip code can be changed, the rest are read through getters. The nested
 * Coordinate is Serializable too, so the whole answer serialises without failing on that field.
 */
package com.talteria.scma.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer of the location lookups (by IP, by coordinates, by zip code). An empty or absent
 * error means the lookup succeeded; otherwise error and code describe the failure.
 */
public class IPLocationResponse implements Serializable {

    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * When the JSON has no coordinate, this default instance stays, with latitude and longitude
     * both 0.0.
     */
    @Expose
    @SerializedName("coordinate")
    private Coordinate coordinate = new Coordinate();

    @Expose
    @SerializedName("error")
    private String error;

    /**
     * A primitive, so an answer without a code reads as 0.
     */
    @Expose
    @SerializedName("code")
    private int code;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public String getError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public static class Coordinate implements Serializable {

        @Expose
        @SerializedName("latitude")
        private double latitude;

        @Expose
        @SerializedName("longitude")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

    }
}
