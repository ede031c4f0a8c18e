/*
 * Pairs a Pharmacy with its price and a flag marking the lowest price.
 */
package com.talteria.scma.model.prescription;

import java.io.Serializable;

public class PharmacyPrice implements Serializable {

    public Pharmacy Pharmacy;
    public double Price;
    public boolean isLowest;
}
