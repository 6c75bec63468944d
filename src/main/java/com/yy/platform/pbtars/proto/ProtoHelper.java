/*
 * Empty public class with no fields, constructors or methods of its own.
 */
package com.yy.platform.pbtars.proto;

public class ProtoHelper {
}
