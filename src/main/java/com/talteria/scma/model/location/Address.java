/*
 * Plain serializable holder for an address, its combined text and coordinates; latitude and
 * longitude are primitive doubles, so they are 0.0 when unset.
 */
package com.talteria.scma.model.location;

import java.io.Serializable;

public class Address implements Serializable {

    public String address1;
    public String address2;
    public String city;
    public String state;
    public String postalCode;
    public String fullAddress;
    public Boolean allowOnlyState;
    public double latitude;
    public double longitude;

}
