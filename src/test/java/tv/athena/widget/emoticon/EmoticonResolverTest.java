package tv.athena.widget.emoticon;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Emoticon codes in text become picture spans: a known code, a known code followed by one or two extra
 * letters (the span covers only the code), and unknown short codes stay text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmoticonResolverTest {

    @Test
    public void knownCodesBecomeImageSpans() {
        Application app = RuntimeEnvironment.getApplication();
        // "/{wx" and "/{dx" are known codes. "/{dxab" is a known code with two extra letters, and
        // "/{qq" is unknown and stays text.
        SpannableString text = new SpannableString("hi /{wx and /{dxab and /{qq");
        new EmoticonResolver().resolveEmoticons(app, text, 20);

        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals("/{wx", spans[0].getSource());
        // "hi " is three characters, so the span over "/{wx" runs from 3 to 7.
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(7, text.getSpanEnd(spans[0]));
        assertEquals("/{dx", spans[1].getSource());
        // The span covers only the four characters of "/{dx", not the trailing "ab".
        assertEquals(4, text.getSpanEnd(spans[1]) - text.getSpanStart(spans[1]));
    }
}
