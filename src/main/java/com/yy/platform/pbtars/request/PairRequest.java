/*
 * Abstract BaseRequest typed on two protobuf-lite messages, constructed with id 0 and every other
 * argument null.
 */
package com.yy.platform.pbtars.request;

import com.google.protobuf.GeneratedMessageLite;

public abstract class PairRequest<T extends GeneratedMessageLite, R extends GeneratedMessageLite> extends
  BaseRequest<T, R> {

  protected PairRequest() {
    super(0, null, null, null, null, null);
  }
}
