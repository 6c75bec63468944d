package com.obmevel.baseapi;

/**
 * 基础API门面类
 * <p>
 * 根据模块划分，声明该模块的API接口
 * - 该类为门面类，禁止添加实现代码
 * - 仅作为类型声明使用</p>
 */
public final class BaseApi {
}
