package com.duowan.c4.api.proxy;

import com.duowan.c4.WebBackForwardList;

/*
 * A list of WebHistoryItems that represent the back/forward list
 */
public abstract class C4WebBackForwardList extends WebBackForwardList {
}
