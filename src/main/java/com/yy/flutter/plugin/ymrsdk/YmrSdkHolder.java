/*
 * Declares an empty final class with no fields or methods.
 */
package com.yy.flutter.plugin.ymrsdk;

public final class YmrSdkHolder {
}
