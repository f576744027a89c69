/*
 * Wraps the Universal Image Loader singleton. init gives it a default configuration built on the
 * application context, and loadImage hands url and view to displayImage, with or without an
 * ImageLoadListener for callbacks. init must come before any load.
 */
package com.lorsavan.support.img;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images from urls into views through Universal Image Loader.
 */
public class ImageLoader {

    public static void init(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // This guard makes repeated init calls, for example one from each screen, do nothing.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView, ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, listener);
    }
}
