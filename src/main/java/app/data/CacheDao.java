package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Access to the cached tables. List and LiveData results and findLocationByZip are declared
 * non-null, so callers need no null check there. findCardByType and getCardImage carry no such
 * guarantee.
 */
public interface CacheDao {

    int countBySeoName(@NotNull String seoName);

    @NotNull
    List<DrugWithPharmacies> getSavedCoupons();

    void saveCardImage(byte[] bitmap, int contactId);

    void deleteOldestPrescriptions();

    int deleteRecentSearches();

    int countLocationsByZip(@NotNull String zipCode);

    void deleteCrossRef(@NotNull String ndcQuantity, int contactId);

    byte[] getCardImage(int contactId);

    void insertLocation(@NotNull LocationHistory location);

    void deleteSavedCoupon(@NotNull String ndcQuantity, int contactId);

    @NotNull
    List<Favorite> getFavorites();

    void deleteOldestLocations();

    void markRecentBySeoName(@NotNull String seoName);

    UserCard findCardByType(int cardType);

    void insertUserCard(@NotNull UserCard card);

    void insertFavorite(@NotNull Favorite favorite);

    void insertCoupon(@NotNull SavedCouponDrugInfo drug, @NotNull PharmacyDrug coupon, @NotNull PharmacyCrossRef crossRef);

    void deleteFavorite(@NotNull String ndc, @NotNull String quantity);

    void deleteSavedCouponAtPharmacy(@NotNull String ndcQuantity, @NotNull String pharmacyName);

    void deleteSavedCouponDrug(@NotNull String ndcQuantity);

    @NotNull
    List<Prescriptions> getRecentSearches();

    void updateTimestampBySeoName(@NotNull String seoName, long timestamp);

    void updateLocationTimestamp(long timestamp, @NotNull String zipCode);

    int countRecentSearches();

    int countSavedCoupons(@NotNull String ndcQuantity);

    void insertPrescription(@NotNull Prescriptions prescription);

    /**
     * Unlike getSavedCoupons and the other list queries, this returns an observable holder rather
     * than a snapshot list.
     */
    @NotNull
    LiveData<List<LocationHistory>> observeLocationHistory();

    void deleteCrossRefAtPharmacy(@NotNull String ndcQuantity, @NotNull String pharmacyName);

    int countLocations();

    @NotNull
    LocationHistory findLocationByZip(@NotNull String zipCode);
}
