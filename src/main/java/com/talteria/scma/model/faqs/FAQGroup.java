/*
 * Holds one FAQ entry read from JSON; each field takes its value from the capitalized key named in
 * its annotation.
 */
package com.talteria.scma.model.faqs;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQGroup implements Serializable {

    @Expose
    @SerializedName("Group")
    public String group;

    @Expose
    @SerializedName("Question")
    public String question;

    @Expose
    @SerializedName("Answer")
    public String answer;
}
