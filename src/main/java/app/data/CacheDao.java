package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Access to the cached tables. List and LiveData results and findByName are declared non-null, so
 * callers need no null check there. findById and getBytesById carry no such guarantee.
 */
public interface CacheDao {

    int getIdByName(@NotNull String name);

    @NotNull
    List<DrugWithPharmacies> getAllEntries();

    void saveBytes(byte[] bitmap, int id);

    void clearAll();

    int count();

    int getValueById(@NotNull String zipCode);

    void updateInt(@NotNull String name, int value);

    byte[] getBytesById(int id);

    void insert(@NotNull LocationHistory loc);

    void updateIntByName(@NotNull String key, int value);

    @NotNull
    List<Favorite> getAllGroups();

    void deleteAll();

    void deleteByName(@NotNull String name);

    UserCard findById(int ID);

    void insertUserCard(@NotNull UserCard card);

    void insertFavorite(@NotNull Favorite favorite);

    void insertCoupon(@NotNull SavedCouponDrugInfo drug, @NotNull PharmacyDrug coupon, @NotNull PharmacyCrossRef crossRef);

    void deleteFavorite(@NotNull String ndc, @NotNull String quantity);

    void updateTextByName(@NotNull String name, @NotNull String value);

    void deleteByKey(@NotNull String key);

    @NotNull
    List<Prescriptions> getAllItems();

    void updateLong(@NotNull String name, long value);

    void updateLongById(long id, @NotNull String stringValue);

    int getTotalCount();

    int getCountByName(@NotNull String pid);

    void insertItem(@NotNull Prescriptions prescription);

    /**
     * Unlike getAllEntries and the other list queries, this returns an observable holder rather
     * than a snapshot list.
     */
    @NotNull
    LiveData<List<LocationHistory>> observeAll();

    void insertPair(@NotNull String key, @NotNull String value);

    int getSize();

    @NotNull
    LocationHistory findByName(@NotNull String nm);
}
