/*
 * Rounds the four corners of a bitmap with separate radii through Glide's TransformationUtils, and
 * lets Glide treat two instances with the same radii as the same transformation. equals and
 * hashCode compare only the four ints. updateDiskCacheKey writes a fixed class tag followed by the
 * radii, so a different set of radii gives a different disk cache entry.
 */
package com.game.new3699game.view.adapter.entity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds each corner of an icon by its own radius in px (top-left,
 * top-right, bottom-right, bottom-left).
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * A fixed tag written first into the disk cache key, so this transformation's keys stay apart
     * from those of other transformations that write similar bytes.
     */
    private static final byte[] ID = "com.game.new3699game.RoundedCornersTransformation".getBytes(StandardCharsets.UTF_8);
    private final int topLeft, topRight, bottomRight, bottomLeft;

    public RoundedCornersTransformation(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not passed on; the radii are applied to the bitmap as it
        // arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) return false;
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return topLeft == other.topLeft && topRight == other.topRight && bottomRight == other.bottomRight && bottomLeft == other.bottomLeft;
    }

    @Override
    public int hashCode() {
        // Folds the radii in the same order equals compares them. For example, radii 8, 8, 0, 0
        // give ((8*31+8)*31+0)*31+0 = 246016.
        return ((topLeft * 31 + topRight) * 31 + bottomRight) * 31 + bottomLeft;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Sixteen bytes hold the four radii as 4-byte big-endian ints (ByteBuffer's default
        // order), in equals' corner order, so instances that equals tells apart also get different
        // disk keys.
        messageDigest.update(ByteBuffer.allocate(16).putInt(topLeft).putInt(topRight).putInt(bottomRight).putInt(bottomLeft).array());
    }
}
