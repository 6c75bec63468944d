// Stand-in for the C4 Chromium engine's com.duowan.c4.JsResult: the answer to a page's alert or confirm.
package com.duowan.c4;

public class JsResult {
    private Boolean confirmed;

    public void confirm() { confirmed = Boolean.TRUE; }
    public void cancel() { confirmed = Boolean.FALSE; }
    public Boolean getResult() { return confirmed; }
}
