package app.data

/**
 * A saved coupon row of the SavedCouponsInfo table, keyed by contactId. ndcQuantity names the
 * SavedCouponDrugInfo it belongs to.
 */
data class PharmacyDrug(
    val contactId: Int = 0,
    val ndcQuantity: String = "",
    val pharmacyName: String = "",
    val image: String = "",
    val price: String = "",
    val ndc: String = "",
    val zipCode: String = "",
    val datetime: Long = 0,
    val quantity: String = "",
    val pbm: String = ""
)
