/*
 * Declares CopylessPaste, whose one request, getEntities, is answered through a
 * GetEntitiesResponse callback carrying a WebPage, with MANAGER supplied by
 * CopylessPaste_Internal.
 */
package org.chromium.blink.mojom.document_metadata;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface CopylessPaste extends Interface {
    Manager<CopylessPaste, CopylessPaste.Proxy> MANAGER = CopylessPaste_Internal.MANAGER;

    void getEntities(GetEntitiesResponse callback);

    interface GetEntitiesResponse extends Callbacks.Callback1<WebPage> { }

    interface Proxy extends CopylessPaste, Interface.Proxy { }
}
