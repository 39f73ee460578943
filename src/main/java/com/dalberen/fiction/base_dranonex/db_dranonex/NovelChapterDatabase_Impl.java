package com.dalberen.fiction.base_dranonex.db_dranonex;

import androidx.room.RoomDatabase;

import d.x.d_2;
import d.x.g_2;

import java.util.HashMap;
import java.util.HashSet;

public final class NovelChapterDatabase_Impl extends NovelChapterDatabase {

    @Override
    public d_2 d() {
        return new d_2(this, "chapter");
    }

    @Override
    public d.z.a.c_2 e(final d.x.a configuration) {
        // Schema version 2. The first hash must equal the identity_hash written into
        // room_master_table below.
        g_2 _openCallback = new g_2(configuration, new g_2.a(2) {
            @Override
            public void a(d.z.a.b db) {
                // These columns must match the map built in e() exactly, or opening the database
                // throws.
                db.r("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT, `unzipCode` TEXT, `chapter` INTEGER NOT NULL, `name` TEXT, `crc` INTEGER NOT NULL, `encryptVersion` INTEGER NOT NULL)");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3c4d8633937a80cd21b8c28743b67f27\")");
            }

            @Override
            public void b(d.z.a.b db) {
                // Drops the table with all its rows; nothing is copied.
                db.r("DROP TABLE IF EXISTS `chapter`");
            }

            @Override
            public void c(d.z.a.b db) {
                if (g != null) {
                    for (int _i = 0, _size = g.size(); _i < _size; _i++) {
                        ((RoomDatabase.b) g.get(_i)).a(db);
                    }
                }
            }

            @Override
            public void d(d.z.a.b db) {
                // Assigned before l(db) and the callbacks run.
                a_4 = db;
                l(db);
                if (g != null) {
                    for (int _i = 0, _size = g.size(); _i < _size; _i++) {
                        ((RoomDatabase.b) g.get(_i)).b(db);
                    }
                }
            }

            @Override
            public void e(d.z.a.b db) {
                final HashMap<String, d.x.k.b.a> _columnsChapter = new HashMap<String, d.x.k.b.a>(8);
                // Third argument is NOT NULL, last is primary-key position: 1 for id, 0 for every
                // other column.
                _columnsChapter.put("id", new d.x.k.b.a("id", "INTEGER", true, 1));
                _columnsChapter.put("bookId", new d.x.k.b.a("bookId", "INTEGER", true, 0));
                _columnsChapter.put("url", new d.x.k.b.a("url", "TEXT", false, 0));
                _columnsChapter.put("unzipCode", new d.x.k.b.a("unzipCode", "TEXT", false, 0));
                _columnsChapter.put("chapter", new d.x.k.b.a("chapter", "INTEGER", true, 0));
                _columnsChapter.put("name", new d.x.k.b.a("name", "TEXT", false, 0));
                _columnsChapter.put("crc", new d.x.k.b.a("crc", "INTEGER", true, 0));
                _columnsChapter.put("encryptVersion", new d.x.k.b.a("encryptVersion", "INTEGER", true, 0));
                final HashSet<d.x.k.b.b_2> _foreignKeysChapter = new HashSet<d.x.k.b.b_2>(0);
                final HashSet<d.x.k.b.d_2> _indicesChapter = new HashSet<d.x.k.b.d_2>(0);
                final d.x.k.b _infoChapter = new d.x.k.b("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
                final d.x.k.b _existingChapter = d.x.k.b.a(db, "chapter");
                // Any difference in a column, type, nullability or key throws rather than opening
                // a mismatched table.
                if (!_infoChapter.equals(_existingChapter)) {
                    throw new IllegalStateException("Migration didn't properly handle chapter(com.dalberen.fiction.base_dranonex.db_dranonex.beans.ChapterDownLoadBean).\n"
                            + " Expected:\n" + _infoChapter + "\n"
                            + " Found:\n" + _existingChapter);
                }
            }
        }, "3c4d8633937a80cd21b8c28743b67f27", "7916e1b8918ddc43f8aad5b9de8d8dce");
        final d.z.a.c_2.b.a configurationBuilder = d.z.a.c_2.b.a(configuration.b);
        configurationBuilder.c(configuration.c);
        configurationBuilder.b(_openCallback);
        return configuration.a.a(configurationBuilder.a());
    }
}
