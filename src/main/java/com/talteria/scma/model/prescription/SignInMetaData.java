/*
 * Holds the fields of account responses: sign-in validity, tokens and their expiry, email and
 * confirmation state, profile names and dates. Each field is read from the JSON key named in its
 * annotation. Most flags are nullable Booleans, so callers must treat null separately from false.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.WebApiBackendResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInMetaData extends WebApiBackendResponse {

    @Expose
    @SerializedName("valid")
    public Boolean valid;

    /**
     * Primitive int, so it is 0 when the value is absent, while SavedDrug keeps its prospectId as
     * a String.
     */
    @Expose
    @SerializedName("prospectId")
    public int prospectId;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("emailVerified")
    public Boolean emailVerified;

    @Expose
    @SerializedName("emailVerificationRequired")
    public Boolean emailVerificationRequired;

    @Expose
    @SerializedName("temporaryPasswordSent")
    public Boolean temporaryPasswordSent;

    @Expose
    @SerializedName("accessToken")
    public String accessToken;

    @Expose
    @SerializedName("tokenType")
    public String tokenType;

    /**
     * Kept as text; parse it before doing any time arithmetic with it.
     */
    @Expose
    @SerializedName("expiresIn")
    public String expiresIn;

    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("acceptAgreement")
    public String acceptAgreement;

    @Expose
    @SerializedName("claimID")
    public String claimID;

    @Expose
    @SerializedName("refreshToken")
    public String refreshToken;

    @Expose
    @SerializedName("memberCreated")
    public String memberCreated;

    @Expose
    @SerializedName("lastLogin")
    public String lastLogin;

    @Expose
    @SerializedName("birthDate")
    public String birthDate;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("lastName")
    public String lastName;

    @Expose
    @SerializedName("updated")
    public Boolean updated;

    @Expose
    @SerializedName("confirmationCodeSent")
    public Boolean confirmationCodeSent;

    @Expose
    @SerializedName("confirmationRequired")
    public Boolean confirmationRequired;

    @Expose
    @SerializedName("passwordChange")
    public Boolean passwordChange;
}
