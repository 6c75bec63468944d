/*
 * Joins the typed marker and the HTTP progress, error and response listener interfaces into one
 * type.
 */
package com.obmevel.camera.main.expression;

import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;

public interface ExpressionDownloadListener extends TypedCallback, ProgressListener, ResponseErrorListener, ResponseListener {
}
