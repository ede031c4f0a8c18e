/*
 * Wraps the FAQ list: the JSON key Value becomes an array of FAQGroup entries.
 */
package com.talteria.scma.model.faqs;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQResponse implements Serializable {

    @Expose
    @SerializedName("Value")
    public FAQGroup[]value;
}
