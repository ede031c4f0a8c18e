package com.talteria.scma.view.fragment

import com.talteria.scma.model.tiered.TieredPharmacyPrice

/** Orders tiered pharmacy prices by the loyalty price of their first tier; missing values compare as null. */
class LoyaltyPriceComparator<T> : Comparator<T> {

    /**
     * Elements must be TieredPharmacyPrice or null; any other type fails the cast.
     */
    override fun compare(
        a: T,
        b: T
    ) = compareValues(
        (a as TieredPharmacyPrice?)?.prices?.get(0)?.loyaltyPrice,
        (b as TieredPharmacyPrice?)?.prices?.get(0)?.loyaltyPrice
    )

}
