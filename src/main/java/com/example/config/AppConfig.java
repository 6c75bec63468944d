/*
 * Declares an empty final class with no members.
 */
package com.example.config;

public final class AppConfig {
}
