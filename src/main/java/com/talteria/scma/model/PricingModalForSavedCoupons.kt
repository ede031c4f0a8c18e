/*
 * Models priced coupon offers as a tree of immutable data classes: a list of prices, each holding
 * loyalty discounts and a pharmacy with its address. Every class implements Serializable, so Java
 * serialization can write the whole tree in one step.
 */
package com.talteria.scma.model

import java.io.Serializable

/**
 * Equality, hashCode and copy come from the prices list, so two instances are equal when their
 * lists match element by element.
 */
data class PricingModalForSavedCoupons(

    val prices: List<Price>
) : Serializable {
    /**
     * Amounts such as price and loyaltyPrice are stored as String, so any arithmetic has to parse
     * them first.
     */
    data class Price(
        val gpi: String,
        val loyaltyApplicable: Boolean,
        val loyaltyBonusSavings: String,
        val loyaltyDiscounts: List<LoyaltyDiscount>,
        val loyaltyExcluded: Boolean,
        val loyaltyPrice: String,
        val nabp: String,
        val ndc: String,
        val pBAClientId: Int,
        val pBAClientName: String,
        val partnerPassword: String,
        val partnerUser: String,
        val pharmacy: Pharmacy,
        val price: String,
        val drugLoyaltyPrice: String,
        val quantity: Double
    ) : Serializable {
        /**
         * Nested types must stay Serializable, because one non-serializable field makes
         * serializing the outer object throw NotSerializableException.
         */
        data class LoyaltyDiscount(
            val discountAmount: String,
            val discountType: String
        ) : Serializable

        data class Pharmacy(
            val address: Address,
            val distance: Int,
            val getPreferredPBAClient: Int,
            val inNetworkPharmacy: Boolean,
            val logoUrl: String,
            val nabp: String,
            val name: String,
            val ncpdpChaincode: String,
            val npi: String,
            val onlinePharmacy: Boolean
        ) : Serializable {
            /**
             * Latitude and longitude are plain Doubles with no range check here.
             */
            data class Address(
                val address1: String,
                val address2: String,
                val addressGuid: String,
                val addressId: Int,
                val allowOnlyState: Boolean,
                val city: String,
                val createDate: String,
                val doMelissaValidation: Boolean,
                val doValidation: Boolean,
                val fullAddress: String,
                val isComplete: Boolean,
                val isEmpty: Boolean,
                val latitude: Double,
                val longitude: Double,
                val modifiedDate: String,
                val postalCode: String,
                val state: String
            ) : Serializable
        }
    }
}
