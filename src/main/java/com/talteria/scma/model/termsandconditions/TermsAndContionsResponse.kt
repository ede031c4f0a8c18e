/*
 * Holds a parsed JSON reply whose capitalised keys map to these fields through Gson; every field
 * is nullable and defaults to null, so missing keys simply stay null.
 */
package com.talteria.scma.model.termsandconditions

import com.google.gson.annotations.SerializedName

data class TermsAndContionsResponse(

	@field:SerializedName("ErrorDetails")
	val errorDetails: List<Any>? = null,

	@field:SerializedName("Errors")
	val errors: List<Any>? = null,

	@field:SerializedName("HasWarnings")
	val hasWarnings: Boolean? = null,

	@field:SerializedName("Success")
	val success: Boolean? = null,

	@field:SerializedName("Warnings")
	val warnings: List<Any>? = null,

	@field:SerializedName("Value")
	val value: String? = null
)
