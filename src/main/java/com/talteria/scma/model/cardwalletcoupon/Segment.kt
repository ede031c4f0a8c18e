/*
 * Holds one segment record as immutable, nullable values, nesting a SegmentCodeX for its code;
 * equality, hashing and copy come from the data class over every property.
 */
package com.talteria.scma.model.cardwalletcoupon

/**
 * No parameter has a default, so each must be passed, if only as null; dates stay raw strings and
 * the Any? ids go unchecked.
 */
data class Segment(
    val ActivityID: Int?,
    val Area: String?,
    val BrandId: Any?,
    val ContactSourceId: Int?,
    val ContactTypeId: Int?,
    val CreateDate: String?,
    val Creative: String?,
    val EmailTemplateId: Int?,
    val EndDate: String?,
    val ErrorCode: Int?,
    val GroupNumber: String?,
    val IsActive: Boolean?,
    val IsActiveForNewContact: Boolean?,
    val IsLoaded: Boolean?,
    val IsOld: Boolean?,
    val IsPharmacyOnly: Boolean?,
    val IsReserved: Boolean?,
    val ListKeyCode: String?,
    val MarketId: Any?,
    val MemberNumberEnd: Int?,
    val MemberNumberStart: Int?,
    val ModifiedDate: String?,
    val MultiUserMemberNumber: Boolean?,
    val Name: String?,
    val Offer: String?,
    val PartnerId: Any?,
    val ProductMixId: Any?,
    val ProgramID: Int?,
    val Quantity: Int?,
    val SMSTemplateId: Int?,
    val SegmentCode: SegmentCodeX?,
    val SegmentID: Int?,
    val SourceList: String?,
    val StartDate: String?,
    val Status: Int?
)
