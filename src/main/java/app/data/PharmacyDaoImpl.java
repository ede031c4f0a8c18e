/*
 * Implements CacheDao over a Room database using SQLite statements for seven tables:
 * UserPharmacyCrossRef, SavedCouponsInfo, Prescriptions, Favorite, UserCard, SavedCouponDrugInfo
 * and LocationHistory. The constructor builds all insertion adapters, update/delete adapters and
 * reusable shared statements once, and the methods below draw on them. Write methods use an
 * adapter or acquire a shared statement, bind arguments in placeholder order, run it inside a
 * database transaction and release the statement in a finally block. Read methods build a
 * RoomSQLiteQuery, walk a Cursor and map columns into entity objects, closing the cursor and
 * releasing the query when done. getSavedCoupons pairs each saved drug with its coupons through
 * loadCouponsByNdcQuantity, and observeLocationHistory returns LiveData that reruns its query
 * whenever LocationHistory changes.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Each overridden method except observeLocationHistory begins with assertNotSuspendingTransaction,
 * so these are blocking calls that must not be made from inside a coroutine-based Room
 * transaction. All statement holders are final and set in the constructor, so any method may run
 * right after construction.
 */
public final class PharmacyDaoImpl implements CacheDao {
  /**
   * The single handle that every adapter and shared statement below is bound to. It also supplies
   * the transaction calls used by the write methods and the invalidation tracker that
   * observeLocationHistory relies on.
   */
  private final RoomDatabase database;

  /**
   * Writes link rows that getSavedCoupons later follows to find coupons; insertCoupon is the only
   * shown caller.
   */
  private final EntityInsertionAdapter<PharmacyCrossRef> crossRefInsertAdapter;

  /**
   * Despite its name, it inserts PharmacyDrug objects into the SavedCouponsInfo table;
   * insertCoupon uses it.
   */
  private final EntityInsertionAdapter<PharmacyDrug> savedCouponInsertAdapter;

  /**
   * Inserts or replaces Prescriptions rows; an id of 0 is turned into a database-assigned id by
   * the SQL below.
   */
  private final EntityInsertionAdapter<Prescriptions> prescriptionInsertAdapter;

  private final EntityInsertionAdapter<Favorite> favoriteInsertAdapter;

  private final EntityInsertionAdapter<UserCard> userCardInsertAdapter;

  /**
   * Inserts SavedCouponDrugInfo rows, the drug side of a saved coupon; insertCoupon uses it.
   */
  private final EntityInsertionAdapter<SavedCouponDrugInfo> savedDrugInsertAdapter;

  private final EntityInsertionAdapter<LocationHistory> locationInsertAdapter;

  /**
   * Deletes a Prescriptions row matched only by its id, ignoring every other field of the entity
   * passed in.
   */
  private final EntityDeletionOrUpdateAdapter<Prescriptions> prescriptionDeleteAdapter;

  /**
   * Updates a Favorite row matched by id, overwriting all thirteen columns with the entity's
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<Favorite> favoriteUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<Prescriptions> prescriptionUpdateAdapter;

  /**
   * Each SharedSQLiteStatement holder below supplies one fixed SQL text and hands out a reusable
   * statement; whoever acquires it must release it, which the methods here do in an outer finally
   * block.
   */
  private final SharedSQLiteStatement deleteSavedDrugByNdcQuantity;

  private final SharedSQLiteStatement deleteSavedCouponsByNdcQuantity;

  private final SharedSQLiteStatement deleteSavedCouponByNdcQuantityAndContact;

  private final SharedSQLiteStatement deleteSavedCouponsByPharmacy;

  private final SharedSQLiteStatement deleteSavedCouponByNdcAndPharmacy;

  private final SharedSQLiteStatement updateSavedCouponPrice;

  private final SharedSQLiteStatement deleteCrossRefByPharmacy;

  private final SharedSQLiteStatement deleteCrossRefByNdcAndPharmacy;

  private final SharedSQLiteStatement deleteCrossRefByNdcAndContact;

  private final SharedSQLiteStatement deleteCrossRefByNdc;

  private final SharedSQLiteStatement updateUserCardImage;

  private final SharedSQLiteStatement updateUserCardMember;

  private final SharedSQLiteStatement updateLocationTimestampByZip;

  private final SharedSQLiteStatement updateFavoriteDisplay;

  private final SharedSQLiteStatement updateSavedDrug;

  private final SharedSQLiteStatement updateSavedDrugDatetime;

  private final SharedSQLiteStatement updateSavedCouponsFields;

  private final SharedSQLiteStatement updateCrossRefNdcQuantity;

  private final SharedSQLiteStatement updatePrescriptionTimestampBySeo;

  private final SharedSQLiteStatement markPrescriptionRecent;

  private final SharedSQLiteStatement deleteFavoriteByNdcAndQuantity;

  private final SharedSQLiteStatement deleteAllFavorites;

  private final SharedSQLiteStatement deleteOldestPrescription;

  private final SharedSQLiteStatement deleteOldestLocation;

  private final SharedSQLiteStatement deleteRecentPrescriptionRows;

  private final SharedSQLiteStatement deleteUserCardByContact;

