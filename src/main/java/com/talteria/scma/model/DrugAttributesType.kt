/*
 * One mutable type string, Serializable so it can travel through Java serialization.
 */
package com.talteria.scma.model

import java.io.Serializable

data class DrugAttributesType (
    var type: String
): Serializable
