/*
 * Backend response carrying pharmacy prices under Value.PharmacyPrices; PrescriptionWrapper checks
 * each level for null before reading that array.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.BackendResponse;

import java.io.Serializable;

public class DrugPricing extends BackendResponse implements Serializable {

    public Pricing Value;

    public static class Pricing implements Serializable {

        public PharmacyPrice[] PharmacyPrices;
    }
}
