package app.data

import com.talteria.scma.model.location.IPLocationResponse
import java.util.Calendar
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.doAsyncResult

/**
 * One DAO backs every table here; recentLimit bounds the prescription rows and historyLimit bounds
 * the location rows.
 */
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
        if (prescriptionDao.getValueById(location.zipCode) > 0) {
            prescriptionDao.updateLongById(
                location.timestamp,
                location.zipCode
            )
            added = true
        } else {
            prescriptionDao.insert(location)
            added = false
        }
        return added
    }

    private fun upsertPrescription(
        prescription: Prescriptions,
    ) {

        // The lookup blocks the caller, but the write runs in the background, so this returns
        // before the row is stored.
        if (hasPrescription(prescription)) {
            doAsync {
                prescriptionDao.updateLong(
                    prescription.seoName,
                    prescription.timestamp
                )
                prescriptionDao.deleteByName(prescription.seoName)
            }
        } else {
            doAsync {
                prescriptionDao.insertItem(prescription)
            }
        }
    }

    private fun getPrescriptionCount(): Int {
        // get() blocks the calling thread until the background query returns.
        return doAsyncResult {
            prescriptionDao.getTotalCount()
        }.get()
    }

    private fun hasPrescription(prescription: Prescriptions): Boolean {
        return doAsyncResult {
            prescriptionDao.getIdByName(
                prescription.seoName,
            ) > 0
        }.get()
    }

    fun addPrescription(prescription: Prescriptions) {
        // Stamped before storing so getRecentSearches can order rows newest first.
        prescription.timestamp = Calendar.getInstance().timeInMillis
        // The comparison is <=, so with recentLimit 10 the table can reach 11 rows. The next add
        // then clears it and stores only the new prescription.
        if (getPrescriptionCount() <= recentLimit) upsertPrescription(prescription)
        else doAsync {
            prescriptionDao.clearAll()
            upsertPrescription(prescription)
        }
    }

    fun saveIpLocation(
        ipLocation: IPLocationResponse
    ) = doAsync {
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
        // inserted and then deleteAll runs.
        if (prescriptionDao.getSize() < historyLimit)
            upsertLocation(location)
        else if (!upsertLocation(location))
            prescriptionDao.deleteAll()
    }

    fun clearRecentSearches() = doAsyncResult {
        prescriptionDao.count()
    }.get()

    fun updateSyncedPharmacy(
        ndc: String,
        quantity: Int
    ) {
        doAsync { prescriptionDao.updateInt(ndc, quantity) }
    }

    fun updateSyncedCoupon(
        ndcQuantity: String,
        count: Int,
        ndc: String,
        quantity: String
    ) = doAsync {
        // The row is removed only once getCountByName reports zero after the update.
        prescriptionDao.updateIntByName(ndcQuantity, count)
        if (prescriptionDao.getCountByName(ndcQuantity) == 0)
            prescriptionDao.deleteByKey(ndcQuantity)
    }

    fun deleteCoupon(
        ndcQuantity: String,
        phamacyName: String
    ) {
        // Unlike updateSyncedCoupon, this runs on the caller's thread.
        prescriptionDao.updateTextByName(ndcQuantity, phamacyName)
        if (prescriptionDao.getCountByName(ndcQuantity) == 0)
            prescriptionDao.deleteByKey(ndcQuantity)
    }

    fun deletePharmacy(
        ndcQuantity: String,
        phamacyName: String
    ) {
        prescriptionDao.insertPair(ndcQuantity, phamacyName)
    }

    fun getDrugsWithPharmacies(
    ) = doAsyncResult { prescriptionDao.getAllEntries() }.get()

    fun getSavedDrugs(
    ) = doAsyncResult { prescriptionDao.getAllGroups() }.get()

    fun getCardImage(id: Int) =
        doAsyncResult { prescriptionDao.getBytesById(id) }.get()

    fun getLocationHistory(
    ) = doAsyncResult { prescriptionDao.observeAll() }.get()

    fun getLocationByZip(zipCode: String) =
        doAsyncResult { prescriptionDao.findByName(zipCode) }.get()

    fun getRecentSearches(
    ) = doAsyncResult {
        // Swapping o1 and o2 sorts descending. sortedWith is stable, so equal timestamps keep the
        // DAO's order.
        prescriptionDao.getAllItems().sortedWith { o1, o2 ->
            compareValues(o2.timestamp, o1.timestamp)
        }
    }.get()

    fun getUserCard(
        id: Int
    ) = doAsyncResult { prescriptionDao.findById(id) }.get()

    fun saveUserCard(card: UserCard) = doAsyncResult { prescriptionDao.insertUserCard(card) }.get()

    fun saveDrug(favorite: Favorite) = doAsyncResult { prescriptionDao.insertFavorite(favorite) }.get()

    fun saveCoupon(drug: SavedCouponDrugInfo, coupon: PharmacyDrug) = doAsyncResult {
        prescriptionDao.insertCoupon(drug, coupon, PharmacyCrossRef(coupon.ndcQuantity, coupon.contactId, coupon.pharmacyName))
    }.get()

    fun removeDrug(favorite: Favorite) {
        doAsync {
            prescriptionDao.deleteFavorite(
                favorite.ndc,
                favorite.quantity
            )
        }
    }

    /**
     * The Future is returned without get(), so the caller decides whether to wait for the write.
     */
    fun saveCardImage(image: ByteArray, id: Int) = doAsyncResult {
        prescriptionDao.saveBytes(image, id)
    }

}
