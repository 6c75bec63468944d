package com.obmevel.jswebview.util;

/**
 * Empty subclass with no members of its own.
 */
final class JsonParser2Type1 extends com.google.gson.reflect.TypeToken {}
