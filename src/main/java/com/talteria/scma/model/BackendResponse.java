/*
 * Minimal result shape: a success flag plus an array of error messages.
 */
package com.talteria.scma.model;

public class BackendResponse {
    public boolean Success;
    public String[] Errors;
}
