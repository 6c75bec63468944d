/*
 * Talks to the JavaScript bridge as a page does. openPage loads a page through WebPageTest and
 * takes the object registered as AndroidJSInterfaceV2 from the shadow web view; each test then
 * calls invoke with a module, a method, JSON parameter text and a callback id. Answers come two
 * ways: the return value of invoke, and a script the web view loads once the main looper runs,
 * which answerTo reads from the shadow's last loaded URL. The router is destroyed after each test
 * so the next openPage starts fresh.
 */
package com.obmevel.jswebview.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.jswebview.R;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 48: the page's JavaScript calls AndroidJSInterfaceV2.invoke(module, name, params, callback); the module
 * answers, and the answer goes back to the page through window.YYApiCore.invokeWebMethod(callback, ...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JavaScriptBridgeTest {
    private JsSupportWebActivity activity;
    private WebView web;
    private JavaScriptBridge bridge;

    @Before
    public void openPage() {
        activity = WebPageTest.openPage(WebPageTest.PAGE);
        web = WebPageTest.systemWebView(activity);
        // The cast fails if some other object is registered under that name.
        bridge = (JavaScriptBridge) shadowOf(web).getJavascriptInterface("AndroidJSInterfaceV2");
    }

    @After
    public void stopRouter() {
        ARouter.getInstance().destroy();
    }

    private String answerTo(String callbackId) {
        // The answer script is posted to the main looper, so idling runs it first. The check only
        // requires invokeWebMethod with this callback id quoted as its first argument.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue("answer for " + callbackId + ": " + js, js.contains("invokeWebMethod('" + callbackId + "'"));
        return js;
    }

    /** The page runs JSON.parse(reply): the reply must be a quoted text, and that text JSON. */
    private JSONObject parsedAnswerTo(String callbackId) throws Exception {
        String js = answerTo(callbackId);
        // The reply is cut from just after "JSON.parse(" to the last ")}catch", so the answer
        // script must wrap the call in a try ending that way. For example,
        // JSON.parse('{"code":0}')}catch yields '{"code":0}'.
        String reply = js.substring(js.indexOf("JSON.parse(") + "JSON.parse(".length(), js.lastIndexOf(")}catch"));
        // JSONTokener reads a single-quoted reply as a String and a bare number as a Number, and
        // only the String case passes.
        Object text = new JSONTokener(reply).nextValue();
        assertTrue("not a quoted text: " + reply, text instanceof String);
        return new JSONObject((String) text);
    }

    @Test
    public void uiErrorAndProgressRepliesAreQuotedJsonThePageParses() throws Exception {
        // showAlertDialog without a message answers its error
        bridge.invoke("ui", "showAlertDialog", new JSONObject().put("message", "").toString(), "cbAlert");
        JSONObject alert = parsedAnswerTo("cbAlert");
        assertEquals(-1, alert.getInt("code"));
        assertTrue(alert.toString(), alert.toString().contains("message and buttons is required"));

        // zhimacredit without a redirect address answers invalid param
        bridge.invoke("ui", "zhimacredit", "{}", "cbZhima");
        JSONObject zhima = parsedAnswerTo("cbZhima");
        assertEquals(-1, zhima.getInt("code"));
        assertEquals("invalid param", zhima.getString("msg"));

        // showProgressWindow answers its result
        bridge.invoke("ui", "showProgressWindow", "{}", "cbProgress");
        assertEquals(0, parsedAnswerTo("cbProgress").getInt("code"));
    }

    @Test
    public void eachModuleAnswersThroughItsCallback() throws Exception {
        // data: a value the page stores is the value it reads back
        bridge.invoke("data", "updateWebCache", new JSONObject().put("draft", "hello").toString(), "cbPut");
        answerTo("cbPut");
        // getWebCache returns the stored value as a JSON string literal and also sends it through
        // the callback.
        String read = bridge.invoke("data", "getWebCache", new JSONObject().put("key", "draft").toString(), "cbGet");
        assertEquals("\"hello\"", read);
        assertTrue(answerTo("cbGet").contains("hello"));

        // device: the system's name
        assertEquals("\"Android\"", bridge.invoke("device", "systemName", "", "cbSys"));
        assertTrue(answerTo("cbSys").contains("Android"));

        // ui: copyText puts the text on the clipboard and answers 1
        bridge.invoke("ui", "copyText", new JSONObject().put("text", "abc").toString(), "cbCopy");
        // copyText answers the bare number 1, not a quoted text, so the check uses answerTo
        // instead of parsedAnswerTo.
        assertTrue(answerTo("cbCopy").contains("JSON.parse(1)"));
        ClipboardManager clipboard = (ClipboardManager) web.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // ui: toast answers its result as quoted JSON, a text the page's JSON.parse reads
        bridge.invoke("ui", "toast", new JSONObject().put("msg", "hi").toString(), "cbToast");
        // toast answers with a quoted JSON object whose first field is code 0.
        assertTrue(answerTo("cbToast").contains("JSON.parse('{\"code\":0"));
    }

    @Test
    public void titleColoursMissingOrNotHexKeepTheTitleReadableAndTheBackItemIsStillSet() throws Exception {
        View bar = activity.findViewById(R.id.web_title);
        TextView title = (TextView) bar.findViewById(R.id.text_title);
        // The title's colour before any call, to compare after a background colour without a
        // leading "#".
        int textColor = title.getCurrentTextColor();
        bridge.invoke("ui", "setTitleWithBackground", new JSONObject().put("title", new JSONObject()
                .put("title", "Offers").put("titlebackgroundcolor", "336699")).toString(), "cbTitle");
        answerTo("cbTitle");
        assertEquals("Offers", title.getText().toString());
        assertEquals(textColor, title.getCurrentTextColor());

        // A text colour of "red" is not hex, yet hidden true on leftItem must still hide the back
        // item.
        bridge.invoke("ui", "setTitleWithBackground", new JSONObject().put("title", new JSONObject()
                .put("title", "Offers").put("titletextcolor", "red"))
                .put("leftItem", new JSONObject().put("hidden", true)).toString(), "cbTitle2");
        answerTo("cbTitle2");
        assertEquals(View.GONE, bar.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void unknownModuleAnswersCodeMinusOne() throws Exception {
        // For an unknown module only the return value is checked: code -1.
        String result = bridge.invoke("nosuch", "anything", "{}", "cbX");
        assertEquals(-1, new JSONObject(result).getInt("code"));
    }

    @Test
    public void badParametersAnswerZeroThroughTheCallback() {
        ShadowWebView shadow = shadowOf(web);
        // Parameter text that is not JSON still gets an answer of 0 through the callback.
        bridge.invoke("ui", "copyText", "not json", "cbBad");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastLoadedUrl().contains("invokeWebMethod('cbBad',JSON.parse(0))"));
    }

    @Test
    public void callWithoutCallbackIdAnswersOnlyByReturnValue() throws Exception {
        // The last loaded URL is saved first. With an empty callback id no script is loaded, so
        // after idling it must be unchanged, while the return value still carries code 0.
        String before = shadowOf(web).getLastLoadedUrl();
        String result = bridge.invoke("data", "updateWebCache", new JSONObject().put("k", "v").toString(), "");
        assertEquals(0, new JSONObject(result).getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadowOf(web).getLastLoadedUrl());
    }
}
