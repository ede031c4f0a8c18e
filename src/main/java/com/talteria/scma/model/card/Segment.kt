/*
 * Holds one segment record as Gson reads or writes it, with each property tied by @SerializedName
 * to a JSON key of the same spelling. Every property is nullable and mutable, so a payload missing
 * a key still maps, and callers must null-check before use. Dates stay plain strings, with no
 * parsing here. As a data class, its equality, hashCode and copy cover every listed property.
 */
package com.talteria.scma.model.card

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. Keys absent from the JSON then keep their defaults: null everywhere except SegmentCode,
 * which starts as a new SegmentCode().
 */
data class Segment (
	@SerializedName("Status") var Status: Int? = null,
	@SerializedName("SegmentID") var SegmentID: Int? = null,
	@SerializedName("ActivityID") var ActivityID: Int? = null,
	@SerializedName("SegmentCode") var SegmentCode: SegmentCode? = SegmentCode(),
	@SerializedName("Name") var Name: String? = null,
	@SerializedName("Quantity") var Quantity: Int? = null,
	@SerializedName("StartDate") var StartDate: String? = null,
	@SerializedName("EndDate") var EndDate: String? = null,
	@SerializedName("MultiUserMemberNumber") var MultiUserMemberNumber: Boolean? = null,
	@SerializedName("MemberNumberStart") var MemberNumberStart: Int? = null,
	@SerializedName("MemberNumberEnd") var MemberNumberEnd: Int? = null,
	@SerializedName("Creative") var Creative: String? = null,
	@SerializedName("SourceList") var SourceList: String? = null,
	@SerializedName("ListKeyCode") var ListKeyCode: String? = null,
	@SerializedName("Offer") var Offer: String? = null,
	@SerializedName("GroupNumber") var GroupNumber: String? = null,
	@SerializedName("PartnerId") var PartnerId: Int? = null,
	@SerializedName("IsReserved") var IsReserved: Boolean? = null,
	@SerializedName("IsActive") var IsActive: Boolean? = null,
	@SerializedName("IsLoaded") var IsLoaded: Boolean? = null,
	@SerializedName("ErrorCode") var ErrorCode: Int? = null,
	@SerializedName("CreateDate") var CreateDate: String? = null,
	@SerializedName("ModifiedDate") var ModifiedDate: String? = null,
	@SerializedName("ContactTypeId") var ContactTypeId: Int? = null,
	@SerializedName("EmailTemplateId") var EmailTemplateId: Int? = null,
	@SerializedName("ContactSourceId") var ContactSourceId: Int? = null,
	@SerializedName("SMSTemplateId") var SMSTemplateId: Int? = null,
	@SerializedName("ProgramID") var ProgramID: Int? = null,
	@SerializedName("Area") var Area: String? = null,
	@SerializedName("BrandId") var BrandId: String? = null,
	@SerializedName("IsPharmacyOnly") var IsPharmacyOnly: Boolean? = null,
	@SerializedName("IsActiveForNewContact") var IsActiveForNewContact: Boolean? = null,
	@SerializedName("ProductMixId") var ProductMixId: String? = null,
	@SerializedName("MarketId") var MarketId: String? = null,
	@SerializedName("IsOld") var IsOld: Boolean? = null
)
