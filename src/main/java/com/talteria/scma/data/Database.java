/*
 * Declares the Room database whose single accessor returns the CacheDao for its tables.
 */
package com.talteria.scma.data;

import androidx.room.RoomDatabase;

import app.data.CacheDao;

import org.jetbrains.annotations.NotNull;

public abstract class Database extends RoomDatabase {
   @NotNull
   public abstract CacheDao getPrescriptionDao();
}
