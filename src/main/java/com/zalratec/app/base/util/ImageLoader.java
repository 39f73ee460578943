package com.zalratec.app.base.util;

import android.content.Context;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalberen.fiction.R;

import com.zalratec.app.base.config.ApiConfig;

/**
 * Glide图片加载工具类
 * <p>
 * 封装常用的图片加载方法，统一图片加载参数
 * </p>
 */
public class ImageLoader {

    /**
     * 加载页面背景图片
     *
     * @param context 上下文
     * @param view 目标视图
     * @param url 图片URL或路径
     * @param defaultRes 默认图资源ID
     */
    public static void loadBackground(Context context, View view, String url, int defaultRes) {
        // A View background takes a Drawable, so the bitmap arrives in a callback and is wrapped
        // in a BitmapDrawable rather than loaded with into(). defaultRes is passed through to
        // BitmapLoader.loadBitmap. url must be non-null, because startsWith is called on it.
        BitmapLoader.loadBitmap(context, url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url, resource -> {
            view.setBackground(new BitmapDrawable(resource));
        }, defaultRes);
    }

    /**
     * 加载头像
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 头像URL
     */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        // The url is used as given, with no baseUrl prefix, so callers must pass a full address.
        // CircleCrop, applied through bitmapTransform, crops the avatar to a circle, and the
        // default avatar shows both while loading and on failure.
        Glide.with(context).asBitmap().load(url)
                .placeholder(R.drawable.dranonex_ic_default_avatar)
                .error(R.drawable.dranonex_ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 图片URL或路径
     * @param defaultRes 默认图资源ID
     */
    public static void loadImage(Context context, ImageView imageView, String url, int defaultRes) {
        // Uses Glide's default disk caching and no transformation. defaultRes serves as both the
        // placeholder and the error image.
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }

    /**
     * 加载书籍封面图片
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 图片URL或路径
     */
    public static void loadCover(Context context, ImageView imageView, String url) {
        // DiskCacheStrategy.ALL caches both the downloaded data and the center-cropped result, so
        // showing the cover again at the same size skips the download and the crop. The
        // MultiTransformation here holds a single CenterCrop.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop()))
                .placeholder(R.drawable.dranonex_cover_default)
                .error(R.drawable.dranonex_cover_default);
        
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载首页广告图片
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 图片URL或路径
     */
    public static void loadHomeAd(Context context, ImageView imageView, String url) {
        // Follows the same address rule as loadImage, with the home ad default image as both
        // placeholder and error image.
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url)
                .placeholder(R.drawable.dranonex_ic_home_ad_default)
                .error(R.drawable.dranonex_ic_home_ad_default)
                .into(imageView);
    }
    
    /**
     * 加载普通图片（无圆角处理）
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 图片URL或路径
     */
    public static void loadPlainImage(Context context, ImageView imageView, String url) {
        // Caches with ALL but sets no placeholder, error image or transformation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * 加载书籍封面图片（自定义圆角）
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 图片URL或路径
     * @param radiusPx 圆角半径（像素）
     */
    public static void loadCoverRounded(Context context, ImageView imageView, String url, int radiusPx) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image. radiusPx is in pixels, so a dp value must be converted by the caller first.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radiusPx)))
                .placeholder(R.drawable.dranonex_cover_default)
                .error(R.drawable.dranonex_cover_default);
        
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * 加载书籍封面图片（自定义圆角）
     *
     * @param context 上下文
     * @param imageView 目标视图
     * @param url 图片URL或路径
     * @param radiusPx 圆角半径（像素）
     */
    public static void loadCoverWithRadius(Context context, ImageView imageView, String url, int radiusPx) {
        // Builds exactly the same request as loadCoverRounded.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radiusPx)))
                .placeholder(R.drawable.dranonex_cover_default)
                .error(R.drawable.dranonex_cover_default);
        
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url)
                .apply(options)
                .into(imageView);
    }
}
