package com.dorrotec.vkvoicestickers;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vk.sdk.VKSdk;

/**
 * Holds the application context and the image loader for the adapters and fragments, and
 * initialises the VK SDK, which must happen here.
 */
public class Application extends android.app.Application {

    private static Context context;
    private static ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        VKSdk.initialize(context);
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static Context getContext() {
        return context;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
