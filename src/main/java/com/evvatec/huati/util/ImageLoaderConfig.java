/*
 * Sets up the shared Universal Image Loader once, with a small memory cache, a disk cache folder
 * and three loader threads, and supplies display options that use the launcher icon as
 * placeholder. getImageLoader is the entry point, since it is what initializes the library
 * singleton with the configuration built here.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evvatec.huati.activity.R;

import java.io.File;

public class ImageLoaderConfig {
    private static ImageLoader imageLoader;

    private static ImageLoaderConfiguration buildLoaderConfig(Context context) {
        // The disk cache lives in the huati/cache folder that StorageUtils picks for this context.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "huati/cache");
        // Sizes: 2 * 1024 * 1024 is 2,097,152 bytes of memory cache; 20 * 1024 * 1024 is 20 MiB
        // and 100 files for disk; images decoded for memory are capped at 480 by 800 pixels.
        return new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .diskCacheSize(20 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context))
                .imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
    }

    public static DisplayImageOptions buildDisplayOptions() {
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory at the cost of
        // alpha; the launcher icon stands in while loading, for an empty URI and on failure.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
                .build();
    }

    public synchronized static ImageLoader getImageLoader(Context context) {
        // Synchronized so two threads cannot both initialize; the Context of the first call is the
        // one the configuration is built from.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(buildLoaderConfig(context));
        }
        return imageLoader;
    }
}
