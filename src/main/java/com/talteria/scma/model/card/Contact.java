/*
 * Serializable contact record holding card identifiers (BIN, PCN, group and member numbers), a
 * segment code, and contact, contact type and prospect ids, each read from a PascalCase JSON key.
 */
package com.talteria.scma.model.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact implements Serializable {
    @Expose
    @SerializedName("ContactId")
    public int contactId;
    @Expose
    @SerializedName("ContactTypeId")
    public int contactTypeId;
    @Expose
    @SerializedName("BIN")
    public String bIN;
    @Expose
    @SerializedName("MemberNumber")
    public String memberNumber;
    /**
     * Numeric form kept next to memberNumber; because it is an int, it reads 0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("MemberNumberInt")
    public int memberNumberInt;
    @Expose
    @SerializedName("PCN")
    public String pCN;
    @Expose
    @SerializedName("GroupNumber")
    public String groupNumber;
    @Expose
    @SerializedName("SegmentCode")
    public String segmentCode;
    @Expose
    @SerializedName("ProspectId")
    public int prospectId;
}
