/*
 * Wraps Glide image loading in static helpers, each choosing a shape, fallback image and caching
 * setup for one use. Each helper builds RequestOptions and starts a request with
 * Glide.with(context). The model is a String, resource id, byte array, URL or any other object,
 * and the result goes into the given ImageView. The avatar and chat helpers cache in memory and on
 * disk, skip animations and show a thumbnail first; the simpler helpers keep Glide's defaults.
 * Loading is asynchronous, so every method returns before the image appears.
 */
package com.fenrorex.platecommon.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrorex.platecommon.R;

import java.net.MalformedURLException;
import java.net.URL;

public class GlideUtil {
    //*************************************加载图片*************************************//
    public static void loadChatAvatarImage(Context context, String t, ImageView img) {
        // CircleCrop cuts the image into a circle. The same default avatar serves as placeholder
        // and error image, so a failed load looks the same as one still in progress.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.mipmap.img_chat_send_default_avatar)
                .placeholder(R.mipmap.img_chat_send_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // thumbnail(0.1f) first shows a copy at a tenth of the target size, then replaces it with
        // the full image.
        Glide.with(context).load(t)
                .thumbnail(0.1f)
                .apply(options).into(img);
    }

    public static void loadCornerImage(Context context, String t, ImageView img) {
        // Uses a 20 px corner radius with the small default avatar as placeholder and error image.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(20))
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.mipmap.common_img_default_avatar)
                .placeholder(R.mipmap.common_img_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(t)
                .thumbnail(0.1f)
                .apply(options).into(img);
    }
    /**
     * Same pipeline as the String loadCornerImage, but with a 30 px radius and the larger default
     * avatar.
     */
    public static void loadCornerImages(Context context, String t, ImageView img) {
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(30))
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.mipmap.common_img_default_avatar_big)
                .placeholder(R.mipmap.common_img_default_avatar_big)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(t)
                .thumbnail(0.1f)
                .apply(options).into(img);
    }

    /**
     * The caller passes the radius in pixels. RoundedCorners requires it to be greater than 0, so
     * 0 or a negative value throws IllegalArgumentException.
     */
    public static void loadWithCornerImage(Context context, String t, ImageView img, int radius) {
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(radius))
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.mipmap.ic_chat_image_place)
                .placeholder(R.mipmap.ic_chat_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(t)
                .thumbnail(0.1f)
                .apply(options).into(img);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param resourceId
     * @param img
     */
    public static void loadCornerImage(Context context, int resourceId, ImageView img) {
        // Local resource with a 5 px radius and no placeholder or error image; caching stays at
        // Glide's defaults.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(5));
        Glide.with(context).load(resourceId).apply(options).into(img);
    }

    /**
     * description:加载一般图片
     *
     * @param context 上下文
     * @param t       图片源
     * @param img     ImageView 装在对象
     */
    public static void loadCornerImage(Context context, Object t, ImageView img) {
        // Overload resolution sends a String argument to the String version, so this one runs only
        // for other static types such as Uri or File. It rounds corners by just 2 px and falls
        // back to the launcher icon.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .transform(new RoundedCorners(2));

        Glide.with(context).load(t)
                .apply(options).into(img);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param t       加载的资源
     * @param img
     * @param errorId 加载时显示的占位图片
     */
    public static void loadCornerImage(Context context, String t, ImageView img, int errorId) {
        // errorId is applied only as the placeholder. With no error drawable set, Glide keeps
        // showing it when the load fails.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(5))
                .placeholder(errorId);
        Glide.with(context).load(t).apply(options).into(img);
    }


    /**
     * 加载圆形图片
     *
     * @param context
     * @param t
     * @param img
     * @param errorId 加载时显示的占位图片
     */
    public static void loadCircleImage(Context context, String t, ImageView img, int errorId) {
        // Same as the overload above but with CircleCrop; again errorId is only the placeholder.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .placeholder(errorId);

        Glide.with(context).load(t)
                .apply(options).into(img);
    }

    /**
     * 按URL加载图片
     *
     * @param context
     * @param pic     URL 图片地址
     * @param img
     */
    public static void loadImageFromURL(Context context, String pic, ImageView img) {
        URL url;
        try {
            // new URL throws MalformedURLException for a string with no known protocol, such as a
            // bare file path. The exception is only printed, and the ImageView is left untouched.
            url = new URL(pic);
            // override(94, 92) fixes the decoded size in pixels, whatever the ImageView's own size
            // is.
            RequestOptions options = new RequestOptions()
                    .override(94, 92);
            Glide.with(context).load(url)
                    .apply(options).into(img);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载图片
     *
     * @param context
     * @param t
     * @param img
     */

    public static void loadImage(Context context, String t, ImageView img) {
        // Bare load with Glide's defaults: no placeholder, transform or thumbnail.
        Glide.with(context).load(t).into(img);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resourceId 资源ID
     * @param img
     */

    public static void loadImage(Context context, int resourceId, ImageView img) {
        // Resource id load that shows a tenth-size thumbnail first; no placeholder or error image.
        Glide.with(context).load(resourceId).thumbnail(0.1f).into(img);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param icon    图片文件
     * @param img
     */

    public static void loadImage(Context context, byte[] icon, ImageView img) {

        // Takes encoded image bytes, which Glide decodes as it would a file.
        Glide.with(context).load(icon).into(img);
    }


    /**
     * 加载图片
     *
     * @param context
     * @param t
     * @param img
     * @param errorId errorId : 加载默认显示
     */
    public static void loadImage(Context context, String t, ImageView img, int errorId) {
        // errorId is used only as the placeholder, as in loadCornerImage, and a thumbnail is shown
        // before the full image.
        RequestOptions options = new RequestOptions()
                .placeholder(errorId);
        Glide.with(context).load(t).thumbnail(0.1f).apply(options).into(img);
    }

    public static void loadChatImage(Context context, String t, ImageView img) {
        // Chat images keep their own shape, with no transform, and are cached in memory and on
        // disk. There is no error image, so a failed load leaves the placeholder in place.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_chat_image_place);
        Glide.with(context).load(t)
                .thumbnail(0.1f)
                .apply(options).into(img);
    }

}
