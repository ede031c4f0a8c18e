/*
 * Describes the JSON reply to a contact-creation request for Gson: the outer class carries the
 * status code, error flag and error text, and its nested Result holds the created contact's
 * identifiers, segment, tracking and pharmacy data. Each property is bound to its JSON key by
 * @SerializedName, so a property's Kotlin name can change, whatever its casing, without affecting
 * parsing, while the annotation string must match the server key exactly.
 */
package com.talteria.scma.model.card

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Not every constructor parameter has a default, so Kotlin generates no no-argument constructor;
 * Gson then builds instances without running it, and a key absent from the JSON leaves the
 * property at null, zero or false rather than the default written here, even for non-null types.
 */
data class CreateContactModal(

    @SerializedName("Result")
    var result: Result,
    @SerializedName("ErrorOccurred")
    var errorOccurred: Boolean,
    @SerializedName("ErrorMessage")
    var errorMessage: String? = null,
    @SerializedName("ErrorSeverity")
    var errorSeverity: String? = null,
    @SerializedName("ResponseText")
    var ResponseText: String? = null,
    @SerializedName("StatusCode")
    var statusCode:Int,
) {

    /**
     * Lists default to empty and nested objects to fresh instances only when a Result is built in
     * Kotlin code; arrayListOf returns the same java.util.ArrayList class that is imported above,
     * so both TrackingData lists accept it.
     */
    data class Result(

        @SerializedName("ContactId")
        var ContactId: Int,
        @SerializedName("ContactGuid")
        var ContactGuid: String,
        @SerializedName("ProspectGuid")
        var ProspectGuid: String,
        @SerializedName("ProspectId")
        var prospectId: Int,
        @SerializedName("ContactTypeId")
        var contactTypeId: Int,
        @SerializedName("ContactSourceId")
        var contactSourceId: Int? = null,
        @SerializedName("Segment")
        var segment: Segment = Segment(),
        @SerializedName("SegmentId")
        var SegmentId: Int? = null,
        @SerializedName("CreateDate")
        var CreateDate: String? = null,
        @SerializedName("ModifiedDate")
        var ModifiedDate: String? = null,
        @SerializedName("ContactDate")
        var ContactDate: String? = null,
        @SerializedName("Source")
        var Source: String? = null,
        @SerializedName("Subsource")
        var Subsource: String? = null,
        @SerializedName("GroupNumber")
        var groupNumber: String,
        @SerializedName("SegmentCode")
        var SegmentCode: SegmentCode? = SegmentCode(),
        @SerializedName("MemberNumberInt")
        var MemberNumberInt: Int? = null,
        @SerializedName("MemberNumberFull")
        var memberNumberFull: String,
        @SerializedName("MailDate")
        var MailDate: String? = null,
        @SerializedName("UTMCampaign")
        var UTMCampaign: String? = null,
        @SerializedName("UTMSource")
        var UTMSource: String? = null,
        @SerializedName("UTMMedium")
        var UTMMedium: String? = null,
        @SerializedName("UTMType")
        var UTMType: String? = null,
        @SerializedName("IPAddress")
        var IPAddress: String? = null,
        @SerializedName("Creative")
        var Creative: String? = null,
        @SerializedName("Offer")
        var Offer: String? = null,
        @SerializedName("SourceList")
        var SourceList: String? = null,
        @SerializedName("Email")
        var Email: String? = null,
        @SerializedName("Phone")
        var Phone: String? = null,
        @SerializedName("BIN")
        var bin: String,
        @SerializedName("PCN")
        var pcn: String,
        @SerializedName("PDFUrl")
        var PDFUrl: String? = null,
        @SerializedName("PDFRequestLink")
        var PDFRequestLink: String? = null,
        @SerializedName("PidVal")
        var PidVal: String? = null,
        @SerializedName("IsPharmacyOnly")
        var IsPharmacyOnly: Boolean? = null,
        @SerializedName("TrackingData")
        var TrackingData: ArrayList<TrackingData> = arrayListOf(),
        @SerializedName("InvalidTrackingData")
        var InvalidTrackingData: ArrayList<String> = arrayListOf(),
        @SerializedName("Prospect")
        var Prospect: Prospect? = Prospect(),
        @SerializedName("ContactType")
        var ContactType: ContactType? = ContactType()
    )



}
