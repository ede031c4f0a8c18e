/*
 * Opens, creates, checks and clears the SQLite store behind Database through Room, for seven
 * tables. createOpenHelper wraps a delegate at schema version 11 in a RoomOpenHelper. On a new
 * file that helper runs createAllTables and then the callbacks. On each open it stores the
 * database and starts the invalidation tracker, and onValidateSchema compares every table with the
 * layout the entities expect. createInvalidationTracker names the same seven tables so observers
 * hear about writes to them, while the DAO is built lazily once and shared and clearAllTables
 * empties every table in one transaction.
 */
package com.talteria.scma.data;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.CacheDao;
import app.data.PharmacyDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Holds the single DAO for this database; volatile so a thread that reads it as non-null outside
  // the lock in getPrescriptionDao also sees the finished object.
  private volatile CacheDao prescriptionDao;

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because none of the seven tables has FTS shadow tables and
    // createAllTables creates no view, so the tracker only needs the plain table names below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker only watches tables named here, so a table added to createAllTables must also be
    // added to this list before observers can follow it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Prescriptions", "Favorite", "UserCard", "LocationHistory",
        "SavedCouponsInfo", "SavedCouponDrugInfo", "UserPharmacyCrossRef");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 11 is the schema version Room compares with the version stored in the file to choose
    // between creating, migrating or opening as is. The two strings after the delegate are the
    // identity hash that createAllTables writes and a legacy hash that Room also accepts when it
    // checks that hash.
    RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already has some of the tables; AUTOINCREMENT
        // on id means SQLite does not reuse the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Prescriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ndc` TEXT NOT NULL, `prescriptionName` TEXT NOT NULL, `formValue` TEXT NOT NULL, `dosage` TEXT NOT NULL, `quantity` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isStoredInRecent` INTEGER NOT NULL, `seoName` TEXT NOT NULL, `gpi` TEXT NOT NULL, `isGeneric` INTEGER NOT NULL, `displayQuantity` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ndc` TEXT NOT NULL, `prescriptionName` TEXT NOT NULL, `planeLayout` INTEGER NOT NULL, `dosage` TEXT NOT NULL, `form` TEXT NOT NULL, `quantity` TEXT NOT NULL, `seoName` TEXT NOT NULL, `gpi` TEXT NOT NULL, `isGeneric` INTEGER NOT NULL, `zipCode` TEXT NOT NULL, `isCustomQuantity` TEXT NOT NULL, `displayQuantity` TEXT NOT NULL)");
        // cardImage is the only column in the whole schema created without NOT NULL, so it alone
        // can hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserCard` (`contactId` INTEGER NOT NULL, `cardType` INTEGER NOT NULL, `memberId` TEXT NOT NULL, `groupNumber` TEXT NOT NULL, `pcn` TEXT NOT NULL, `bin` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `cardImage` BLOB, PRIMARY KEY(`contactId`))");
        // ZipCode is the primary key, so the table holds at most one row per zip code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocationHistory` (`latitude` REAL NOT NULL, `ZipCode` TEXT NOT NULL, `Area` TEXT NOT NULL, `City` TEXT NOT NULL, `State` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ZipCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedCouponsInfo` (`contact_Id` INTEGER NOT NULL, `ndcQuantity` TEXT NOT NULL, `pharmacyName` TEXT NOT NULL, `image` TEXT NOT NULL, `price` TEXT NOT NULL, `ndc` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `Datetime` INTEGER NOT NULL, `quantity` TEXT NOT NULL, `pbm` TEXT NOT NULL, PRIMARY KEY(`contact_Id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedCouponDrugInfo` (`ndcQuantity` TEXT NOT NULL, `seoName` TEXT NOT NULL, `ndc` TEXT NOT NULL, `prescriptionName` TEXT NOT NULL, `planeLayout` INTEGER NOT NULL, `dosage` TEXT NOT NULL, `form` TEXT NOT NULL, `quantity` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `gpi` TEXT NOT NULL, `isGeneric` INTEGER NOT NULL, `isCustomQuantity` TEXT NOT NULL, `Datetime` INTEGER NOT NULL, `displayQuantity` TEXT NOT NULL, PRIMARY KEY(`ndcQuantity`))");
        // The composite key allows many contact_Id values per ndcQuantity and the reverse, but
        // each pair only once; its column order matches positions 1 and 2 in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserPharmacyCrossRef` (`ndcQuantity` TEXT NOT NULL, `contact_Id` INTEGER NOT NULL, `pharmacyName` TEXT NOT NULL, PRIMARY KEY(`ndcQuantity`, `contact_Id`))");
        // room_master_table keeps a single row, id 42, holding the identity hash; on later opens
        // Room reads it back and compares it with the hashes passed to RoomOpenHelper, refusing to
        // open when neither matches.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that table at one row even when this runs again on a file where
        // row 42 already exists.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '411ac1d458f4d31605332f08000280b5')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops the seven entity tables but not room_master_table, whose row is overwritten if
        // createAllTables runs again afterwards.
        db.execSQL("DROP TABLE IF EXISTS `Prescriptions`");
        db.execSQL("DROP TABLE IF EXISTS `Favorite`");
        db.execSQL("DROP TABLE IF EXISTS `UserCard`");
        db.execSQL("DROP TABLE IF EXISTS `LocationHistory`");
        db.execSQL("DROP TABLE IF EXISTS `SavedCouponsInfo`");
        db.execSQL("DROP TABLE IF EXISTS `SavedCouponDrugInfo`");
        db.execSQL("DROP TABLE IF EXISTS `UserPharmacyCrossRef`");
        // mCallbacks may be null, so each callback loop is guarded; here the callbacks hear of the
        // destructive path only after all seven tables are gone.
        if(mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // Runs only for a newly created file and after createAllTables, so callbacks can already
        // write rows into every table.
        if(mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database is stored before internalInitInvalidationTracker and before the user
        // callbacks run, so code reached from either already sees an open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if(mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // An empty block
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        // Runs once migrations have finished and removes FTS content sync triggers; none of the
        // seven tables is an FTS table, so nothing of theirs is affected.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Each table is checked the same way: build the expected TableInfo, read the real one with
        // TableInfo.read, and on the first mismatch return a failed result holding both
        // descriptions, so later tables go unchecked. Column arguments are name, SQL type,
        // notNull, primary key position (0 when outside the key) and default value; id has
        // position 1 because it alone is the key.
        final HashMap<String, TableInfo.Column> _columnsPrescriptions = new HashMap<String, TableInfo.Column>(12);
        _columnsPrescriptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("ndc", new TableInfo.Column("ndc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("prescriptionName", new TableInfo.Column("prescriptionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("formValue", new TableInfo.Column("formValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("dosage", new TableInfo.Column("dosage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("isStoredInRecent", new TableInfo.Column("isStoredInRecent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("seoName", new TableInfo.Column("seoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("gpi", new TableInfo.Column("gpi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("isGeneric", new TableInfo.Column("isGeneric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptions.put("displayQuantity", new TableInfo.Column("displayQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrescriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrescriptions = new TableInfo("Prescriptions", _columnsPrescriptions, _foreignKeysPrescriptions, _indicesPrescriptions);
        final TableInfo _existingPrescriptions = TableInfo.read(db, "Prescriptions");
        // equals compares the whole column map, so a column that is added, dropped or retyped in
        // the file without a matching change here fails this check, and the message names the
        // Prescriptions entity.
        if (! _infoPrescriptions.equals(_existingPrescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "Prescriptions(com.talteria.scma.data.Prescriptions).\n"
                  + " Expected:\n" + _infoPrescriptions + "\n"
                  + " Found:\n" + _existingPrescriptions);
        }
        // Favorite follows the same pattern with 13 columns, and the map's capacity matches that
        // count just as 12 matches Prescriptions.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(13);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("ndc", new TableInfo.Column("ndc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("prescriptionName", new TableInfo.Column("prescriptionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("planeLayout", new TableInfo.Column("planeLayout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("dosage", new TableInfo.Column("dosage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("form", new TableInfo.Column("form", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("seoName", new TableInfo.Column("seoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("gpi", new TableInfo.Column("gpi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("isGeneric", new TableInfo.Column("isGeneric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("isCustomQuantity", new TableInfo.Column("isCustomQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("displayQuantity", new TableInfo.Column("displayQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(db, "Favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "Favorite(com.talteria.scma.data.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsUserCard = new HashMap<String, TableInfo.Column>(8);
        _columnsUserCard.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCard.put("cardType", new TableInfo.Column("cardType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCard.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCard.put("groupNumber", new TableInfo.Column("groupNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCard.put("pcn", new TableInfo.Column("pcn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCard.put("bin", new TableInfo.Column("bin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCard.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here to mirror the missing NOT NULL on cardImage in createAllTables;
        // the two must change together or validation fails.
        _columnsUserCard.put("cardImage", new TableInfo.Column("cardImage", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCard = new TableInfo("UserCard", _columnsUserCard, _foreignKeysUserCard, _indicesUserCard);
        final TableInfo _existingUserCard = TableInfo.read(db, "UserCard");
        if (! _infoUserCard.equals(_existingUserCard)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCard(com.talteria.scma.data.UserCard).\n"
                  + " Expected:\n" + _infoUserCard + "\n"
                  + " Found:\n" + _existingUserCard);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsLocationHistory.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Map keys and column names are compared as exact strings, so the capitalised ZipCode,
        // Area, City and State must keep the same spelling as in createAllTables.
        _columnsLocationHistory.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationHistory.put("Area", new TableInfo.Column("Area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationHistory.put("City", new TableInfo.Column("City", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationHistory.put("State", new TableInfo.Column("State", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationHistory = new TableInfo("LocationHistory", _columnsLocationHistory, _foreignKeysLocationHistory, _indicesLocationHistory);
        final TableInfo _existingLocationHistory = TableInfo.read(db, "LocationHistory");
        if (! _infoLocationHistory.equals(_existingLocationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationHistory(com.talteria.scma.data.LocationHistory).\n"
                  + " Expected:\n" + _infoLocationHistory + "\n"
                  + " Found:\n" + _existingLocationHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedCouponsInfo = new HashMap<String, TableInfo.Column>(10);
        // contact_Id alone is the key of SavedCouponsInfo, so there is one row per contact_Id
        // here, while UserPharmacyCrossRef keys the same column together with ndcQuantity.
        _columnsSavedCouponsInfo.put("contact_Id", new TableInfo.Column("contact_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("ndcQuantity", new TableInfo.Column("ndcQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("pharmacyName", new TableInfo.Column("pharmacyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("ndc", new TableInfo.Column("ndc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("Datetime", new TableInfo.Column("Datetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponsInfo.put("pbm", new TableInfo.Column("pbm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedCouponsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedCouponsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedCouponsInfo = new TableInfo("SavedCouponsInfo", _columnsSavedCouponsInfo, _foreignKeysSavedCouponsInfo, _indicesSavedCouponsInfo);
        final TableInfo _existingSavedCouponsInfo = TableInfo.read(db, "SavedCouponsInfo");
        if (! _infoSavedCouponsInfo.equals(_existingSavedCouponsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedCouponsInfo(com.talteria.scma.data.SavedCouponsInfo).\n"
                  + " Expected:\n" + _infoSavedCouponsInfo + "\n"
                  + " Found:\n" + _existingSavedCouponsInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedCouponDrugInfo = new HashMap<String, TableInfo.Column>(14);
        // ndcQuantity alone is the key of SavedCouponDrugInfo, giving one row per ndcQuantity
        // value.
        _columnsSavedCouponDrugInfo.put("ndcQuantity", new TableInfo.Column("ndcQuantity", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("seoName", new TableInfo.Column("seoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("ndc", new TableInfo.Column("ndc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("prescriptionName", new TableInfo.Column("prescriptionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("planeLayout", new TableInfo.Column("planeLayout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("dosage", new TableInfo.Column("dosage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("form", new TableInfo.Column("form", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("gpi", new TableInfo.Column("gpi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("isGeneric", new TableInfo.Column("isGeneric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("isCustomQuantity", new TableInfo.Column("isCustomQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("Datetime", new TableInfo.Column("Datetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCouponDrugInfo.put("displayQuantity", new TableInfo.Column("displayQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedCouponDrugInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedCouponDrugInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedCouponDrugInfo = new TableInfo("SavedCouponDrugInfo", _columnsSavedCouponDrugInfo, _foreignKeysSavedCouponDrugInfo, _indicesSavedCouponDrugInfo);
        final TableInfo _existingSavedCouponDrugInfo = TableInfo.read(db, "SavedCouponDrugInfo");
        if (! _infoSavedCouponDrugInfo.equals(_existingSavedCouponDrugInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedCouponDrugInfo(com.talteria.scma.data.SavedCouponDrugInfo).\n"
                  + " Expected:\n" + _infoSavedCouponDrugInfo + "\n"
                  + " Found:\n" + _existingSavedCouponDrugInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPharmacyCrossRef = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 record the order of the columns inside PRIMARY KEY(`ndcQuantity`,
        // `contact_Id`), not just that both belong to the key.
        _columnsUserPharmacyCrossRef.put("ndcQuantity", new TableInfo.Column("ndcQuantity", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPharmacyCrossRef.put("contact_Id", new TableInfo.Column("contact_Id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPharmacyCrossRef.put("pharmacyName", new TableInfo.Column("pharmacyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPharmacyCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPharmacyCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPharmacyCrossRef = new TableInfo("UserPharmacyCrossRef", _columnsUserPharmacyCrossRef, _foreignKeysUserPharmacyCrossRef, _indicesUserPharmacyCrossRef);
        final TableInfo _existingUserPharmacyCrossRef = TableInfo.read(db, "UserPharmacyCrossRef");
        if (! _infoUserPharmacyCrossRef.equals(_existingUserPharmacyCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "UserPharmacyCrossRef(com.talteria.scma.data.UserPharmacyCrossRef).\n"
                  + " Expected:\n" + _infoUserPharmacyCrossRef + "\n"
                  + " Found:\n" + _existingUserPharmacyCrossRef);
        }
        // Reached only after all seven tables matched; a passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "411ac1d458f4d31605332f08000280b5", "9d0768679c3acd8ac626979b6ba7bd5e");
    // The helper takes the file name from the configuration and uses the RoomOpenHelper as its
    // callback, so opening the file drives create, upgrade, validation and open through the
    // delegate above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(callback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // backs the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes,
    // checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction: if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the deletes already done.
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes has no effect on the
      // result.
      _db.execSQL("DELETE FROM `Prescriptions`");
      _db.execSQL("DELETE FROM `Favorite`");
      _db.execSQL("DELETE FROM `UserCard`");
      _db.execSQL("DELETE FROM `LocationHistory`");
      _db.execSQL("DELETE FROM `SavedCouponsInfo`");
      _db.execSQL("DELETE FROM `SavedCouponDrugInfo`");
      _db.execSQL("DELETE FROM `UserPharmacyCrossRef`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete threw, and the checkpoint and VACUUM after it run
      // in that case too.
      super.endTransaction();
      // The FULL checkpoint copies write-ahead log pages into the main file before VACUUM; the
      // query is run only for that effect and its cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open around this call, for example when clearAllTables is called from inside
      // runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, so the spec map is ignored; any upgrade path has to come
    // from the configuration.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class; Room checks the specs given to the
    // builder against this set.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room matches the converter classes listed here, which come from PharmacyDaoImpl, against the
    // converter instances given to the builder.
    _typeConvertersMap.put(CacheDao.class, PharmacyDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CacheDao getPrescriptionDao() {
    // Double-checked locking: the read without the lock skips locking once the DAO exists, and the
    // second check inside the lock stops two threads that both saw null from building two
    // instances.
    if (prescriptionDao != null) {
      return prescriptionDao;
    } else {
      synchronized(this) {
        if(prescriptionDao == null) {
          // Only the first caller to take the lock builds the PharmacyDaoImpl and hands it this
          // database; each later call returns that same instance as a CacheDao.
          prescriptionDao = new PharmacyDaoImpl(this);
        }
        return prescriptionDao;
      }
    }
  }
}
