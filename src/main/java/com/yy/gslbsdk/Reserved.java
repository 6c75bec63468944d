package com.yy.gslbsdk;

// 占位类，无成员
public class Reserved {}
