/*
 * One nearby pharmacy from NearbyPhamacies, with identifiers, logo, a PharmacyAddress, and a
 * distance that is 0.0 when unset.
 */
package com.talteria.scma.model.prescription;

import java.io.Serializable;

public class PharmacyLocation implements Serializable {

    public String Name;
    public String NcpdpChaincode;
    public String NPI;
    public String NABP;
    public int index;
    public String LogoUrl;
    public PharmacyAddress Address;
    public double Distance;
}
