/*
 * Capitalized address fields for a PharmacyLocation; the coordinates are primitive doubles that
 * are 0.0 when unset.
 */
package com.talteria.scma.model.prescription;

import java.io.Serializable;

public class PharmacyAddress implements Serializable {

    public String Address1;
    public String Address2;
    public String City;
    public String State;
    public String PostalCode;
    public double Longitude;
    public double Latitude;
}
