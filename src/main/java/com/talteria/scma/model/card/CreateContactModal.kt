package com.talteria.scma.model.card

import java.util.ArrayList

import pa.c_2

/**
 * Pairs a Result with error and status fields. result, errorOccurred and statusCode have no
 * defaults, so every construction must supply them, while the three message fields and
 * ResponseText fall back to null. The strings passed to c_2 are spelled independently of the
 * Kotlin property names, so renaming a property leaves those keys unchanged.
 */
data class CreateContactModal(

    @c_2("Result")
    var result: Result,
    @c_2("ErrorOccurred")
    var errorOccurred: Boolean,
    @c_2("ErrorMessage")
    var errorMessage: String? = null,
    @c_2("ErrorSeverity")
    var errorSeverity: String? = null,
    @c_2("ResponseText")
    var ResponseText: String? = null,
    @c_2("StatusCode")
    var statusCode:Int,
) {

    /**
     * Only the ids, guids, groupNumber, memberNumberFull, bin and pcn are required. segment,
     * SegmentCode, Prospect and ContactType default to new instances rather than null, and both
     * lists start empty. Each construction gets its own default list because Kotlin evaluates
     * default expressions per call. copy() is shallow, so a copy shares these lists and nested
     * objects with its source.
     */
    data class Result(

        @c_2("ContactId")
        var ContactId: Int,
        @c_2("ContactGuid")
        var ContactGuid: String,
        @c_2("ProspectGuid")
        var ProspectGuid: String,
        @c_2("ProspectId")
        var prospectId: Int,
        @c_2("ContactTypeId")
        var contactTypeId: Int,
        @c_2("ContactSourceId")
        var contactSourceId: Int? = null,
        @c_2("Segment")
        var segment: Segment = Segment(),
        @c_2("SegmentId")
        var SegmentId: Int? = null,
        @c_2("CreateDate")
        var CreateDate: String? = null,
        @c_2("ModifiedDate")
        var ModifiedDate: String? = null,
        @c_2("ContactDate")
        var ContactDate: String? = null,
        @c_2("Source")
        var Source: String? = null,
        @c_2("Subsource")
        var Subsource: String? = null,
        @c_2("GroupNumber")
        var groupNumber: String,
        @c_2("SegmentCode")
        var SegmentCode: SegmentCode? = SegmentCode(),
        @c_2("MemberNumberInt")
        var MemberNumberInt: Int? = null,
        @c_2("MemberNumberFull")
        var memberNumberFull: String,
        @c_2("MailDate")
        var MailDate: String? = null,
        @c_2("UTMCampaign")
        var UTMCampaign: String? = null,
        @c_2("UTMSource")
        var UTMSource: String? = null,
        @c_2("UTMMedium")
        var UTMMedium: String? = null,
        @c_2("UTMType")
        var UTMType: String? = null,
        @c_2("IPAddress")
        var IPAddress: String? = null,
        @c_2("Creative")
        var Creative: String? = null,
        @c_2("Offer")
        var Offer: String? = null,
        @c_2("SourceList")
        var SourceList: String? = null,
        @c_2("Email")
        var Email: String? = null,
        @c_2("Phone")
        var Phone: String? = null,
        @c_2("BIN")
        var bin: String,
        @c_2("PCN")
        var pcn: String,
        @c_2("PDFUrl")
        var PDFUrl: String? = null,
        @c_2("PDFRequestLink")
        var PDFRequestLink: String? = null,
        @c_2("PidVal")
        var PidVal: String? = null,
        @c_2("IsPharmacyOnly")
        var IsPharmacyOnly: Boolean? = null,
        @c_2("TrackingData")
        var TrackingData: ArrayList<TrackingData> = arrayListOf(),
        @c_2("InvalidTrackingData")
        var InvalidTrackingData: ArrayList<String> = arrayListOf(),
        @c_2("Prospect")
        var Prospect: Prospect? = Prospect(),
        @c_2("ContactType")
        var ContactType: ContactType? = ContactType()
    )



}
