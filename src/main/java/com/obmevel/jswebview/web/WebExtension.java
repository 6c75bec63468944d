package com.obmevel.jswebview.web;

/**
 * function :     扩展的接口
 */
public interface WebExtension {
}
