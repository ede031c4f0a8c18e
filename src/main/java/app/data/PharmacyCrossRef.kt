package app.data

/**
 * A row of UserPharmacyCrossRef, linking a saved drug (ndcQuantity) to a saved coupon
 * (contactId).
 */
data class PharmacyCrossRef(
    val ndcQuantity: String = "",
    val contactId: Int = 0,
    val pharmacyName: String = ""
)