  /**
   * No SQL runs here; each anonymous subclass only supplies its query text through createQuery
   * and, for adapters, a bind method. Placeholder numbers in every bind method must match the
   * column order written in the matching query text.
   */
  public PharmacyDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.crossRefInsertAdapter = new EntityInsertionAdapter<PharmacyCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing row's unique key replaces
        // that row instead of failing, so saving the same link twice leaves one row.
        return "INSERT OR REPLACE INTO `UserPharmacyCrossRef` (`ndcQuantity`,`contact_Id`,`pharmacyName`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PharmacyCrossRef entity) {
        // Nullable String fields become SQL NULL here; position 1 matches ndcQuantity, the first
        // column in the list above.
        if (entity.getNdcQuantity() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNdcQuantity());
        }
        // contactId is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(2, entity.getContactId());
        if (entity.getPharmacyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPharmacyName());
        }
      }
    };
    this.savedCouponInsertAdapter = new EntityInsertionAdapter<PharmacyDrug>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten columns, bound in the same order by position 1 to 10 below; adding a column means
        // changing both this list and the bind calls.
        return "INSERT OR REPLACE INTO `SavedCouponsInfo` (`contact_Id`,`ndcQuantity`,`pharmacyName`,`image`,`price`,`ndc`,`zipCode`,`Datetime`,`quantity`,`pbm`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PharmacyDrug entity) {
        statement.bindLong(1, entity.getContactId());
        if (entity.getNdcQuantity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNdcQuantity());
        }
        if (entity.getPharmacyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPharmacyName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImage());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrice());
        }
        if (entity.getNdc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNdc());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getZipCode());
        }
        // Datetime comes from a primitive long, so it is always written; the other nine columns
        // may be NULL.
        statement.bindLong(8, entity.getDatetime());
        if (entity.getQuantity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getQuantity());
        }
        if (entity.getPbm() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPbm());
        }
      }
    };
    this.prescriptionInsertAdapter = new EntityInsertionAdapter<Prescriptions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database chooses the id, while any other
        // id is kept. Example: id 0 creates a new row; id 7 is stored as 7 and, with OR REPLACE,
        // replaces a clashing row.
        return "INSERT OR REPLACE INTO `Prescriptions` (`id`,`ndc`,`prescriptionName`,`formValue`,`dosage`,`quantity`,`timestamp`,`isStoredInRecent`,`seoName`,`gpi`,`isGeneric`,`displayQuantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Prescriptions entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNdc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNdc());
        }
        if (entity.getPrescriptionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrescriptionName());
        }
        if (entity.getFormValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormValue());
        }
        if (entity.getDosage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDosage());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getQuantity());
        }
        statement.bindLong(7, entity.getTimestamp());
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        final int _tmp = entity.isStoredInRecent() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getSeoName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSeoName());
        }
        if (entity.getGpi() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getGpi());
        }
        final int _tmp_1 = entity.isGeneric() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getDisplayQuantity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDisplayQuantity());
        }
      }
    };
    this.favoriteInsertAdapter = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same id rule as Prescriptions: an id of 0 becomes NULL through nullif, letting the
        // database assign it.
        return "INSERT OR REPLACE INTO `Favorite` (`id`,`ndc`,`prescriptionName`,`planeLayout`,`dosage`,`form`,`quantity`,`seoName`,`gpi`,`isGeneric`,`zipCode`,`isCustomQuantity`,`displayQuantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Favorite entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNdc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNdc());
        }
        if (entity.getPrescriptionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrescriptionName());
        }
        // planeLayout and isGeneric are booleans stored as 1 or 0, while isCustomQuantity at
        // position 12 is a String bound as text.
        final int _tmp = entity.isPlaneLayout() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getDosage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDosage());
        }
        if (entity.getForm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getForm());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getQuantity());
        }
        if (entity.getSeoName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSeoName());
        }
        if (entity.getGpi() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getGpi());
        }
        final int _tmp_1 = entity.isGeneric() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getZipCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getZipCode());
        }
        if (entity.getIsCustomQuantity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIsCustomQuantity());
        }
        if (entity.getDisplayQuantity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDisplayQuantity());
        }
      }
    };
    this.userCardInsertAdapter = new EntityInsertionAdapter<UserCard>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UserCard rows are keyed by contactId in the other queries; OR REPLACE lets
        // insertUserCard overwrite the card that already has that contactId.
        return "INSERT OR REPLACE INTO `UserCard` (`contactId`,`cardType`,`memberId`,`groupNumber`,`pcn`,`bin`,`imageUrl`,`cardImage`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserCard entity) {
        // contactId and cardType are primitive ints, so both are always written; the remaining six
        // columns may be NULL.
        statement.bindLong(1, entity.getContactId());
        statement.bindLong(2, entity.getCardType());
        if (entity.getMemberId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMemberId());
        }
        if (entity.getGroupNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGroupNumber());
        }
        if (entity.getPcn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPcn());
        }
        if (entity.getBin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBin());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        if (entity.getCardImage() == null) {
          statement.bindNull(8);
        } else {
          // cardImage is the only blob column; the same bytes are read back by getCardImage and
          // findCardByType and rewritten by saveCardImage.
          statement.bindBlob(8, entity.getCardImage());
        }
      }
    };
    this.savedDrugInsertAdapter = new EntityInsertionAdapter<SavedCouponDrugInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fourteen columns; position 13 takes getDateTime, whose name differs in case from the
        // Datetime column it fills.
        return "INSERT OR REPLACE INTO `SavedCouponDrugInfo` (`ndcQuantity`,`seoName`,`ndc`,`prescriptionName`,`planeLayout`,`dosage`,`form`,`quantity`,`zipCode`,`gpi`,`isGeneric`,`isCustomQuantity`,`Datetime`,`displayQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SavedCouponDrugInfo entity) {
        if (entity.getNdcQuantity() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNdcQuantity());
        }
        if (entity.getSeoName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSeoName());
        }
        if (entity.getNdc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNdc());
        }
        if (entity.getPrescriptionName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrescriptionName());
        }
        final int _tmp = entity.isPlaneLayout() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getDosage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDosage());
        }
        if (entity.getForm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getForm());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getQuantity());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getZipCode());
        }
        if (entity.getGpi() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getGpi());
        }
        final int _tmp_1 = entity.isGeneric() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getIsCustomQuantity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIsCustomQuantity());
        }
        statement.bindLong(13, entity.getDateTime());
        if (entity.getDisplayQuantity() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDisplayQuantity());
        }
      }
    };
    this.locationInsertAdapter = new EntityInsertionAdapter<LocationHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Six columns; latitude is bound as a double and timestamp as a long, so neither can be
        // NULL.
        return "INSERT OR REPLACE INTO `LocationHistory` (`latitude`,`ZipCode`,`Area`,`City`,`State`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocationHistory entity) {
        statement.bindDouble(1, entity.getLatitude());
        if (entity.getZipCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getZipCode());
        }
        if (entity.getArea() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArea());
        }
        if (entity.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getState());
        }
        statement.bindLong(6, entity.getTimestamp());
      }
    };
    this.prescriptionDeleteAdapter = new EntityDeletionOrUpdateAdapter<Prescriptions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so the rest of the entity passed to this adapter has no effect on
        // which row is removed.
        return "DELETE FROM `Prescriptions` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Prescriptions entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.favoriteUpdateAdapter = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops the statement and undoes its changes if a constraint fails. The id
        // appears twice: position 1 in SET and position 14 in WHERE.
        return "UPDATE OR ABORT `Favorite` SET `id` = ?,`ndc` = ?,`prescriptionName` = ?,`planeLayout` = ?,`dosage` = ?,`form` = ?,`quantity` = ?,`seoName` = ?,`gpi` = ?,`isGeneric` = ?,`zipCode` = ?,`isCustomQuantity` = ?,`displayQuantity` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Favorite entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNdc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNdc());
        }
        if (entity.getPrescriptionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrescriptionName());
        }
        final int _tmp = entity.isPlaneLayout() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getDosage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDosage());
        }
        if (entity.getForm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getForm());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getQuantity());
        }
        if (entity.getSeoName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSeoName());
        }
        if (entity.getGpi() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getGpi());
        }
        final int _tmp_1 = entity.isGeneric() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getZipCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getZipCode());
        }
        if (entity.getIsCustomQuantity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIsCustomQuantity());
        }
        if (entity.getDisplayQuantity() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDisplayQuantity());
        }
        // Position 14 finds the row by the entity's id, and position 1 writes that same id back,
        // so this adapter never changes a row's id.
        statement.bindLong(14, entity.getId());
      }
    };
    this.prescriptionUpdateAdapter = new EntityDeletionOrUpdateAdapter<Prescriptions>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same pattern as the Favorite update: all twelve columns are rewritten, and the WHERE id
        // at position 13 decides which row.
        return "UPDATE OR ABORT `Prescriptions` SET `id` = ?,`ndc` = ?,`prescriptionName` = ?,`formValue` = ?,`dosage` = ?,`quantity` = ?,`timestamp` = ?,`isStoredInRecent` = ?,`seoName` = ?,`gpi` = ?,`isGeneric` = ?,`displayQuantity` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Prescriptions entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNdc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNdc());
        }
        if (entity.getPrescriptionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrescriptionName());
        }
        if (entity.getFormValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormValue());
        }
        if (entity.getDosage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDosage());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getQuantity());
        }
        statement.bindLong(7, entity.getTimestamp());
        final int _tmp = entity.isStoredInRecent() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getSeoName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSeoName());
        }
        if (entity.getGpi() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getGpi());
        }
        final int _tmp_1 = entity.isGeneric() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getDisplayQuantity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDisplayQuantity());
        }
        // Matching id binding: the WHERE uses the same id written at position 1, so the row keeps
        // its id.
        statement.bindLong(13, entity.getId());
      }
    };
    this.deleteSavedDrugByNdcQuantity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the drug row of a saved coupon by ndcQuantity; deleteSavedCouponDrug uses it,
        // binding its ndc parameter to this column.
        final String _query = "DELETE FROM SavedCouponDrugInfo WHERE ndcQuantity = ? ";
        return _query;
      }
    };
    this.deleteSavedCouponsByNdcQuantity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every coupon row for an ndcQuantity regardless of contact or pharmacy.
        final String _query = "DELETE FROM SavedCouponsInfo WHERE ndcQuantity = ? ";
        return _query;
      }
    };
    this.deleteSavedCouponByNdcQuantityAndContact = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Narrower than the previous delete: both ndcQuantity and contact_Id must match;
        // deleteSavedCoupon uses it.
        final String _query = "DELETE FROM SavedCouponsInfo WHERE ndcQuantity = ? AND contact_Id = ?";
        return _query;
      }
    };
    this.deleteSavedCouponsByPharmacy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SavedCouponsInfo WHERE pharmacyName = ?";
        return _query;
      }
    };
    this.deleteSavedCouponByNdcAndPharmacy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on ndcQuantity and pharmacyName; deleteSavedCouponAtPharmacy binds its name
        // parameter to ndcQuantity.
        final String _query = "DELETE FROM SavedCouponsInfo Where ndcQuantity = ? AND pharmacyName = ?";
        return _query;
      }
    };
    this.updateSavedCouponPrice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is price, then the two WHERE keys, so callers must bind the new price
        // first.
        final String _query = "UPDATE SavedCouponsInfo SET price = ? WHERE ndcQuantity = ? AND pharmacyName = ?";
        return _query;
      }
    };
    this.deleteCrossRefByPharmacy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserPharmacyCrossRef WHERE pharmacyName = ?";
        return _query;
      }
    };
    this.deleteCrossRefByNdcAndPharmacy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the links for one ndcQuantity at one pharmacy; deleteCrossRefAtPharmacy uses it.
        final String _query = "Delete FROM UserPharmacyCrossRef WHERE ndcQuantity = ? AND pharmacyName = ?";
        return _query;
      }
    };
    this.deleteCrossRefByNdcAndContact = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes links for one ndcQuantity and contact; deleteCrossRef binds its name parameter
        // to ndcQuantity and id to contact_Id.
        final String _query = "DELETE FROM UserPharmacyCrossRef WHERE ndcQuantity = ? AND contact_Id = ? ";
        return _query;
      }
    };
    this.deleteCrossRefByNdc = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserPharmacyCrossRef WHERE ndcQuantity = ?";
        return _query;
      }
    };
    this.updateUserCardImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // saveCardImage binds the image bytes at 1 and contactId at 2; a contactId with no row
        // changes nothing.
        final String _query = "UPDATE USERCARD SET cardImage = ? where contactId = ?";
        return _query;
      }
    };
    this.updateUserCardMember = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE USERCARD SET memberId = ? and groupNumber = ? and cardType= ? where contactId = ?";
        return _query;
      }
    };
    this.updateLocationTimestampByZip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding order is timestamp then ZipCode; updateLocationTimestamp follows it.
        final String _query = "Update LocationHistory set timestamp = ? where ZipCode = ?";
        return _query;
      }
    };
    this.updateFavoriteDisplay = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nine placeholders: eight new values and, last, the old ndc that selects rows, so ndc may
        // be changed by position 7 while position 9 still matches the current value.
        final String _query = "UPDATE Favorite SET displayQuantity = ?, quantity = ?, dosage = ?, form = ?, prescriptionName = ?, isGeneric = ?, ndc = ?, isCustomQuantity = ?  where ndc = ?";
        return _query;
      }
    };
    this.updateSavedDrug = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Ten placeholders: nine new values and the old ndc in the WHERE; ndcQuantity and Datetime
        // can change together with ndc.
        final String _query = "UPDATE SavedCouponDrugInfo SET ndcQuantity = ?, displayQuantity = ?, quantity = ?, dosage = ?, form = ?, prescriptionName = ?, ndc = ?, Datetime = ?, isCustomQuantity = ? where ndc = ?";
        return _query;
      }
    };
    this.updateSavedDrugDatetime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Refreshes Datetime for one saved drug; getSavedCoupons orders by Datetime descending, so
        // a larger value moves the drug toward the top.
        final String _query = "UPDATE SavedCouponDrugInfo SET Datetime = ? WHERE ndcQuantity = ?";
        return _query;
      }
    };
    this.updateSavedCouponsFields = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Four placeholders: new quantity, new ndc, new ndcQuantity, then the old ndc that selects
        // the rows.
        final String _query = "UPDATE SavedCouponsInfo SET quantity = ?, ndc = ?, ndcQuantity = ? where ndc = ?";
        return _query;
      }
    };
    this.updateCrossRefNdcQuantity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // First placeholder is the new ndcQuantity, second the old one; all link rows with the old
        // key are renamed.
        final String _query = "UPDATE UserPharmacyCrossRef SET ndcQuantity = ? WHERE ndcQuantity = ?";
        return _query;
      }
    };
    this.updatePrescriptionTimestampBySeo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding order is timestamp then seoName; all Prescriptions rows sharing that seoName get
        // the same timestamp.
        final String _query = "UPDATE Prescriptions SET timestamp = ? where seoName = ?";
        return _query;
      }
    };
    this.markPrescriptionRecent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The flag value 1 is fixed in the SQL, so only seoName is bound; this is the flag that
        // the recent-search queries filter on.
        final String _query = "UPDATE Prescriptions SET isStoredInRecent = 1 where seoName = ?";
        return _query;
      }
    };
    this.deleteFavoriteByNdcAndQuantity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both ndc and quantity must match; in SQL, comparing with NULL is never true, so a null
        // argument deletes nothing.
        final String _query = "DELETE FROM Favorite WHERE ndc = ? AND quantity = ?";
        return _query;
      }
    };
    this.deleteAllFavorites = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Favorite";
        return _query;
      }
    };
    this.deleteOldestPrescription = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the row with the smallest timestamp and every other row sharing its
        // prescriptionName. Example: rows A(10), B(20), A(50) lose both A rows. On an empty table
        // the subquery is empty and nothing is deleted.
        final String _query = "Delete from prescriptions where prescriptionName in ( select prescriptionName from prescriptions ORDER BY timestamp ASC LIMIT 1)";
        return _query;
      }
    };
    this.deleteOldestLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same pattern for locations: every row sharing the oldest row's zip code goes. SQLite
        // identifiers ignore case, so zipcode matches the ZipCode column.
        final String _query = "Delete from LocationHistory where zipcode in ( select zipcode from LocationHistory ORDER BY timestamp ASC LIMIT 1)";
        return _query;
      }
    };
    this.deleteRecentPrescriptionRows = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every row flagged as a recent search; deleteRecentSearches uses it and returns
        // how many rows went.
        final String _query = "DELETE  from Prescriptions where isStoredInRecent = 1";
        return _query;
      }
    };
    this.deleteUserCardByContact = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the card for one contactId; the table name in lower case still matches UserCard
        // because SQLite ignores identifier case.
        final String _query = "DELETE from usercard where contactId = ?";
        return _query;
      }
    };
  }

  /**
   * Fills the lists in _map, keyed by ndcQuantity, with SavedCouponsInfo rows reached through
   * UserPharmacyCrossRef: a link row whose ndcQuantity is a key joins to every coupon row with the
   * same contact_Id. The caller must put a list for each key beforehand; this method only appends
   * to existing lists.
   */
  private void loadCouponsByNdcQuantity(
      @NonNull final ArrayMap<String, ArrayList<PharmacyDrug>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once, which also avoids building the invalid SQL fragment IN ().
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys, the map is split and each part re-enters this method through
    // loadCouponsChunk, so every query that actually runs binds at most 999 values, the default
    // SQLite limit on bound variables.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        loadCouponsChunk(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The ten coupon columns come first, in PharmacyDrug constructor order, followed by the link's
    // ndcQuantity as the eleventh column; the fixed indexes read below depend on this order.
    _stringBuilder.append("SELECT `SavedCouponsInfo`.`contact_Id` AS `contact_Id`,`SavedCouponsInfo`.`ndcQuantity` AS `ndcQuantity`,`SavedCouponsInfo`.`pharmacyName` AS `pharmacyName`,`SavedCouponsInfo`.`image` AS `image`,`SavedCouponsInfo`.`price` AS `price`,`SavedCouponsInfo`.`ndc` AS `ndc`,`SavedCouponsInfo`.`zipCode` AS `zipCode`,`SavedCouponsInfo`.`Datetime` AS `Datetime`,`SavedCouponsInfo`.`quantity` AS `quantity`,`SavedCouponsInfo`.`pbm` AS `pbm`,_junction.`ndcQuantity` FROM `UserPharmacyCrossRef` AS _junction INNER JOIN `SavedCouponsInfo` ON (_junction.`contact_Id` = `SavedCouponsInfo`.`contact_Id`) WHERE _junction.`ndcQuantity` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated ? per key; with 3 keys the query ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keySet iteration order, so position n gets the nth key and the count
    // matches _argCount.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // _junction.`ndcQuantity` is last (index 10).
      final int _itemKeyIndex = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A link row without ndcQuantity cannot belong to any list, so it is skipped.
        if(_tmpKey == null){
          continue;
        }
        // Rows whose key has no list in the map are ignored rather than creating a new list.
        final ArrayList<PharmacyDrug> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpContactId;
          // Columns are read by fixed position 0 to 9 instead of by name, matching the SELECT
          // list; reordering that list means changing these indexes.
          _tmpContactId = _cursor.getInt(0);
          final String _tmpNdcQuantity;
          if (_cursor.isNull(1)) {
            _tmpNdcQuantity = null;
          } else {
            _tmpNdcQuantity = _cursor.getString(1);
          }
          final String _tmpPharmacyName;
          if (_cursor.isNull(2)) {
            _tmpPharmacyName = null;
          } else {
            _tmpPharmacyName = _cursor.getString(2);
          }
          final String _tmpImage;
          if (_cursor.isNull(3)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(3);
          }
          final String _tmpPrice;
          if (_cursor.isNull(4)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(4);
          }
          final String _tmpNdc;
          if (_cursor.isNull(5)) {
            _tmpNdc = null;
          } else {
            _tmpNdc = _cursor.getString(5);
          }
          final String _tmpZipCode;
          if (_cursor.isNull(6)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _cursor.getString(6);
          }
          final long _tmpDatetime;
          _tmpDatetime = _cursor.getLong(7);
          final String _tmpQuantity;
          if (_cursor.isNull(8)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = _cursor.getString(8);
          }
          final String _tmpPbm;
          if (_cursor.isNull(9)) {
            _tmpPbm = null;
          } else {
            _tmpPbm = _cursor.getString(9);
          }
          final PharmacyDrug _item_1;
          // Each joined row adds one entry, so when several link rows or coupon rows share a
          // contact_Id, a list can hold one entry per matching pair.
          _item_1 = new PharmacyDrug(_tmpContactId,_tmpNdcQuantity,_tmpPharmacyName,_tmpImage,_tmpPrice,_tmpNdc,_tmpZipCode,_tmpDatetime,_tmpQuantity,_tmpPbm);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns no converters because every column here is read and written as a primitive, String or
   * byte array.
   */
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Wraps loadCouponsByNdcQuantity so it fits the Kotlin callback that recursiveFetchArrayMap
   * expects; the raw ArrayMap is passed on unchecked.
   */
  private kotlin.Unit loadCouponsChunk(ArrayMap __tmp) {
    loadCouponsByNdcQuantity(__tmp);
    return kotlin.Unit.INSTANCE;
  }

  /**
   * Counts coupon rows for one ndcQuantity; a null name matches no rows, so the result is 0.
   */
  @Override
  public int countSavedCoupons(final String name) {
    final String _sql = "SELECT COUNT(*) FROM SavedCouponsInfo WHERE ndcQuantity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table; the 0 fallback only covers a cursor with
      // no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every Favorite row; without ORDER BY, the order is whatever SQLite produces.
   */
  @Override
  public List<Favorite> getFavorites() {
    final String _sql = "SELECT * From Favorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever the table's column order; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNdc = CursorUtil.getColumnIndexOrThrow(_cursor, "ndc");
      final int _cursorIndexOfPrescriptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionName");
      final int _cursorIndexOfPlaneLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "planeLayout");
      final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
      final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "seoName");
      final int _cursorIndexOfGpi = CursorUtil.getColumnIndexOrThrow(_cursor, "gpi");
      final int _cursorIndexOfIsGeneric = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeneric");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfIsCustomQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomQuantity");
      final int _cursorIndexOfDisplayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "displayQuantity");
      // The list is sized from the row count so it need not grow while rows are added.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Favorite _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNdc;
        if (_cursor.isNull(_cursorIndexOfNdc)) {
          _tmpNdc = null;
        } else {
          _tmpNdc = _cursor.getString(_cursorIndexOfNdc);
        }
        final String _tmpPrescriptionName;
        if (_cursor.isNull(_cursorIndexOfPrescriptionName)) {
          _tmpPrescriptionName = null;
        } else {
          _tmpPrescriptionName = _cursor.getString(_cursorIndexOfPrescriptionName);
        }
        final boolean _tmpPlaneLayout;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPlaneLayout);
        // Any nonzero stored value reads as true, mirroring the 1/0 written by the adapters.
        _tmpPlaneLayout = _tmp != 0;
        final String _tmpDosage;
        if (_cursor.isNull(_cursorIndexOfDosage)) {
          _tmpDosage = null;
        } else {
          _tmpDosage = _cursor.getString(_cursorIndexOfDosage);
        }
        final String _tmpForm;
        if (_cursor.isNull(_cursorIndexOfForm)) {
          _tmpForm = null;
        } else {
          _tmpForm = _cursor.getString(_cursorIndexOfForm);
        }
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpSeoName;
        if (_cursor.isNull(_cursorIndexOfSeoName)) {
          _tmpSeoName = null;
        } else {
          _tmpSeoName = _cursor.getString(_cursorIndexOfSeoName);
        }
        final String _tmpGpi;
        if (_cursor.isNull(_cursorIndexOfGpi)) {
          _tmpGpi = null;
        } else {
          _tmpGpi = _cursor.getString(_cursorIndexOfGpi);
        }
        final boolean _tmpIsGeneric;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGeneric);
        _tmpIsGeneric = _tmp_1 != 0;
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final String _tmpIsCustomQuantity;
        if (_cursor.isNull(_cursorIndexOfIsCustomQuantity)) {
          _tmpIsCustomQuantity = null;
        } else {
          _tmpIsCustomQuantity = _cursor.getString(_cursorIndexOfIsCustomQuantity);
        }
        final String _tmpDisplayQuantity;
        if (_cursor.isNull(_cursorIndexOfDisplayQuantity)) {
          _tmpDisplayQuantity = null;
        } else {
          _tmpDisplayQuantity = _cursor.getString(_cursorIndexOfDisplayQuantity);
        }
        _item = new Favorite(_tmpId,_tmpNdc,_tmpPrescriptionName,_tmpPlaneLayout,_tmpDosage,_tmpForm,_tmpQuantity,_tmpSeoName,_tmpGpi,_tmpIsGeneric,_tmpZipCode,_tmpIsCustomQuantity,_tmpDisplayQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets or clears the image of the card with contactId id; null bytes store NULL. If no card has
   * that id, nothing changes and no error is raised.
   */
  @Override
  public void saveCardImage(final byte[] bytes, final int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateUserCardImage.acquire();
    int _argIndex = 1;
    if (bytes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, bytes);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The statement is released in the outer finally even if the update or transaction throws, so
    // the shared statement is always returned.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateUserCardImage.release(_stmt);
    }
  }

  /**
   * Runs the oldest-prescription delete; all rows sharing the oldest row's prescriptionName are
   * removed, not just one row.
   */
  @Override
  public void deleteOldestPrescriptions() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOldestPrescription.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteOldestPrescription.release(_stmt);
    }
  }

  /**
   * Returns how many flagged rows were deleted; the count is captured before
   * setTransactionSuccessful and returned after endTransaction commits in the finally block.
   */
  @Override
  public int deleteRecentSearches() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRecentPrescriptionRows.acquire();
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteRecentPrescriptionRows.release(_stmt);
    }
  }

  /**
   * Counts LocationHistory rows with this zipCode.
   */
  @Override
  public int countLocationsByZip(final String zipCode) {
    // zipCode here matches the ZipCode column because SQLite ignores identifier case; a null
    // zipCode matches no rows and yields 0.
    final String _sql = "SELECT COUNT(*) from LocationHistory where zipCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zipCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zipCode);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes only SavedCouponsInfo rows for this ndcQuantity and contact; the link rows and the
   * drug row stay, and deleteCrossRef and deleteSavedCouponDrug remove those.
   */
  @Override
  public void deleteSavedCoupon(final String ndcQuantity, final int contactId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteSavedCouponByNdcQuantityAndContact.acquire();
    int _argIndex = 1;
    if (ndcQuantity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ndcQuantity);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contactId);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteSavedCouponByNdcQuantityAndContact.release(_stmt);
    }
  }

  /**
   * Returns the image of the first card with this contactId, or null both when no such card exists
   * and when its image is NULL, so callers cannot tell those two cases apart.
   */
  @Override
  public byte[] getCardImage(final int id) {
    final String _sql = "SELECT cardImage from UserCard where contactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final byte[] _result;
      if (_cursor.moveToFirst()) {
        final byte[] _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces one location inside a transaction; with OR REPLACE, a clash on the table's
   * key overwrites the older row.
   */
  @Override
  public void insertLocation(final LocationHistory locationHistory) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      locationInsertAdapter.insert(locationHistory);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Stores a saving card, replacing the card with the same contactId.
   */
  @Override
  public void insertUserCard(final UserCard card) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Any exception from the insert skips setTransactionSuccessful, so endTransaction rolls the
      // insert back.
      userCardInsertAdapter.insert(card);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Stores a saved drug; an id of 0 receives a generated id.
   */
  @Override
  public void insertFavorite(final Favorite favorite) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      favoriteInsertAdapter.insert(favorite);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Stores a saved coupon: its drug, its pharmacy's coupon and the link between them, together.
   */
  @Override
  public void insertCoupon(final SavedCouponDrugInfo drug, final PharmacyDrug coupon, final PharmacyCrossRef crossRef) {
    // All three inserts share one transaction: if any throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the earlier ones, so no half-saved coupon remains.
    // getSavedCoupons finds coupons only through the link row, so without the third insert the
    // coupon would not show up.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      savedDrugInsertAdapter.insert(drug);
      savedCouponInsertAdapter.insert(coupon);
      crossRefInsertAdapter.insert(crossRef);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * name is bound to ndcQuantity and id to contact_Id; only link rows matching both are removed.
   */
  @Override
  public void deleteCrossRef(final String name, final int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCrossRefByNdcAndContact.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteCrossRefByNdcAndContact.release(_stmt);
    }
  }

  /**
   * Returns every saved drug, newest Datetime first, each paired with its list of coupons. The
   * drug query and the coupon query run inside one transaction, so both read the same committed
   * data.
   */
  @Override
  public List<DrugWithPharmacies> getSavedCoupons() {
    final String _sql = "SELECT * FROM SavedCouponDrugInfo ORDER BY  Datetime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfNdcQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "ndcQuantity");
        final int _cursorIndexOfSeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "seoName");
        final int _cursorIndexOfNdc = CursorUtil.getColumnIndexOrThrow(_cursor, "ndc");
        final int _cursorIndexOfPrescriptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionName");
        final int _cursorIndexOfPlaneLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "planeLayout");
        final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
        final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
        final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
        final int _cursorIndexOfGpi = CursorUtil.getColumnIndexOrThrow(_cursor, "gpi");
        final int _cursorIndexOfIsGeneric = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeneric");
        final int _cursorIndexOfIsCustomQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomQuantity");
        final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "Datetime");
        final int _cursorIndexOfDisplayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "displayQuantity");
        // First pass: collect each distinct non-null ndcQuantity with an empty list, so
        // loadCouponsByNdcQuantity has the keys it needs.
        final ArrayMap<String, ArrayList<PharmacyDrug>> _collectionDrugwithpharmacies = new ArrayMap<String, ArrayList<PharmacyDrug>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfNdcQuantity)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfNdcQuantity);
          }
          if (_tmpKey != null) {
            // Duplicate keys reuse the first list, so two drug rows with the same ndcQuantity
            // share one coupon list object.
            if (!_collectionDrugwithpharmacies.containsKey(_tmpKey)) {
              _collectionDrugwithpharmacies.put(_tmpKey, new ArrayList<PharmacyDrug>());
            }
          }
        }
        // Rewinds to before the first row so the second pass below starts again at row 0.
        _cursor.moveToPosition(-1);
        // Fills every collected list in one query, or in chunks of at most 999 keys, instead of
        // one query per drug.
        loadCouponsByNdcQuantity(_collectionDrugwithpharmacies);
        final List<DrugWithPharmacies> _result = new ArrayList<DrugWithPharmacies>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DrugWithPharmacies _item;
          final SavedCouponDrugInfo _tmpSavedCouponInfo;
          final String _tmpNdcQuantity;
          if (_cursor.isNull(_cursorIndexOfNdcQuantity)) {
            _tmpNdcQuantity = null;
          } else {
            _tmpNdcQuantity = _cursor.getString(_cursorIndexOfNdcQuantity);
          }
          final String _tmpSeoName;
          if (_cursor.isNull(_cursorIndexOfSeoName)) {
            _tmpSeoName = null;
          } else {
            _tmpSeoName = _cursor.getString(_cursorIndexOfSeoName);
          }
          final String _tmpNdc;
          if (_cursor.isNull(_cursorIndexOfNdc)) {
            _tmpNdc = null;
          } else {
            _tmpNdc = _cursor.getString(_cursorIndexOfNdc);
          }
          final String _tmpPrescriptionName;
          if (_cursor.isNull(_cursorIndexOfPrescriptionName)) {
            _tmpPrescriptionName = null;
          } else {
            _tmpPrescriptionName = _cursor.getString(_cursorIndexOfPrescriptionName);
          }
          final boolean _tmpPlaneLayout;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPlaneLayout);
          _tmpPlaneLayout = _tmp != 0;
          final String _tmpDosage;
          if (_cursor.isNull(_cursorIndexOfDosage)) {
            _tmpDosage = null;
          } else {
            _tmpDosage = _cursor.getString(_cursorIndexOfDosage);
          }
          final String _tmpForm;
          if (_cursor.isNull(_cursorIndexOfForm)) {
            _tmpForm = null;
          } else {
            _tmpForm = _cursor.getString(_cursorIndexOfForm);
          }
          final String _tmpQuantity;
          if (_cursor.isNull(_cursorIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
          }
          final String _tmpZipCode;
          if (_cursor.isNull(_cursorIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
          }
          final String _tmpGpi;
          if (_cursor.isNull(_cursorIndexOfGpi)) {
            _tmpGpi = null;
          } else {
            _tmpGpi = _cursor.getString(_cursorIndexOfGpi);
          }
          final boolean _tmpIsGeneric;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGeneric);
          _tmpIsGeneric = _tmp_1 != 0;
          final String _tmpIsCustomQuantity;
          if (_cursor.isNull(_cursorIndexOfIsCustomQuantity)) {
            _tmpIsCustomQuantity = null;
          } else {
            _tmpIsCustomQuantity = _cursor.getString(_cursorIndexOfIsCustomQuantity);
          }
          final long _tmpDateTime;
          _tmpDateTime = _cursor.getLong(_cursorIndexOfDatetime);
          final String _tmpDisplayQuantity;
          if (_cursor.isNull(_cursorIndexOfDisplayQuantity)) {
            _tmpDisplayQuantity = null;
          } else {
            _tmpDisplayQuantity = _cursor.getString(_cursorIndexOfDisplayQuantity);
          }
          _tmpSavedCouponInfo = new SavedCouponDrugInfo(_tmpNdcQuantity,_tmpSeoName,_tmpNdc,_tmpPrescriptionName,_tmpPlaneLayout,_tmpDosage,_tmpForm,_tmpQuantity,_tmpZipCode,_tmpGpi,_tmpIsGeneric,_tmpIsCustomQuantity,_tmpDateTime,_tmpDisplayQuantity);
          final ArrayList<PharmacyDrug> _tmpPharmaciesList;
          // A drug with a null ndcQuantity was never collected, so it gets a fresh empty list;
          // other drugs get the shared list filled above.
          if (_cursor.isNull(_cursorIndexOfNdcQuantity)) {
            _tmpPharmaciesList = new ArrayList<PharmacyDrug>();
          } else {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfNdcQuantity);
            _tmpPharmaciesList = _collectionDrugwithpharmacies.get(_tmpKey_1);
          }
          _item = new DrugWithPharmacies(_tmpSavedCouponInfo,_tmpPharmaciesList);
          _result.add(_item);
        }
        // Success is marked only after every row has been mapped; an exception before this point
        // makes endTransaction roll back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the oldest-location delete; every row sharing the oldest row's zip code is removed.
   */
  @Override
  public void deleteOldestLocations() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOldestLocation.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteOldestLocation.release(_stmt);
    }
  }

  /**
   * Flags every row with this seoName as a recent search; getRecentSearches, countRecentSearches
   * and deleteRecentSearches all act on that flag. A null seoName matches nothing.
   */
  @Override
  public void markRecentBySeoName(final String seoName) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = markPrescriptionRecent.acquire();
    int _argIndex = 1;
    if (seoName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seoName);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      markPrescriptionRecent.release(_stmt);
    }
  }

  /**
   * The parameter id filters on cardType, not contactId. Only the first matching row is mapped;
   * with several cards of that type and no ORDER BY, which one is returned is not fixed. No match
   * returns null.
   */
  @Override
  public UserCard findCardByType(final int id) {
    final String _sql = "SELECT * from usercard where cardType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfGroupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNumber");
      final int _cursorIndexOfPcn = CursorUtil.getColumnIndexOrThrow(_cursor, "pcn");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cardImage");
      final UserCard _result;
      if (_cursor.moveToFirst()) {
        final UserCard _tmpUserCard;
        final int _tmpContactId;
        _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        final String _tmpGroupNumber;
        if (_cursor.isNull(_cursorIndexOfGroupNumber)) {
          _tmpGroupNumber = null;
        } else {
          _tmpGroupNumber = _cursor.getString(_cursorIndexOfGroupNumber);
        }
        final String _tmpPcn;
        if (_cursor.isNull(_cursorIndexOfPcn)) {
          _tmpPcn = null;
        } else {
          _tmpPcn = _cursor.getString(_cursorIndexOfPcn);
        }
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final byte[] _tmpCardImage;
        if (_cursor.isNull(_cursorIndexOfCardImage)) {
          _tmpCardImage = null;
        } else {
          _tmpCardImage = _cursor.getBlob(_cursorIndexOfCardImage);
        }
        // All eight columns are passed to the UserCard constructor in table order, including the
        // raw image bytes.
        _tmpUserCard = new UserCard(_tmpContactId,_tmpCardType,_tmpMemberId,_tmpGroupNumber,_tmpPcn,_tmpBin,_tmpImageUrl,_tmpCardImage);
        _result = _tmpUserCard;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes favorites where both ndc and quantity match; a null for either argument matches no
   * rows.
   */
  @Override
  public void deleteFavorite(final String ndc, final String quantity) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteFavoriteByNdcAndQuantity.acquire();
    int _argIndex = 1;
    if (ndc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ndc);
    }
    _argIndex = 2;
    if (quantity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, quantity);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteFavoriteByNdcAndQuantity.release(_stmt);
    }
  }

  /**
   * Removes links for one ndcQuantity at one pharmacy; the coupon rows themselves are left for
   * deleteSavedCouponAtPharmacy.
   */
  @Override
  public void deleteCrossRefAtPharmacy(final String ndcQuantity, final String pharmacyName) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCrossRefByNdcAndPharmacy.acquire();
    int _argIndex = 1;
    if (ndcQuantity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ndcQuantity);
    }
    _argIndex = 2;
    if (pharmacyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pharmacyName);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteCrossRefByNdcAndPharmacy.release(_stmt);
    }
  }

  /**
   * The parameter is named ndc but is bound to the ndcQuantity column of SavedCouponDrugInfo.
   */
  @Override
  public void deleteSavedCouponDrug(final String ndc) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteSavedDrugByNdcQuantity.acquire();
    int _argIndex = 1;
    if (ndc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ndc);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteSavedDrugByNdcQuantity.release(_stmt);
    }
  }

  /**
   * Returns every row flagged as a recent search; without ORDER BY, the order is whatever SQLite
   * produces.
   */
  @Override
  public List<Prescriptions> getRecentSearches() {
    final String _sql = "SELECT * FROM Prescriptions WHERE isStoredInRecent = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNdc = CursorUtil.getColumnIndexOrThrow(_cursor, "ndc");
      final int _cursorIndexOfPrescriptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionName");
      final int _cursorIndexOfFormValue = CursorUtil.getColumnIndexOrThrow(_cursor, "formValue");
      final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(_cursor, "dosage");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsStoredInRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredInRecent");
      final int _cursorIndexOfSeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "seoName");
      final int _cursorIndexOfGpi = CursorUtil.getColumnIndexOrThrow(_cursor, "gpi");
      final int _cursorIndexOfIsGeneric = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeneric");
      final int _cursorIndexOfDisplayQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "displayQuantity");
      final List<Prescriptions> _result = new ArrayList<Prescriptions>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Prescriptions _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNdc;
        if (_cursor.isNull(_cursorIndexOfNdc)) {
          _tmpNdc = null;
        } else {
          _tmpNdc = _cursor.getString(_cursorIndexOfNdc);
        }
        final String _tmpPrescriptionName;
        if (_cursor.isNull(_cursorIndexOfPrescriptionName)) {
          _tmpPrescriptionName = null;
        } else {
          _tmpPrescriptionName = _cursor.getString(_cursorIndexOfPrescriptionName);
        }
        final String _tmpFormValue;
        if (_cursor.isNull(_cursorIndexOfFormValue)) {
          _tmpFormValue = null;
        } else {
          _tmpFormValue = _cursor.getString(_cursorIndexOfFormValue);
        }
        final String _tmpDosage;
        if (_cursor.isNull(_cursorIndexOfDosage)) {
          _tmpDosage = null;
        } else {
          _tmpDosage = _cursor.getString(_cursorIndexOfDosage);
        }
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final boolean _tmpIsStoredInRecent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStoredInRecent);
        // The flag is read back here even though the query already requires it to be 1, so every
        // returned item has it set to true.
        _tmpIsStoredInRecent = _tmp != 0;
        final String _tmpSeoName;
        if (_cursor.isNull(_cursorIndexOfSeoName)) {
          _tmpSeoName = null;
        } else {
          _tmpSeoName = _cursor.getString(_cursorIndexOfSeoName);
        }
        final String _tmpGpi;
        if (_cursor.isNull(_cursorIndexOfGpi)) {
          _tmpGpi = null;
        } else {
          _tmpGpi = _cursor.getString(_cursorIndexOfGpi);
        }
        final boolean _tmpIsGeneric;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGeneric);
        _tmpIsGeneric = _tmp_1 != 0;
        final String _tmpDisplayQuantity;
        if (_cursor.isNull(_cursorIndexOfDisplayQuantity)) {
          _tmpDisplayQuantity = null;
        } else {
          _tmpDisplayQuantity = _cursor.getString(_cursorIndexOfDisplayQuantity);
        }
        _item = new Prescriptions(_tmpId,_tmpNdc,_tmpPrescriptionName,_tmpFormValue,_tmpDosage,_tmpQuantity,_tmpTimestamp,_tmpIsStoredInRecent,_tmpSeoName,_tmpGpi,_tmpIsGeneric,_tmpDisplayQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the timestamp on every row with this seoName. Because deleteOldestPrescriptions picks the
   * smallest timestamp, raising it keeps these rows from being the next to go.
   */
  @Override
  public void updateTimestampBySeoName(final String seoName, final long timestamp) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updatePrescriptionTimestampBySeo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (seoName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seoName);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updatePrescriptionTimestampBySeo.release(_stmt);
    }
  }

  /**
   * Sets the timestamp on every location with this zip code; a larger value keeps it from being
   * chosen by deleteOldestLocations and moves it toward the top of observeLocationHistory.
   */
  @Override
  public void updateLocationTimestamp(final long timestamp, final String zipCode) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLocationTimestampByZip.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    if (zipCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zipCode);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateLocationTimestampByZip.release(_stmt);
    }
  }

  /**
   * Counts flagged recent searches; COUNT(*) always returns a row, so the 0 branch is only a
   * fallback.
   */
  @Override
  public int countRecentSearches() {
    final String _sql = "SELECT COUNT(*) FROM Prescriptions WHERE isStoredInRecent = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts Prescriptions rows with this seoName; the lower-case table name still matches because
   * SQLite ignores identifier case.
   */
  @Override
  public int countBySeoName(final String seoName) {
    final String _sql = "SELECT COUNT(*) from prescriptions where seoName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seoName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seoName);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces one prescription; an id of 0 gets a new database-assigned id through the
   * nullif in the insert SQL.
   */
  @Override
  public void insertPrescription(final Prescriptions prescriptions) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      prescriptionInsertAdapter.insert(prescriptions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns LiveData holding all locations, newest timestamp first. The invalidation tracker
   * reruns call whenever LocationHistory changes while the LiveData is observed, and the query
   * runs on Room's query executor rather than on the calling thread, which is why there is no
   * assertNotSuspendingTransaction here.
   */
  @Override
  public LiveData<List<LocationHistory>> observeLocationHistory() {
    final String _sql = "SELECT * FROM LocationHistory ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument marks the query as not needing a transaction; the same _statement is
    // reused by every rerun.
    return database.getInvalidationTracker().createLiveData(new String[]{"LocationHistory"},false,new Callable<List<LocationHistory>>() {
      @Override
      public List<LocationHistory> call() {
        // Each rerun opens a new cursor and closes it in finally; the statement is kept open
        // across reruns.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "Area");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<LocationHistory> _result = new ArrayList<LocationHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationHistory _item;
            // LocationHistory is built with a no-argument constructor and filled through setters,
            // unlike the other entities, which take constructor arguments.
            _item = new LocationHistory();
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            }
            _item.setZipCode(_tmpZipCode);
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            _item.setArea(_tmpArea);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query only when this Callable object is finalized, since every rerun
      // needs the statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * name is bound to ndcQuantity; coupon rows matching both it and pharmacyName are removed, while
   * their link rows stay.
   */
  @Override
  public void deleteSavedCouponAtPharmacy(final String name, final String pharmacyName) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteSavedCouponByNdcAndPharmacy.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (pharmacyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pharmacyName);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteSavedCouponByNdcAndPharmacy.release(_stmt);
    }
  }

  /**
   * Counts all locations with no filter; the 0 branch only covers a cursor without rows.
   */
  @Override
  public int countLocations() {
    final String _sql = "SELECT COUNT(*) from LocationHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first location with this zip code, or null if none matches; a null zipCode never
   * matches.
   */
  @Override
  public LocationHistory findLocationByZip(final String zipCode) {
    final String _sql = "SELECT * from LocationHistory where zipCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zipCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zipCode);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "Area");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final LocationHistory _result;
      // Only the first row is mapped; if several rows share the zip code, the others are ignored.
      if (_cursor.moveToFirst()) {
        final LocationHistory _tmp;
        _tmp = new LocationHistory();
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmp.setLatitude(_tmpLatitude);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _tmp.setZipCode(_tmpZipCode);
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        _tmp.setArea(_tmpArea);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _tmp.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _tmp.setState(_tmpState);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _tmp.setTimestamp(_tmpTimestamp);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
