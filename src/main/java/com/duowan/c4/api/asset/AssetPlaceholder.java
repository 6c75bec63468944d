/*
 * Declares an empty public class in the asset package.
 */
package com.duowan.c4.api.asset;

public class AssetPlaceholder {
}
