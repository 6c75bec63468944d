/*
 * Declares the cookie manager operations as a mojo interface, with one callback type for each
 * method that replies. addCookieChangeListener, addUrlCookieChangeListener and bindRequest take no
 * callback. Its manager comes from CookieManager_Internal.MANAGER.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.url.mojom.Url;

public interface CookieManager extends Interface {

    static final Manager<CookieManager, CookieManager.Proxy> manager =
            CookieManager_Internal.MANAGER;


    /**
     * The reply types fix what each callback receives: a Boolean for setCanonicalCookie, an
     * Integer for deleteCookies, nothing for flushCookieStore, and CanonicalCookie arrays for
     * getCookieList and getAllCookies.
     */
    public interface SetCanonicalCookieResponse extends Callbacks.Callback1<Boolean> {}



    public interface DeleteCookiesResponse extends Callbacks.Callback1<Integer> {}



    public interface FlushCookieStoreResponse extends Callbacks.Callback0 {}



    public interface GetCookieListResponse extends Callbacks.Callback1<CanonicalCookie[]> {}



    public interface GetAllCookiesResponse extends Callbacks.Callback1<CanonicalCookie[]> {}





    void setCanonicalCookie(CanonicalCookie cookie, boolean secure_source, boolean modify_http_only,
                            SetCanonicalCookieResponse callback);


    void addCookieChangeListener(CookieChangeListener listener);


    void deleteCookies(CookieDeletionFilter filter,
                       DeleteCookiesResponse callback);


    void flushCookieStore(
                          FlushCookieStoreResponse callback);


    void getCookieList(Url url, CookieOptions options,
                       GetCookieListResponse callback);


    void getAllCookies(
                       GetAllCookiesResponse callback);


    /**
     * Unlike addCookieChangeListener, this takes a Url and a String besides the listener.
     */
    void addUrlCookieChangeListener(Url url, String url_last_access,
                                    CookieChangeListener listener);


    void bindRequest(InterfaceRequest<CookieManager> request);


    static interface Proxy extends CookieManager, Interface.Proxy {
    }
}
