/*
 * Abstract raw-typed ProtoRequest whose no-argument constructor passes id 0 and all nulls upward.
 */
package com.yy.platform.pbtars.request;

import com.google.protobuf.GeneratedMessageLite;

public abstract class LiteRequest<T extends GeneratedMessageLite> extends ProtoRequest {

  protected LiteRequest() {
    super(0, null, null, null, null, null, null);
  }
}
