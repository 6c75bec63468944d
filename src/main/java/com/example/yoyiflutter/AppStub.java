/*
 * Declares an empty final class with no members.
 */
package com.example.yoyiflutter;

public final class AppStub {
}
