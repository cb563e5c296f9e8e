/*
 * Rounds a bitmap's corners for Glide, with the radius fixed in pixels when the transform is
 * built. The same radius feeds the disk cache key, equals and hashCode, so Glide treats two
 * transforms with equal radius as one.
 */
package com.melranix.app.common.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners by the given dp; Glide's TransformationUtils does the drawing.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int mRadius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels with the screen density and rounds the result: 8 dp at density
        // 2.75 gives 22 px.
        mRadius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key has to change with the radius, or a picture cached at one radius would be served
        // for another.
        messageDigest.update(("GlideRoundTransform" + mRadius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Hashes the same string the cache key uses, so equal radii give equal hashes, as equals
        // requires.
        return ("GlideRoundTransform" + mRadius).hashCode();
    }
}
