/*
 * Wraps the cache DAO for recent prescription searches, location history, favorites, user cards
 * and saved coupons. Reads go through doAsyncResult(...).get(), so the query runs on a background
 * thread while the caller blocks until it finishes. Most writes go through doAsync and return
 * before the DAO call runs, while deleteCoupon and deletePharmacy run on the caller's thread.
 * Recent searches are capped by recentLimit and location history by historyLimit. A saved coupon's
 * drug row is kept until its last pharmacy link is removed.
 */
package app.data

import com.talteria.scma.model.location.IPLocationResponse
import java.util.Calendar
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.doAsyncResult

class PrescriptionRepository(
    private val prescriptionDao: CacheDao,
    private val recentLimit: Int,
    private val historyLimit: Int
) {

    // Returns true when the location was already stored and only its timestamp was refreshed.
    private fun upsertLocation(
        location: LocationHistory
    ): Boolean {
        var added: Boolean
        // Runs on the caller's thread; its only caller, saveIpLocation, already runs it inside
        // doAsync.
        if (prescriptionDao.countLocationsByZip(location.zipCode) > 0) {
            prescriptionDao.updateLocationTimestamp(
                location.timestamp,
                location.zipCode
            )
            added = true
        } else {
            prescriptionDao.insertLocation(location)
            added = false
        }
        return added
    }

    /**
     * Each branch hands its DAO writes to doAsync, so this returns before the row is written. Only
     * the existence check blocks, through hasPrescription.
     */
    private fun upsertPrescription(
        prescription: Prescriptions,
    ) {

        if (hasPrescription(prescription)) {
            // Putting the timestamp update and the recent flag in one block keeps them in that
            // order on the same background thread.
            doAsync {
                prescriptionDao.updateTimestampBySeoName(
                    prescription.seoName,
                    prescription.timestamp
                )
                prescriptionDao.markRecentBySeoName(prescription.seoName)
            }
        } else {
            doAsync {
                prescriptionDao.insertPrescription(prescription)
            }
        }
    }

    /**
     * Blocks the calling thread until the background count finishes, through get() on the Future.
     */
    private fun getPrescriptionCount(): Int {
        return doAsyncResult {
            prescriptionDao.countRecentSearches()
        }.get()
    }

    private fun hasPrescription(prescription: Prescriptions): Boolean {
        return doAsyncResult {
            // Matches on seoName alone, so two prescriptions with the same seoName count as one
            // entry.
            prescriptionDao.countBySeoName(
                prescription.seoName,
            ) > 0
        }.get()
    }

    fun addPrescription(prescription: Prescriptions) {
        // Stamps the current time, which getRecentSearches later sorts by. With recentLimit 10, a
        // count of 10 upserts at once; a count of 11 first deletes the oldest entries in the
        // background, then upserts.
        prescription.timestamp = Calendar.getInstance().timeInMillis
        if (getPrescriptionCount() <= recentLimit) upsertPrescription(prescription)
        else doAsync {
            prescriptionDao.deleteOldestPrescriptions()
            upsertPrescription(prescription)
        }
    }

    fun saveIpLocation(
        ipLocation: IPLocationResponse
    ) = doAsync {
        // area and city both take ipLocation.city.
        val location = LocationHistory(
            latitude = ipLocation.coordinate.latitude.toDouble(),
            longitude = ipLocation.coordinate.longitude.toDouble(),
            zipCode = ipLocation.zipCode,
            area = ipLocation.city,
            city = ipLocation.city,
            state = ipLocation.state,
            timestamp = Calendar.getInstance().timeInMillis
        )
        // At or past historyLimit, a stored zip only refreshes its timestamp. A new zip is
        // inserted and then deleteOldestLocations runs.
        if (prescriptionDao.countLocations() < historyLimit)
            upsertLocation(location)
        else if (!upsertLocation(location))
            prescriptionDao.deleteOldestLocations()
    }

    fun clearRecentSearches() = doAsyncResult {
        // Blocks until the deletion finishes, so a following getRecentSearches sees the cleared
        // list.
        prescriptionDao.deleteRecentSearches()
    }.get()

    fun updateSyncedPharmacy(
        ndcQuantity: String,
        contactId: Int
    ) {
        // Returns at once and deletes only the cross reference, with none of the count check that
        // updateSyncedCoupon does.
        doAsync { prescriptionDao.deleteCrossRef(ndcQuantity, contactId) }
    }

    fun updateSyncedCoupon(
        ndcQuantity: String,
        contactId: Int,
        ndc: String,
        quantity: String
    ) = doAsync {
        // The row is removed only once countSavedCoupons reports zero after the update.
        prescriptionDao.deleteSavedCoupon(ndcQuantity, contactId)
        if (prescriptionDao.countSavedCoupons(ndcQuantity) == 0)
            prescriptionDao.deleteSavedCouponDrug(ndcQuantity)
    }

    fun deleteCoupon(
        ndcQuantity: String,
        phamacyName: String
    ) {
        // Unlike updateSyncedCoupon, this runs on the caller's thread.
        prescriptionDao.deleteSavedCouponAtPharmacy(ndcQuantity, phamacyName)
        // With two pharmacies saved for one ndcQuantity, deleting one leaves a count of 1 and
        // keeps the drug row; deleting the second drops the count to 0 and removes it.
        if (prescriptionDao.countSavedCoupons(ndcQuantity) == 0)
            prescriptionDao.deleteSavedCouponDrug(ndcQuantity)
    }

    fun deletePharmacy(
        ndcQuantity: String,
        phamacyName: String
    ) {
        // Runs on the caller's thread and, unlike deleteCoupon, leaves the drug row in place even
        // when no links remain.
        prescriptionDao.deleteCrossRefAtPharmacy(ndcQuantity, phamacyName)
    }

    fun getDrugsWithPharmacies(
    ) = doAsyncResult { prescriptionDao.getSavedCoupons() }.get()

    fun getSavedDrugs(
    ) = doAsyncResult { prescriptionDao.getFavorites() }.get()

    fun getCardImage(id: Int) =
        doAsyncResult { prescriptionDao.getCardImage(id) }.get()

    fun getLocationHistory(
    ) = doAsyncResult { prescriptionDao.observeLocationHistory() }.get()

    fun getLocationByZip(zipCode: String) =
        doAsyncResult { prescriptionDao.findLocationByZip(zipCode) }.get()

    fun getRecentSearches(
    ) = doAsyncResult {
        // Comparing o2 before o1 sorts newest first: timestamps 100 and 200 come out as 200, 100.
        prescriptionDao.getRecentSearches().sortedWith { o1, o2 ->
            compareValues(o2.timestamp, o1.timestamp)
        }
    }.get()

    fun getUserCard(
        id: Int
    ) = doAsyncResult { prescriptionDao.findCardByType(id) }.get()

    /**
     * saveUserCard, saveDrug and saveCoupon wait on get(), so the insert has finished and its
     * result is returned by the time they return.
     */
    fun saveUserCard(card: UserCard) = doAsyncResult { prescriptionDao.insertUserCard(card) }.get()

    fun saveDrug(favorite: Favorite) = doAsyncResult { prescriptionDao.insertFavorite(favorite) }.get()

    fun saveCoupon(drug: SavedCouponDrugInfo, coupon: PharmacyDrug) = doAsyncResult {
        // The cross reference is built from the coupon's own ndcQuantity, contactId and
        // pharmacyName, so it links back to the coupon being saved in the same DAO call.
        prescriptionDao.insertCoupon(drug, coupon, PharmacyCrossRef(coupon.ndcQuantity, coupon.contactId, coupon.pharmacyName))
    }.get()

    fun removeDrug(favorite: Favorite) {
        // Deletes by ndc and quantity rather than by the whole object, and returns before the
        // delete runs.
        doAsync {
            prescriptionDao.deleteFavorite(
                favorite.ndc,
                favorite.quantity
            )
        }
    }

    /**
     * Returns the Future itself without get(), so the caller is not blocked and must call get() to
     * wait for or read the result.
     */
    fun saveCardImage(image: ByteArray, id: Int) = doAsyncResult {
        prescriptionDao.saveCardImage(image, id)
    }

}
