package com.talteria.scma.model.card;

import com.talteria.scma.model.WebApiBackendResponse;

import java.io.Serializable;

import pa.Exported;
import pa.JsonName;

/**
 * WebApiBackendResponse is not Serializable, so its fields (success, statusCode, errorMessage and
 * the rest) are not written. After deserializing, they come back at the defaults set by its no-arg
 * constructor. Only the fields declared here survive a round trip.
 */
public class CouponCard extends WebApiBackendResponse implements Serializable   {

    /**
     * The Integer and Boolean fields here stay null when unset, unlike the inherited primitives.
     * Unboxing them without a null check throws.
     */
    @JsonName("ProspectId")
    @Exported
    private Integer prospectId;
    @JsonName("ContactId")
    @Exported
    private Integer contactId;
    @JsonName("ContactTypeId")
    @Exported
    private Integer contactTypeId;
    /**
     * Both GUIDs are plain Strings; no format is checked here.
     */
    @JsonName("ProspectGuid")
    @Exported
    private String prospectGuid;
    @JsonName("ContactGuid")
    @Exported
    private String contactGuid;
    @JsonName("SourceList")
    @Exported
    private String sourceList;
    @JsonName("SegmentId")
    @Exported
    private Integer segmentId;
    @JsonName("Source")
    @Exported
    private String source;
    @JsonName("Subsource")
    @Exported
    private String subsource;
    @JsonName("Creative")
    @Exported
    private String creative;
    @JsonName("Offer")
    @Exported
    private String offer;
    @JsonName("UTMCampaign")
    @Exported
    private String uTMCampaign;
    @JsonName("UTMMedium")
    @Exported
    private String uTMMedium;
    @JsonName("UTMSource")
    @Exported
    private String uTMSource;
    @JsonName("UTMType")
    @Exported
    private String uTMType;
    @JsonName("IPAddress")
    @Exported
    private String iPAddress;
    @JsonName("Email")
    @Exported
    private String email;
    @JsonName("Phone")
    @Exported
    private String phone;
    /**
     * Dates are kept as raw Strings; nothing in this class parses or validates them.
     */
    @JsonName("CreateDate")
    @Exported
    private String createDate;
    @JsonName("ModifiedDate")
    @Exported
    private String modifiedDate;
    @JsonName("ContactDate")
    @Exported
    private String contactDate;
    @JsonName("ContactSourceId")
    @Exported
    private Integer contactSourceId;
    @JsonName("PDFUrl")
    @Exported
    private String pDFUrl;
    @JsonName("PDFRequestLink")
    @Exported
    private String pDFRequestLink;
    @JsonName("MailDate")
    @Exported
    private String mailDate;
    /**
     * memberNumberFull and memberNumberInt are set independently, and neither is derived from the
     * other here.
     */
    @JsonName("MemberNumberFull")
    @Exported
    private String memberNumberFull;
    /**
     * bIN, pCN and groupNumber mirror the same-named fields in Contact, but the two classes are
     * not linked.
     */
    @JsonName("BIN")
    @Exported
    private String bIN;
    @JsonName("PCN")
    @Exported
    private String pCN;
    @JsonName("GroupNumber")
    @Exported
    private String groupNumber;
    @JsonName("MemberNumberInt")
    @Exported
    private Integer memberNumberInt;
    @JsonName("IsPharmacyOnly")
    @Exported
    private Boolean isPharmacyOnly;

    /**
     * Returns null when IsPharmacyOnly was never set, so do not unbox it directly into a boolean.
     */
    public Boolean getIsPharmacyOnly() {
        return isPharmacyOnly;
    }

    public void setIsPharmacyOnly(Boolean isPharmacyOnly) {
        this.isPharmacyOnly = isPharmacyOnly;
    }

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
     * Declared to return Object, although the field and the setter use String. Callers need a cast
     * or toString() to get the text.
     */
    public Object getPDFRequestLink() {
        return pDFRequestLink;
    }

    public void setPDFRequestLink(String pDFRequestLink) {
        this.pDFRequestLink = pDFRequestLink;
    }

    public String getMailDate() {
        return mailDate;
    }

    public void setMailDate(String mailDate) {
        this.mailDate = mailDate;
    }



}
