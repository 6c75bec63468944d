/*
 * Package-private ResultCallback of String that declares no members of its own.
 */
package com.obmevel.jswebview.business.event;

import com.obmevel.jswebview.business.listener.ResultCallback;

class ResultCallbackStub implements ResultCallback<String> {

}
