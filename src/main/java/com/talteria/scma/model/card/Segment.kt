package com.talteria.scma.model.card

import pa.c_2

/**
 * Every property has a default, so Segment() can be built with no arguments. All of them start as
 * null except SegmentCode, which starts as a default-constructed SegmentCode. Dates are kept as
 * plain strings and are not parsed here. All fields are var and feed the generated equals and
 * hashCode, so changing one after storing a Segment in a hash-based set or map breaks lookup.
 */
data class Segment (
	@c_2("Status") var Status: Int? = null,
	@c_2("SegmentID") var SegmentID: Int? = null,
	@c_2("ActivityID") var ActivityID: Int? = null,
	@c_2("SegmentCode") var SegmentCode: SegmentCode? = SegmentCode(),
	@c_2("Name") var Name: String? = null,
	@c_2("Quantity") var Quantity: Int? = null,
	@c_2("StartDate") var StartDate: String? = null,
	@c_2("EndDate") var EndDate: String? = null,
	@c_2("MultiUserMemberNumber") var MultiUserMemberNumber: Boolean? = null,
	@c_2("MemberNumberStart") var MemberNumberStart: Int? = null,
	@c_2("MemberNumberEnd") var MemberNumberEnd: Int? = null,
	@c_2("Creative") var Creative: String? = null,
	@c_2("SourceList") var SourceList: String? = null,
	@c_2("ListKeyCode") var ListKeyCode: String? = null,
	@c_2("Offer") var Offer: String? = null,
	@c_2("GroupNumber") var GroupNumber: String? = null,
	@c_2("PartnerId") var PartnerId: Int? = null,
	@c_2("IsReserved") var IsReserved: Boolean? = null,
	@c_2("IsActive") var IsActive: Boolean? = null,
	@c_2("IsLoaded") var IsLoaded: Boolean? = null,
	@c_2("ErrorCode") var ErrorCode: Int? = null,
	@c_2("CreateDate") var CreateDate: String? = null,
	@c_2("ModifiedDate") var ModifiedDate: String? = null,
	@c_2("ContactTypeId") var ContactTypeId: Int? = null,
	@c_2("EmailTemplateId") var EmailTemplateId: Int? = null,
	@c_2("ContactSourceId") var ContactSourceId: Int? = null,
	@c_2("SMSTemplateId") var SMSTemplateId: Int? = null,
	@c_2("ProgramID") var ProgramID: Int? = null,
	@c_2("Area") var Area: String? = null,
	@c_2("BrandId") var BrandId: String? = null,
	@c_2("IsPharmacyOnly") var IsPharmacyOnly: Boolean? = null,
	@c_2("IsActiveForNewContact") var IsActiveForNewContact: Boolean? = null,
	@c_2("ProductMixId") var ProductMixId: String? = null,
	@c_2("MarketId") var MarketId: String? = null,
	@c_2("IsOld") var IsOld: Boolean? = null
)
