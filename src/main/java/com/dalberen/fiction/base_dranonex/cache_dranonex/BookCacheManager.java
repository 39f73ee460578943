package com.dalberen.fiction.base_dranonex.cache_dranonex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ZipUrlBean;
import com.zalratec.app.base.util.StorageUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.reader.core.base.event.BookChangeEvent;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads chapter zips into the books folder, one task after another on a worker thread. Each
 * chapter's zip is unpacked into the file that nameToFileName names, where PageLoader reads it,
 * and a sticky BookChangeEvent (bookId, tag, chapter) is posted once the file is there.
 */
public class BookCacheManager {
    public static final BookCacheManager instance = new BookCacheManager();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * The chapter's file name in the books folder. It is made from the book id and chapter
     * number only; the chapter name is left out because the catalogue and the download may title
     * the same chapter differently.
     */
    public String nameToFileName(String chapterName, String bookId, int chapter) {
        return bookId + "_" + chapter + ".txt";
    }

    /** The folder DranoNexApp creates for downloaded chapters. */
    public File getBooksDirectory() {
        File dir = new File(StorageUtils.getDir(Utils.getApp(), "books"));
        dir.mkdirs();
        return dir;
    }

    /** Queues one chapter's download; tag becomes the event's type. */
    public void handleNextTask(String bookId, ZipUrlBean bean, String tag) {
        worker.execute(() -> download(bookId, bean, tag));
    }

    /** Queues each chapter's download; an event is posted for each chapter as it lands. */
    public void handleTaskInBatch(List<ZipUrlBean> beans, String bookId, String tag) {
        for (ZipUrlBean bean : beans) {
            handleNextTask(bookId, bean, tag);
        }
    }

    private void download(String bookId, ZipUrlBean bean, String tag) {
        File target = new File(getBooksDirectory(), nameToFileName(bean.getName(), bookId, bean.getChapter()));
        Request request = new Request.Builder().url(bean.getUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                LogUtils.e("chapter download failed: " + response.code() + " " + bean.getUrl());
                return;
            }
            // Written beside the target and renamed, so a reader never sees half a file.
            File part = new File(target.getPath() + ".part");
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                ZipEntry entry = zip.getNextEntry();
                if (entry == null) {
                    LogUtils.e("empty chapter zip: " + bean.getUrl());
                    return;
                }
                try (OutputStream out = new FileOutputStream(part)) {
                    copy(zip, out);
                }
            }
            if (!part.renameTo(target)) {
                part.delete();
                return;
            }
        } catch (IOException e) {
            LogUtils.e("chapter download failed: " + e.getMessage());
            return;
        }
        EventBus.getDefault().postSticky(new BookChangeEvent(bookId, tag, bean.getChapter()));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
