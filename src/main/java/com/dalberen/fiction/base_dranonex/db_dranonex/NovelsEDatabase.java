/*
 * Lazily builds one Room database per process and exposes its three DAOs. getInstance() takes the
 * context from Utils.getApp(), so callers pass no Context.
 */
package com.dalberen.fiction.base_dranonex.db_dranonex;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

import androidx.room.Room;

import app.db.dao.CataloguesDao;
import app.db.dao.MessageDao;
import app.db.dao.ReadHistoryDao;

public abstract class NovelsEDatabase extends RoomDatabase {

    public abstract CataloguesDao getNovelDao();

    public abstract ReadHistoryDao getBookmarkDao();

    public abstract MessageDao getChapterDao();

    public static NovelsEDatabase instance;

    public static NovelsEDatabase getInstance() {
        if (instance == null) {
            Context context = Utils.getApp();
            // The file name is fixed; changing it would open a new, empty database.
            RoomDatabase.Builder<NovelsEDatabase> builder = Room.databaseBuilder(context, NovelsEDatabase.class, "deer-fiction-novels-english-db");
            builder.allowMainThreadQueries();
            // If there is no migration for a version change, the tables are deleted and recreated,
            // and the stored rows are lost.
            builder.fallbackToDestructiveMigration();
            instance = (NovelsEDatabase) builder.build();
        }
        return instance;
    }
}
