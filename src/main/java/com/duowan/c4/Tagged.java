package com.duowan.c4;

/**
 * Tagging interface
 */
public interface Tagged {
}
