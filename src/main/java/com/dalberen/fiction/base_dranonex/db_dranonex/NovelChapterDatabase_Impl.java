/*
 * Implements the chapter database on Room's open-helper machinery. createOpenHelper wraps a
 * delegate with schema version 2. The delegate creates the single chapter table and Room's master
 * table, drops the chapter table, and passes create and open events to the registered callbacks.
 * It also checks the table on disk against an expected TableInfo. The invalidation tracker watches
 * that same table, and clearAllTables empties it inside a transaction.
 */
package com.dalberen.fiction.base_dranonex.db_dranonex;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class NovelChapterDatabase_Impl extends NovelChapterDatabase {

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only "chapter" is registered, so observers are told about writes to that table alone.
        return new InvalidationTracker(this, "chapter");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The first hash passed after the delegate is the same literal stored in room_master_table
        // below. Room compares them when it opens the database, so a schema change must update
        // both.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These columns must match the map built in validateMigration() exactly, or opening the database
                // throws.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT, `unzipCode` TEXT, `chapter` INTEGER NOT NULL, `name` TEXT, `crc` INTEGER NOT NULL, `encryptVersion` INTEGER NOT NULL)");
                // INSERT OR REPLACE keeps one row at id 42, so running this again overwrites the
                // row rather than adding another.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3c4d8633937a80cd21b8c28743b67f27\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the chapter table is dropped; room_master_table stays in place.
                db.execSQL("DROP TABLE IF EXISTS `chapter`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when none were registered. If any were, they run in list
                // order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Assigned before internalInitInvalidationTracker(db) and the callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Capacity 8 matches the eight columns declared in the CREATE TABLE.
                final HashMap<String, TableInfo.Column> _columnsChapter = new HashMap<String, TableInfo.Column>(8);
                // The arguments are name, declared type, NOT NULL flag and primary-key position.
                // id is NOT NULL at key position 1. Every other column has 0, which means it is
                // not part of the key.
                _columnsChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsChapter.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0));
                _columnsChapter.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsChapter.put("unzipCode", new TableInfo.Column("unzipCode", "TEXT", false, 0));
                _columnsChapter.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
                _columnsChapter.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsChapter.put("crc", new TableInfo.Column("crc", "INTEGER", true, 0));
                _columnsChapter.put("encryptVersion", new TableInfo.Column("encryptVersion", "INTEGER", true, 0));
                // Both sets are empty, so a foreign key or index added to the table on disk makes
                // the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysChapter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChapter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChapter = new TableInfo("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
                // The table's actual shape is read from the open database. The exception message
                // prints both shapes side by side.
                final TableInfo _existingChapter = TableInfo.read(db, "chapter");
                if (!_infoChapter.equals(_existingChapter)) {
                    throw new IllegalStateException("Migration didn't properly handle chapter(com.dalberen.fiction.base_dranonex.db_dranonex.beans.ChapterDownLoadBean).\n"
                            + " Expected:\n" + _infoChapter + "\n"
                            + " Found:\n" + _existingChapter);
                }
            }
        }, "3c4d8633937a80cd21b8c28743b67f27", "7916e1b8918ddc43f8aad5b9de8d8dce");
        // The helper gets the configured database name and this callback. The factory in the
        // configuration chooses the SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chapter`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the DELETE throws. The delete commits only when
            // setTransactionSuccessful() was reached; otherwise it is rolled back.
            super.endTransaction();
        }
    }
}
