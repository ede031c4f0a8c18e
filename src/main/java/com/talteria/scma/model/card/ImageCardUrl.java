/*
 * Adds one string, Value, to the success flag and errors inherited from BackendResponse.
 */
package com.talteria.scma.model.card;

import com.talteria.scma.model.BackendResponse;

import java.io.Serializable;

public class ImageCardUrl extends BackendResponse implements Serializable {

    public String Value;

}
