/*
 * Loads URL images into an ImageView through Glide, resized to fixed pixel dimensions, with an
 * optional rounded-corner variant.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {

        Glide.with(context)
                .load(url)
                .override(width,height)
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int width,int height,int radius) {

        // bitmapTransform makes RoundedCorners, with its radius in pixels, the request's
        // transformation, so the corners are cut on the bitmap after override sizes it to width by
        // height.
        RequestOptions options = RequestOptions

                .bitmapTransform(new RoundedCorners(radius)); // 设置圆角半径

        Glide.with(context)
                .load(url)
                .override(width,height)
                .apply(options)
                .into(imageView);
    }
}
