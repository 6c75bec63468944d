/*
 * Glide decoder that turns encoded image bytes held in a ByteBuffer into a BitmapDrawable. handles
 * accepts any buffer with bytes left. decode copies those bytes and decodes them at full size with
 * BitmapFactory, ignoring the requested width and height. It wraps the bitmap in a resource that
 * reports its byte count.
 */
package com.obmevel.basesdk.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import java.nio.ByteBuffer;

/**
 * Glide decoder of encoded images held in a ByteBuffer into drawables (prepended to Glide's
 * registry at start-up).
 */
public class ByteBufferDrawableFactory implements ResourceDecoder<ByteBuffer, Drawable> {

    private final Context context;

    public ByteBufferDrawableFactory(Context context) {
        // Only the application context is held, so the decoder keeps no activity alive; it
        // supplies the Resources for the drawable.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        return source.remaining() > 0;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) {
        // duplicate() shares the bytes but has its own position, so reading leaves the caller's
        // buffer unconsumed.
        ByteBuffer buffer = source.duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            // Returning null tells Glide that this decoder could not decode the bytes.
            return null;
        }
        // The byte count is taken once from the bitmap; Glide's cache weighs the resource by
        // getSize.
        final int size = bitmap.getByteCount();
        return new DrawableResource<Drawable>(new BitmapDrawable(context.getResources(), bitmap)) {
            @NonNull
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                return size;
            }

            @Override
            public void recycle() {
            }
        };
    }
}
