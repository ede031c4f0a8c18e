/*
 * One pharmacy as priced in a PharmacyPrice. PrescriptionWrapper rewrites its name in place, and
 * index and distance are primitives that are zero when unset.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.location.Address;

import java.io.Serializable;

public class Pharmacy implements Serializable {

    public String name;
    public String ncpdpChaincode;
    public int index;
    public String npi;
    public String nabp;
    public double distance;
    public String logoUrl;
    public Address address;
    public Boolean onlinePharmacy;
    public String getPreferredPBAClient;
}
