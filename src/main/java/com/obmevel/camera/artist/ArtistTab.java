/*
 * Mutable tab descriptor with public fields; the four-argument constructor copies each argument,
 * while the empty one leaves the defaults.
 */
package com.obmevel.camera.artist;

public class ArtistTab {

    public int id;
    public String title;
    public int type;
    public String description;


    public ArtistTab() {
    }

    public ArtistTab(int id, String title, int type, String description) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.description = description;
    }
}
