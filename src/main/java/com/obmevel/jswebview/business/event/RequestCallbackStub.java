/*
 * Package-private RequestCallback implementation that adds no members of its own.
 */
package com.obmevel.jswebview.business.event;

import com.obmevel.jswebview.business.listener.RequestCallback;

class RequestCallbackStub implements RequestCallback {

}
