// Stand-in for the Chromium runtime's org.chromium.base.ApkAssets (shrunk a(..) registers the asset opener the
// native loader asks for files). No native loader here: the opener is only kept.
package org.chromium.base;

public final class ApkAssets {
    /** Opens a named asset as {fd, offset, length}, or null. */
    public interface AssetOpener {
        long[] open(String assetName);
    }

    private static volatile AssetOpener opener;

    private ApkAssets() {
    }

    public static void a(AssetOpener assetOpener) {
        opener = assetOpener;
    }

    public static long[] open(String assetName) {
        AssetOpener current = opener;
        return current == null ? null : current.open(assetName);
    }
}
