/*
 * Backend response whose List field holds nearby PharmacyLocation entries; the array is null until
 * set.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.BackendResponse;

import java.io.Serializable;

public class NearbyPhamacies extends BackendResponse implements Serializable {

    public PharmacyLocation [] List;
}
