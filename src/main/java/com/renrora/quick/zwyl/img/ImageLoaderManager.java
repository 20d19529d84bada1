/*
 * Configures the library-wide universal image loader once and offers display and cache-clearing
 * helpers on top of it. getInstance builds the single manager on first use. Its constructor builds
 * the configuration with a disk cache from createDiskCache and initializes the loader. Every
 * displayImage overload funnels into the five-argument one. The getDiaDisplayImageOptions variants
 * build per-call display options that differ in placeholders, scaling and corner rounding.
 */
package com.renrora.quick.zwyl.img;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renrora.quick.zwyl.App;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载管理器
 */
public class ImageLoaderManager {
    ImageLoaderConfiguration config;

    ImageLoader imageLoader;

    private static ImageLoaderManager imageLoaderManager;

    /**
     * Field initializers run before the constructor body, so cacheDir is already set when
     * createDiskCache uses it.
     */
    File cacheDir = StorageUtils.getOwnCacheDirectory(App.getContext(), "imageloader/Cache");

    private ImageLoaderManager() {
        // Settings in effect: 2 097 152 bytes of memory cache, three worker threads at priority 3
        // (NORM_PRIORITY 5 minus 2), newest requests served first, and 5 000 ms connect and 30 000
        // ms read timeouts.
        config = new ImageLoaderConfiguration.Builder(App.getContext())
                // 内存缓存图片的最大宽高
                .memoryCacheExtraOptions(480, 800)
                // 线程池大小和线程优先级
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                // 内存缓存，上限2MB
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                // 设置执行的顺序
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 设置默认的显示配置
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                // 设置返回图片的请求的网络超时时间
                .imageDownloader(new BaseImageDownloader(App.getContext(), 5 * 1000, 30 * 1000))
                // 设置硬盘缓存文件名
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                // 设置硬盘缓存存储的最大值和文件数
                .discCacheSize(100 * 1024 * 1024).discCacheFileCount(1000).discCache(createDiskCache()).build();
        imageLoader = ImageLoader.getInstance();

        // Initializing the shared loader here makes later displayImage calls use this
        // configuration.
        imageLoader.init(config);
    }

    /**
     * Tries an LRU cache capped at 104 857 600 bytes or 1 000 files. If opening it throws
     * IOException, it falls back to an unlimited cache in the same directory.
     */
    private DiskCache createDiskCache() {
        try {
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 100 * 1024 * 1024, 1000);
        } catch (IOException e) {
            return new UnlimitedDiskCache(cacheDir);
        }
    }

    /**
     * Created on the first call, which therefore needs App.getContext() to return a usable
     * context.
     */
    public static ImageLoaderManager getInstance() {
        if (imageLoaderManager == null) {
            imageLoaderManager = new ImageLoaderManager();
        }
        return imageLoaderManager;
    }

    /**
     * Wipes every cached image from both disk and memory.
     */
    public void clearMemoryCache() {
        imageLoader.clearDiskCache();
        imageLoader.clearMemoryCache();
    }

    /**
     * Removes one URI from both caches, so its next display downloads it again.
     */
    public void clearMemoryCache(String uri) {
        MemoryCacheUtils.removeFromCache(uri, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
    }

    /**
     * Drops only the memory copy and stops the view's pending load. The disk copy stays, so a
     * reload can come from disk.
     */
    public void clearMemoryCache(String uri, ImageView imageView) {
        MemoryCacheUtils.removeFromCache(uri, imageLoader.getMemoryCache());
        imageLoader.cancelDisplayTask(imageView);
    }

    /**
     * No placeholders or rounding here, and images may be scaled up to fill the view.
     */
    public void displayImage(String url, ImageView target) {
        displayImage(url, target, getDiaDisplayImageOptions());
    }

    public void displayImage(String url, ImageView target, int defDrawable) {
        // An angle of 0 gives a corner radius of 0, which means square corners.
        displayImage(url, target, getDiaDisplayImageOptions(defDrawable,0));
    }

    public void displayImage(String url, ImageView target, int defDrawable, int angle) {
        displayImage(url, target, getDiaDisplayImageOptions(defDrawable,angle));
    }

    public void displayImage(String url, ImageView target, int defDrawable, int angle, ImageLoadingListener listener) {
        displayImage(url, target, getDiaDisplayImageOptions(defDrawable,angle), listener, null);
    }

    /**
     * Every other displayImage overload ends here; null listeners are passed when none is given.
     */
    public void displayImage(String url, ImageView target, DisplayImageOptions animateFirstListener, ImageLoadingListener listener,
            ImageLoadingProgressListener listener2) {
        imageLoader.displayImage(url, target, animateFirstListener, listener, listener2);
    }

    public void displayImage(String url, ImageView target, DisplayImageOptions animateFirstListener) {
        displayImage(url, target, animateFirstListener, null, null);
    }

    /**
     * One drawable serves as the loading, empty-URI and failure placeholder, and angle is the
     * corner radius in pixels. RGB_565 uses 2 bytes per pixel, so a 480 x 800 bitmap takes 768 000
     * bytes instead of 1 536 000 with ARGB_8888.
     */
    public DisplayImageOptions getDiaDisplayImageOptions(int defDrawable, int angle) {
        return new DisplayImageOptions.Builder()
        // 下载过程中显示的图片
                .showImageOnLoading(defDrawable)
                // url为null或者Empty时显示的图片
                .showImageForEmptyUri(defDrawable)
                // url地址加载失败时显示的图片
                .showImageOnFail(defDrawable)
                // Loaded image will be cached in memory
                .cacheInMemory(true)
                // 缓存到硬盘中
                .cacheOnDisc(true)
                // 若图片可用 添加EXIF头进行处理
                .considerExifParams(true)
                // 缩放有关图像的属性
                .imageScaleType(ImageScaleType.EXACTLY)
                // 图片解码的颜色格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 加载前是否重置ImageAware
                .resetViewBeforeLoading(false)
                // bitmap显示器
                .displayer(new RoundedBitmapDisplayer(angle))
                .build();

    }

    /**
     * Same as the two-argument version but with no placeholder images.
     */
    public DisplayImageOptions getDiaDisplayImageOptions(int angle) {
        return new DisplayImageOptions.Builder()
                // Loaded image will be cached in memory
                .cacheInMemory(true)
                // 缓存到硬盘中
                .cacheOnDisc(true)
                // 若图片可用 添加EXIF头进行处理
                .considerExifParams(true)
                // 缩放有关图像的属性
                .imageScaleType(ImageScaleType.EXACTLY)
                // 图片解码的颜色格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 加载前是否重置ImageAware
                .resetViewBeforeLoading(false)
                // bitmap显示器
                .displayer(new RoundedBitmapDisplayer(angle))
                .build();

    }
    
    
    /**
     * Uses EXACTLY_STRETCHED, which may also enlarge an image to the target size. It keeps the
     * default displayer, so corners stay square.
     */
    public DisplayImageOptions getDiaDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                // Loaded image will be cached in memory
                .cacheInMemory(true)
                // 缓存到硬盘中
                .cacheOnDisc(true)
                // 若图片可用 添加EXIF头进行处理
                .considerExifParams(true)
                // 缩放有关图像的属性
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                // 图片解码的颜色格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 加载前是否重置ImageAware
                .resetViewBeforeLoading(false)
                .build();

    }
}
