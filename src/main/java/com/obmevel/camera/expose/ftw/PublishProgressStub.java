/*
 * Empty class with no fields or methods in the shown code.
 */
package com.obmevel.camera.expose.ftw;

public class PublishProgressStub {
}
