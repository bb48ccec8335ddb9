package com.evvatec.huati.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.evvatec.huati.activity.R;

import java.io.File;

public class ImageLoaderConfig {
    private static d_2 imageLoader;

    private static e_2 buildLoaderConfig(Context context) {
        File cacheDir = com.c.a.c.g.b(context, "huati/cache");
        // The two byte-style sizes work out to 2 * 1024 * 1024 = 2,097,152 and 20 * 1024 * 1024 =
        // 20,971,520.
        return new e_2.a_2(context)
                .a(480, 800)
                .a(3)
                .b(4)
                .a(com.c.a.b.a.g.FIFO)
                .a()
                .a(new com.c.a.a.b.a.f(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .d(13)
                .b(new com.c.a.a.a.a.c(cacheDir))
                .f(20 * 1024 * 1024)
                .h(100)
                .b(new com.c.a.a.a.b.b())
                .b(new com.c.a.a.a.b.c())
                .a(new com.c.a.b.d.a_2(context))
                .a(new com.c.a.b.b.a_2(false))
                .a(c_2.t())
                .c();
    }

    /**
     * Bitmaps decode as RGB_565, which uses two bytes per pixel and keeps no alpha channel, so
     * transparent images lose their transparency.
     */
    public static c_2 buildDisplayOptions() {
        return new c_2.a_2()
                .b(R.drawable.ic_launcher)
                .c(R.drawable.ic_launcher)
                .d(R.drawable.ic_launcher)
                .b(true)
                .d(true)
                .a(com.c.a.b.a.d.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565)
                .a(true)
                .a(new com.c.a.b.c.c(20))
                .a(new com.c.a.b.c.b(100))
                .d();
    }

    /**
     * Synchronized so that concurrent first calls create and configure a single instance only
     * once. Only the first caller's context is used for the configuration; contexts passed in
     * later calls are ignored.
     */
    public synchronized static d_2 getImageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = d_2.a();
            imageLoader.a(buildLoaderConfig(context));
        }
        return imageLoader;
    }
}
