/*
 * Implements ExposeCallback with empty methods, so every report is discarded.
 */
package com.obmevel.camera.expose;

import android.os.Bundle;

public class NoOpExposeCallback implements ExposeCallback{

	@Override
	public void onProgress(int progress) {
		
	}

	@Override
	public void onStatus(int status, Bundle extras) {
		
	}
	
}
