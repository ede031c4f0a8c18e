/*
 * Gson model for a coupon card response. On top of the inherited status and error fields it
 * carries prospect and contact identifiers, campaign attribution values, contact details, raw date
 * strings, PDF links, and the card's BIN, PCN, group and member numbers. Every field declared here
 * uses a wrapper or String type, so a key missing from the JSON leaves that field null, and each
 * field has a plain getter and setter. Its JSON keys differ from the inherited ones, which Gson
 * requires because it rejects a class hierarchy that declares the same serialized name twice.
 */
package com.talteria.scma.model.card;

import com.talteria.scma.model.WebApiBackendResponse;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is Serializable but its parent is not, so Java serialization writes only the fields
 * declared here, and the inherited status and error fields come back as defaults after
 * deserialization.
 */
public class CouponCard extends WebApiBackendResponse implements Serializable   {

    /**
     * Boxed Integer, unlike the int ids in Contact, so an absent key stays null.
     */
    @SerializedName("ProspectId")
    @Expose
    private Integer prospectId;
    @SerializedName("ContactId")
    @Expose
    private Integer contactId;
    @SerializedName("ContactTypeId")
    @Expose
    private Integer contactTypeId;
    /**
     * Both GUIDs are kept as raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("ProspectGuid")
    @Expose
    private String prospectGuid;
    @SerializedName("ContactGuid")
    @Expose
    private String contactGuid;
    @SerializedName("SourceList")
    @Expose
    private String sourceList;
    /**
     * Numeric segment id; Contact carries a string segment code instead.
     */
    @SerializedName("SegmentId")
    @Expose
    private Integer segmentId;
    /**
     * The fields from source through uTMType are plain strings copied straight from their JSON
     * keys with no normalisation.
     */
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("Subsource")
    @Expose
    private String subsource;
    @SerializedName("Creative")
    @Expose
    private String creative;
    @SerializedName("Offer")
    @Expose
    private String offer;
    @SerializedName("UTMCampaign")
    @Expose
    private String uTMCampaign;
    @SerializedName("UTMMedium")
    @Expose
    private String uTMMedium;
    @SerializedName("UTMSource")
    @Expose
    private String uTMSource;
    @SerializedName("UTMType")
    @Expose
    private String uTMType;
    /**
     * IP address text exactly as received; no format is enforced.
     */
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private String phone;
    /**
     * Dates, including mailDate below, stay as the strings found in the JSON, so any parsing must
     * happen in the caller.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("ContactDate")
    @Expose
    private String contactDate;
    /**
     * A separate nullable id, independent of contactTypeId.
     */
    @SerializedName("ContactSourceId")
    @Expose
    private Integer contactSourceId;
    /**
     * pDFUrl and pDFRequestLink come from separate keys and are stored independently.
     */
    @SerializedName("PDFUrl")
    @Expose
    private String pDFUrl;
    @SerializedName("PDFRequestLink")
    @Expose
    private String pDFRequestLink;
    @SerializedName("MailDate")
    @Expose
    private String mailDate;
    /**
     * Full member number as text; memberNumberInt holds a numeric form, and neither value is
     * derived from the other here.
     */
    @SerializedName("MemberNumberFull")
    @Expose
    private String memberNumberFull;
    @SerializedName("BIN")
    @Expose
    private String bIN;
    @SerializedName("PCN")
    @Expose
    private String pCN;
    @SerializedName("GroupNumber")
    @Expose
    private String groupNumber;
    @SerializedName("MemberNumberInt")
    @Expose
    private Integer memberNumberInt;
    /**
     * Boolean wrapper in which null means the key was absent, so unboxing it into a boolean throws
     * NullPointerException.
     */
    @SerializedName("IsPharmacyOnly")
    @Expose
    private Boolean isPharmacyOnly;

    /**
     * Returns the wrapper as stored, so check for null before using it in a condition.
     */
    public Boolean getIsPharmacyOnly() {
        return isPharmacyOnly;
    }

    public void setIsPharmacyOnly(Boolean isPharmacyOnly) {
        this.isPharmacyOnly = isPharmacyOnly;
    }

    /**
     * This accessor and those after it pass values straight through with no checks or conversion,
     * so setting null is allowed.
     */
    public String getBIN() {
        return bIN;
    }

    public void setBIN(String bIN) {
        this.bIN = bIN;
    }

    public String getPCN() {
        return pCN;
    }

    public void setPCN(String pCN) {
        this.pCN = pCN;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Null when the key was absent; assigning the result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getMemberNumberInt() {
        return memberNumberInt;
    }

    public void setMemberNumberInt(Integer memberNumberInt) {
        this.memberNumberInt = memberNumberInt;
    }


    public String getMemberNumberFull() {
        return memberNumberFull;
    }

    public void setMemberNumberFull(String memberNumberFull) {
        this.memberNumberFull = memberNumberFull;
    }


    public Integer getProspectId() {
        return prospectId;
    }

    public void setProspectId(Integer prospectId) {
        this.prospectId = prospectId;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Integer getContactTypeId() {
        return contactTypeId;
    }

    public void setContactTypeId(Integer contactTypeId) {
        this.contactTypeId = contactTypeId;
    }

    public String getProspectGuid() {
        return prospectGuid;
    }

    public void setProspectGuid(String prospectGuid) {
        this.prospectGuid = prospectGuid;
    }

    public String getContactGuid() {
        return contactGuid;
    }

    public void setContactGuid(String contactGuid) {
        this.contactGuid = contactGuid;
    }

    public String getSourceList() {
        return sourceList;
    }

    public void setSourceList(String sourceList) {
        this.sourceList = sourceList;
    }

    public Integer getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(Integer segmentId) {
        this.segmentId = segmentId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSubsource() {
        return subsource;
    }

    public void setSubsource(String subsource) {
        this.subsource = subsource;
    }

    public String getCreative() {
        return creative;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getUTMCampaign() {
        return uTMCampaign;
    }

    public void setUTMCampaign(String uTMCampaign) {
        this.uTMCampaign = uTMCampaign;
    }

    public String getUTMMedium() {
        return uTMMedium;
    }

    public void setUTMMedium(String uTMMedium) {
        this.uTMMedium = uTMMedium;
    }

    public String getUTMSource() {
        return uTMSource;
    }

    public void setUTMSource(String uTMSource) {
        this.uTMSource = uTMSource;
    }

    public String getUTMType() {
        return uTMType;
    }

    public void setUTMType(String uTMType) {
        this.uTMType = uTMType;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the raw date string, which may be null, in whatever format the JSON used.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getContactDate() {
        return contactDate;
    }

    public void setContactDate(String contactDate) {
        this.contactDate = contactDate;
    }

    public Integer getContactSourceId() {
        return contactSourceId;
    }

    public void setContactSourceId(Integer contactSourceId) {
        this.contactSourceId = contactSourceId;
    }

    public String getPDFUrl() {
        return pDFUrl;
    }

    public void setPDFUrl(String pDFUrl) {
        this.pDFUrl = pDFUrl;
    }

    /**
     * Declared as Object although the field is a String, so callers that need text must cast the
     * result.
     */
    public Object getPDFRequestLink() {
        return pDFRequestLink;
    }

    public void setPDFRequestLink(String pDFRequestLink) {
        this.pDFRequestLink = pDFRequestLink;
    }

    /**
     * Raw MailDate string, or null if the key is absent.
     */
    public String getMailDate() {
        return mailDate;
    }

    public void setMailDate(String mailDate) {
        this.mailDate = mailDate;
    }



}
