package com.obmevel.jswebview.web;

/**
 * Web相关的事件表示
 */
public interface WebTag {
}
