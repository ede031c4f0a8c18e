package app.data

/**
 * A saved drug with the coupons linked to it through UserPharmacyCrossRef.
 */
data class DrugWithPharmacies(
    val drug: SavedCouponDrugInfo,
    val coupons: List<PharmacyDrug>
)
