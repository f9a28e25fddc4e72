/*
 * Wraps Glide 3 image loading for ImageViews. Static loadImage and loadAvatar variants suit data
 * binding, instance methods are reached through a lazily created singleton, and three
 * BitmapTransformations handle rounded corners, circular avatars and rotation. Sizes and radii
 * arrive in dp and go through DensityUtils.dp2px before reaching Glide. Each request passes the
 * view's context, or the given one, to Glide.with, so the request's lifetime follows that context.
 * Each transformation's getId feeds Glide's cache key, so the id must change whenever the output
 * would.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.jalvevel.med.R;

/**
 * 图片加载（Glide 3）。静态方法供数据绑定使用，尺寸和圆角的单位都是 dp。
 */
public class ImageLoader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImageLoader instance;

    private final MemoryCache memoryCache = new MemoryCache();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- 静态加载（绑定适配）

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).crossFade().into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        // The same drawable serves as both the placeholder and the error image.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .crossFade().into(imageView);
    }

    /**
     * 居中裁剪后切圆角
     */
    public static void loadImage(ImageView imageView, String url, int radiusDp) {
        Context context = imageView.getContext();
        // CenterCrop runs first, so the rounded transform receives a bitmap already cropped to the
        // target size.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundedCornersTransform(context, radiusDp))
                .crossFade().into(imageView);
    }

    /**
     * 按给定宽高（dp）加载
     */
    public static void loadImage(ImageView imageView, String url, int widthDp, int heightDp) {
        Context context = imageView.getContext();
        // override asks Glide for exactly the converted pixel size rather than the view's measured
        // size; centerCrop then fills that box.
        Glide.with(context).load(url)
                .override(DensityUtils.dp2px(context, widthDp), DensityUtils.dp2px(context, heightDp))
                .centerCrop().crossFade().into(imageView);
    }

    /**
     * 按给定宽高（dp）加载，居中裁剪后切圆角
     */
    public static void loadImage(ImageView imageView, String url, int widthDp, int heightDp, int radiusDp) {
        Context context = imageView.getContext();
        // transform replaces the centerCrop shortcut, so CenterCrop is passed explicitly ahead of
        // the rounding.
        Glide.with(context).load(url)
                .override(DensityUtils.dp2px(context, widthDp), DensityUtils.dp2px(context, heightDp))
                .transform(new CenterCrop(context), new RoundedCornersTransform(context, radiusDp))
                .crossFade().into(imageView);
    }

    /**
     * 正方形（边长 sizeDp）圆角图
     */
    public static void loadScaledImage(ImageView imageView, String url, int sizeDp, int radiusDp) {
        loadImage(imageView, url, sizeDp, sizeDp, radiusDp);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(ImageView imageView, String url) {
        Context context = imageView.getContext();
        // bitmapTransform applies only the circular crop, without Glide's default fit in front of
        // it.
        Glide.with(context).load(url).bitmapTransform(new AvatarTransformation(context))
                .placeholder(R.drawable.discover_home_item_avatar).crossFade().into(imageView);
    }

    /**
     * 圆形头像，边长 sizeDp
     */
    public static void loadAvatar(ImageView imageView, String url, int sizeDp) {
        Context context = imageView.getContext();
        // The size is converted once and used for both sides, so the decode is square before the
        // circle is cut.
        int size = DensityUtils.dp2px(context, sizeDp);
        Glide.with(context).load(url).bitmapTransform(new AvatarTransformation(context))
                .override(size, size)
                .placeholder(R.drawable.discover_home_item_avatar).crossFade().into(imageView);
    }

    // ---------------------------------------------------------------- 实例方法

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    /**
     * placeholderResId 同时用作加载失败时的图；listener 可为 null
     */
    public void loadImage(Context context, String url, ImageView imageView, int placeholderResId,
                          RequestListener<String, GlideDrawable> listener) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url)
                .placeholder(placeholderResId).error(placeholderResId).crossFade();
        // The listener is attached only when given; its return value decides whether Glide still
        // sets the image on the view itself.
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(imageView);
    }

    /**
     * 按角度旋转后显示
     */
    public void loadRotatedImage(Context context, String url, ImageView imageView, Float degrees) {
        Glide.with(context).load(url)
                .bitmapTransform(new RotateTransformation(context, degrees == null ? 0f : degrees))
                .into(imageView);
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    /**
     * Glide 的内存缓存
     */
    public static class MemoryCache {

        public void clear() {
            // Drops Glide's in-memory bitmaps through the application context; Glide requires this
            // call on the main thread.
            Glide.get(com.jalvevel.med.JalvevelApplication.getContext()).clearMemory();
        }
    }

    // ---------------------------------------------------------------- 变换

    /**
     * 圆角，半径 radiusDp
     */
    public static class RoundedCornersTransform extends BitmapTransformation {

        /**
         * Radius in pixels, converted from dp once at construction.
         */
        private final float radius;

        public RoundedCornersTransform(Context context, int radiusDp) {
            super(context);
            this.radius = DensityUtils.dp2px(context, radiusDp);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            if (source == null) {
                return null;
            }
            // The output keeps the source size; outWidth and outHeight are not used here.
            int width = source.getWidth();
            int height = source.getHeight();
            // A pooled bitmap of matching size is reused when one is available; otherwise a new
            // one is allocated.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The source is painted through a shader, so drawRoundRect fills the rounded shape
            // with the image and leaves the corners transparent.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The rounded radius is part of the id, so different radii get separate cache entries.
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * 圆形头像：取中间的正方形裁成圆
     */
    public static class AvatarTransformation extends BitmapTransformation {

        public AvatarTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            if (source == null) {
                return null;
            }
            // Crops the centred square. A 300x200 source gives size 200, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // The circle is inscribed in the square, with centre and radius both at size/2.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is constant because the output depends only on the source.
            return getClass().getName();
        }
    }

    private static class RotateTransformation extends BitmapTransformation {

        private final float degrees;

        RotateTransformation(Context context, float degrees) {
            super(context);
            this.degrees = degrees;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            // createBitmap with this matrix sizes the result to the rotated bounds, so 90 degrees
            // swaps width and height; true turns on filtering.
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

        @Override
        public String getId() {
            return getClass().getName() + degrees;
        }
    }
}
