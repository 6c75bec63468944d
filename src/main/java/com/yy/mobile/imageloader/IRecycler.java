package com.yy.mobile.imageloader;

import com.yy.mobile.image.RecycleImageView;

/** Drops a view's picture to free memory (recycle) and loads it again (recovery). */
public interface IRecycler {
    /**
     * Both calls return a boolean; BigPicRecycler ignores the results.
     */
    boolean recycle(RecycleImageView imageView);

    boolean recovery(RecycleImageView imageView);
}
