/*
 * Empty type that marks presenters driving the camera filter selector.
 */
package com.obmevel.camera.main.camera.filter;

public interface FilterPresenter {
}
