/*
 * Orders album entries for display: the "all" bucket, then a folder named Camera, then
 * Screenshots, then every other folder by locale collation of its trimmed, lower-cased name. The
 * raw compare method casts both arguments and delegates to compareAlbums.
 */
package com.obmevel.camera.setting.photopick;

import java.text.Collator;
import java.util.Comparator;

/**
 * Raw Comparator over AlbumInfo. The bucket id "all" sorts first whichever side it is on.
 */
class AlbumComparator implements Comparator {
    @Override
    public int compare(Object object, Object object1) {
        return compareAlbums((AlbumInfo)object, (AlbumInfo)object1);
    }


    public int compareAlbums(AlbumInfo o1, AlbumInfo o2) {
        if (o1.bucketId.equals("all")) {
            return -2;
        }
        if (o2.bucketId.equals("all")) {
            return 2;
        }
        // Folder checks trim the names and ignore case, so " camera " ranks before "Screenshots",
        // which ranks before "Albums".
        if (o1.folder.trim().equalsIgnoreCase("Camera")) {
            return -1;
        }
        if (o2.folder.trim().equalsIgnoreCase("Camera")) {
            return 1;
        }
        if (o1.folder.trim().equalsIgnoreCase("Screenshots")) {
            return -1;
        }
        if (o2.folder.trim().equalsIgnoreCase("Screenshots")) {
            return 1;
        }
        Collator collator = Collator.getInstance();
        return collator.getCollationKey(o1.folder.trim().toLowerCase()).compareTo(
                collator.getCollationKey(o2.folder.trim().toLowerCase()));
    }
}
