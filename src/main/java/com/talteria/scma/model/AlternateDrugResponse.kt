/*
 * Holds a drug name, description, FAQ text and a list of nested Drug entries.
 */
package com.talteria.scma.model

data class AlternateDrugResponse(
    val description: String,
    val drugName: String,
    val drugs: List<Drug>,
    val faqs: String
) {
    data class Drug(
        val drugName: String,
        val drugUses: String,
        val seoName: String
    ): ErrorResponseModel()
}
