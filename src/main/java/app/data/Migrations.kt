/*
 * Room migrations that bring older databases up to the current schema. Most add nullable columns
 * to Prescriptions, Favorite, UserCard, LocationHistory or SavedCouponsInfo, and two rebuild
 * LocationHistory with zipCode as its primary key. Every migration but one goes straight from its
 * start version to 13511. A database at one of those start versions therefore gets that
 * migration's changes in a single step. The last one goes from 7 to 8. The statements inside each
 * migrate call run in the order written, against the open database.
 */
package app.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
/**
 * Adds nullable seoName columns to Prescriptions and Favorite. SQLite fills existing rows with
 * NULL, so no data copy is needed.
 */
val seoMigration: Migration = object : Migration(4163, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Prescriptions  ADD COLUMN seoName TEXT")
        database.execSQL("ALTER TABLE Favorite  ADD COLUMN seoName TEXT")
    }
}

/**
 * Does the seoName additions of seoMigration and the LocationHistory rebuild of
 * locationZipMigration in a single step, for databases starting at 4051.
 */
val seoLocationMigration = object : Migration(4051, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Prescriptions  ADD COLUMN seoName TEXT")
        database.execSQL("ALTER TABLE Favorite  ADD COLUMN seoName TEXT")
        // SQLite cannot change a table's primary key in place, so the table is rebuilt: create a
        // copy with zipCode as PRIMARY KEY NOT NULL, copy the rows, drop the old table, then
        // rename the copy. The drop must come after the copy or the rows are lost. The rename must
        // come after the drop, because the name is taken until then.
        database.execSQL("CREATE TABLE new_LocationHistory (\n" +
                "    latitude DOUBLE, longitude DOUBLE, zipCode TEXT PRIMARY KEY NOT NULL,\n" +
                "    area TEXT, timestamp LONG ''\n" +
                ")")
        // SQLite column names are case-insensitive, so ZipCode and Area match zipCode and area. A
        // row with a NULL zip code, or two rows with the same one, breaks the NOT NULL or PRIMARY
        // KEY constraint and makes this INSERT fail.
        database.execSQL("INSERT INTO new_LocationHistory (latitude, longitude, ZipCode, Area, timestamp)\n" +
                "SELECT latitude, longitude, ZipCode, Area, timestamp FROM LocationHistory")
        database.execSQL("DROP TABLE LocationHistory")
        database.execSQL("ALTER TABLE new_LocationHistory RENAME TO LocationHistory")
    }
}

/**
 * Only rebuilds LocationHistory, with the same statements as seoLocationMigration, for databases
 * starting at 4758.
 */
val locationZipMigration: Migration = object : Migration(4758, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE new_LocationHistory (\n" +
                "    latitude DOUBLE, longitude DOUBLE, zipCode TEXT PRIMARY KEY NOT NULL,\n" +
                "    area TEXT, timestamp LONG ''\n" +
                ")")
        database.execSQL("INSERT INTO new_LocationHistory (latitude, longitude, ZipCode, Area, timestamp)\n" +
                "SELECT latitude, longitude, ZipCode, Area, timestamp FROM LocationHistory")
        database.execSQL("DROP TABLE LocationHistory")
        database.execSQL("ALTER TABLE new_LocationHistory RENAME TO LocationHistory")
    }
}

/**
 * Adds gpi and displayQuantity to both Prescriptions and Favorite, but quantity only to
 * Prescriptions. It also adds bin and imageUrl to UserCard.
 */
val gpiMigration: Migration = object : Migration(5041, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Prescriptions  ADD COLUMN gpi TEXT")
        database.execSQL("ALTER TABLE Favorite  ADD COLUMN gpi TEXT")
        database.execSQL("ALTER TABLE Prescriptions  ADD COLUMN displayQuantity TEXT")
        database.execSQL("ALTER TABLE Favorite  ADD COLUMN displayQuantity TEXT")
        database.execSQL("ALTER TABLE Prescriptions  ADD COLUMN quantity TEXT")
        database.execSQL("ALTER TABLE UserCard  ADD COLUMN bin TEXT")
        database.execSQL("ALTER TABLE UserCard  ADD COLUMN imageUrl TEXT")
    }
}

val locationCityMigration: Migration = object : Migration(6234, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns are TEXT and nullable, so existing location rows keep a NULL city and
        // state.
        database.execSQL("ALTER TABLE LocationHistory  ADD COLUMN City TEXT")
        database.execSQL("ALTER TABLE LocationHistory  ADD COLUMN State TEXT")
    }
}

val customQuantityMigration: Migration = object : Migration(8467, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // isCustomQuantity is declared TEXT here, and again on UserCard in userCardMigration.
        database.execSQL("ALTER TABLE Favorite  ADD COLUMN isCustomQuantity TEXT")
    }
}

val userCardMigration: Migration = object : Migration(10939, 13511) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds eleven nullable columns to UserCard, one statement each, since SQLite's ALTER TABLE
        // adds a single column per statement.
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN ndc TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN prescriptionName TEXT")
        // BOOLEAN has no storage class of its own in SQLite; this column and isGeneric take
        // numeric affinity.
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN planeLayout BOOLEAN")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN dosage TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN form TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN quantity TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN seoName TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN gpi TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN isGeneric BOOLEAN")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN isCustomQuantity TEXT")
        database.execSQL("ALTER TABLE UserCard " +
                "ADD COLUMN displayQuantity TEXT")
    }
}

/**
 * Goes from 7 to 8, unlike the others, which all end at 13511.
 */
val pbmMigration: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite rejects adding a NOT NULL column without a non-null default, so the DEFAULT
        // clause is what lets existing SavedCouponsInfo rows take a value.
        database.execSQL("ALTER TABLE 'SavedCouponsInfo' ADD COLUMN 'pbm' TEXT NOT NULL DEFAULT ''")
    }
}
}
