package com.dalberen.fiction.base_dranonex.db_dranonex;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

import d.x.e_2;

import app.db.dao.CataloguesDao;
import app.db.dao.MessageDao;
import app.db.dao.ReadHistoryDao;

public abstract class NovelsEDatabase extends RoomDatabase {

    public abstract CataloguesDao getNovelDao();

    public abstract ReadHistoryDao getBookmarkDao();

    public abstract MessageDao getChapterDao();

    public static NovelsEDatabase instance;

    /**
     * Built on the first call from the application context; later calls return the same instance.
     */
    public static NovelsEDatabase getInstance() {
        if (instance == null) {
            Context context = Utils.e();
            // This file name picks the on-disk database; changing it opens a new, empty one.
            RoomDatabase.a builder = e_2.a(context, NovelsEDatabase.class, "deer-fiction-novels-english-db");
            builder.a();
            builder.c();
            instance = (NovelsEDatabase) builder.b();
        }
        return instance;
    }
}
