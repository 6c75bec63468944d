package com.obmevel.baseapi.core;

/**
 * 标记Core，既可作为通用的基础类，统一管理类型
 * 
 */
@Deprecated
public interface CoreMarker {
}
