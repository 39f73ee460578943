/*
 * Settings screen that sends taps to the auto-unlock list, privacy and terms web pages, an update
 * check, cache clearing or account deletion. initView measures the cache folders and shows their
 * total size. The clear action deletes those same folders, so it relies on initView having set
 * internalCacheDir and externalCacheDir. getDiskCacheDir is a static helper that builds a cache
 * path ending in BOOK_SOURCE_PATH, and no presenter is created.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;

import app.setup.UpdateChecker;
import app.mvp.view.Presenter;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.zalratec.app.base.config.ApiConfig;
import app.common.lib.base.util.CacheUtils;
import com.zalratec.app.base.util.NavigationUtils;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class SettingDeerUIActivity extends BaseMvpActivity<Presenter> {

    @BindView(R.id.tv_now_version)
    public TextView tvNowVersion;
    @BindView(R.id.tv_cache)
    public TextView tvCache;

    @BindView(R.id.tv_delete_account)
    public TextView tvDeleteAccount;

    /**
     * Built in initView from fixed path templates with the package name filled in, and read again
     * when the clear row is tapped.
     */
    public File internalCacheDir;
    public File externalCacheDir;

    /**
     * Byte counts measured in initView.
     */
    public long internalCacheSize;
    public long externalCacheSize;
    public long bookCacheSize;


    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_setting);
    }

    @OnClick({R.id.ll_auto_unlock, R.id.ll_privacy_policy, R.id.ll_terms_of_service, R.id.ll_version_upgrade, R.id.tv_clear, R.id.tv_delete_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_auto_unlock:
                AukListDeerUIActivity.start(this);
                break;

            case R.id.ll_privacy_policy:
                // The policy and terms pages are routes after '#' appended to ApiConfig.webUrl.
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/privacyPolicy");
                break;

            case R.id.ll_terms_of_service:
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/termsOfService");
                break;

            case R.id.ll_version_upgrade:
                UpdateChecker.getInstance().checkUpdateFromMenu();
                break;
            case R.id.tv_clear:
                // Clearing deletes both fixed cache dirs and the disk cache path, then runs the
                // CleanUtils calls and AppCache.clearAll.
                CacheUtils.getInstance().deleteFileOrDir(externalCacheDir.toString(), true);
                CacheUtils.getInstance().deleteFileOrDir(internalCacheDir.toString(), true);
                CacheUtils.getInstance().deleteFileOrDir(CacheUtils.getInstance().getDiskCachePath(Utils.getApp()), true);
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanCustomDir(CacheUtils.getInstance().getDiskCachePath(Utils.getApp()));
                CacheUtils.getInstance().clearAll(Utils.getApp());
                // The label is set to fixed text rather than measuring the folders again.
                tvCache.setText("0.00M");
                break;

            case R.id.tv_delete_account:
                Intent intent = new Intent(SettingDeerUIActivity.this, DltAccUIDeerActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        super.initView();
        // The version label is fixed text, not read from the package.
        tvNowVersion.setText("Version2.0.0");
        CacheDiskStaticUtils.getCacheSize();
        CacheDiskUtils.getInstance().getCacheSize();
        CacheMemoryStaticUtils.getCacheCount();
        CacheMemoryUtils.getInstance().getCacheCount();

        // For a package named a.b this gives /sdcard/Android/data/a.b/cache, and the next line
        // gives /data/data/a.b/cache.
        externalCacheDir = new File("/sdcard/Android/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        internalCacheDir = new File("/data/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));

        externalCacheSize = CacheUtils.getInstance().getFolderSize(externalCacheDir);
        internalCacheSize = CacheUtils.getInstance().getFolderSize(internalCacheDir);
        // The total shown adds the book and internal sizes only, so externalCacheSize is not
        // counted. For 1,048,576 and 524,288 bytes the total is 1,572,864 bytes, which
        // formatFileSize turns into the label text.
        bookCacheSize = CacheUtils.getInstance().getFolderSize(new File(CacheUtils.getInstance().getDiskCachePath(Utils.getApp())));

        String externalSizeText = "sss totalSizeOfFilesInDir1: " + CacheUtils.getInstance().formatFileSize(externalCacheSize);
        String internalSizeText = "sss imageCache: " + CacheUtils.getInstance().formatFileSize(internalCacheSize);
        String bookSizeText = "sss bookCacheSize: " + CacheUtils.getInstance().formatFileSize(bookCacheSize);

        // 计算总大小
        long totalCacheSize = bookCacheSize + internalCacheSize;

        // 更新UI显示
        tvCache.setText(CacheUtils.getInstance().formatFileSize(totalCacheSize));
    }

    @Override
    public Presenter createPresenter() {
        // Returns null; no presenter is created for this screen.
        return null;
    }


    /**
     * Subfolder name that getDiskCacheDir appends to the cache path.
     */
    public static final String BOOK_SOURCE_PATH = "encrypt-files";
    /**
     * Prefers the external cache dir when storage is mounted, then the internal cache dir if it
     * exists; e.g. /x/cache gives /x/cache/encrypt-files. If neither is found, cachePath stays
     * null and string concatenation gives "null/encrypt-files".
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        return cachePath + File.separator + BOOK_SOURCE_PATH;
    }
}
