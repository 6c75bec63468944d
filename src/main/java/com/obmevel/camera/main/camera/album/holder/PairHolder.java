/*
 * Mutable pair of ints, rank and size, both set by the constructor.
 */
package com.obmevel.camera.main.camera.album.holder;

public class PairHolder {
    public int rank = 0;
    public int size;

    public PairHolder(int rank, int size) {
        this.size = size;
        this.rank = rank;
    }
}
