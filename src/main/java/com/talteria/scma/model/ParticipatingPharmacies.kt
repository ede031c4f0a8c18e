/*
 * Pairs a tag string with an Int image value for one pharmacy.
 */
package com.talteria.scma.model

data class ParticipatingPharmacies(
    val tag: String,
    val image: Int,
)
