/*
 * Carries one mutable ad HTML string and extends ErrorResponseModel.
 */
package com.talteria.scma.model

data class PatientCompassAd(
    var patientCompassAdHtml: String,
): ErrorResponseModel()
