// Stand-in for the C4 Chromium engine's com.duowan.c4.JsPromptResult: the answer to a page's prompt.
package com.duowan.c4;

public class JsPromptResult extends JsResult {
    private String value;

    public void confirm(String value) { this.value = value; confirm(); }
    public String getValue() { return value; }
}
