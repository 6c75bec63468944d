/*
 * Wraps a TextView so that every text change is handed to RichTextManager.filterAll together with
 * a width limit and a caller-supplied tag. The constructors can install LinkMovementMethod, and
 * both attach the text watcher. The setText overloads store the tag first and then set the text,
 * so the watcher sees the tag that belongs to that text. The two-argument setText moves any text
 * after a leading image match onto a new line.
 */
package com.yy.mobile.richtext.wrap;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.media.ImageFilter;

import java.util.regex.Matcher;

/**
 * 文字处理容器，文字变化后交给RichTextManager做消息处理
 */

public class RichTextWrapper {

    private static final String TAG = "RichTextWrapper";
    private TextView textView;
    private Object tag;

    //默认为Integer型最大值，即不限制宽度
    private int mMaxWidth = Integer.MAX_VALUE;

    public RichTextWrapper(TextView textView) {
        this(textView, true);
    }

    public RichTextWrapper(TextView textView, boolean isAddMovementMethod) {
        this.textView = textView;
        if (isAddMovementMethod) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        init();
    }

    /**
     * 设置文本最大显示宽度
     *
     * @param maxWidthPx
     */
    public void setMaxWidth(int maxWidthPx) {
        // Read on every later text change, so call this before setText for the limit to apply to
        // that text.
        mMaxWidth = maxWidthPx;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence content) {
        setText(content, null);
    }

    public void setText(CharSequence content, Object tag) {
        // Stored before textView.setText because the watcher's afterTextChanged runs during that
        // call and reads this field.
        this.tag = tag;
        // toString drops any spans the caller attached; the three-argument overload passes the
        // CharSequence through unchanged.
        String contentStr = content.toString();
        StringBuilder stringBuilder = new StringBuilder();
        boolean needBr = ImageFilter.isImageMessage(contentStr);
        if (needBr) {
            stringBuilder.reverse();
            Matcher matcher = ImageFilter.getImageMatcher(contentStr);
            // Only the first match is used. If isImageMessage is true but find() fails, the
            // builder stays empty and the view is cleared.
            if (matcher.find()) {
                // Everything up to the match end stays on the first line and the rest follows a
                // newline; e.g. a match ending at 5 in "ABCDEhello" gives "ABCDE\nhello".
                String imageText = contentStr.substring(0, matcher.end());
                String mixText = contentStr.substring(matcher.end(), contentStr.length());
                // No newline is added when the image match runs to the end of the text.
                if (!TextUtils.isEmpty(mixText)) {
                    stringBuilder.append(imageText).append("\n").append(mixText);
                } else {
                    stringBuilder.append(imageText);
                }
            }
        } else {
            stringBuilder.append(contentStr);
        }
        textView.setText(stringBuilder.toString());
    }

    /**
     * 直接显示文本，不做图片换行处理
     *
     * @param content
     * @param tag
     */
    public void setText(CharSequence content, Object tag, boolean only) {
        this.tag = tag;
        textView.setText(content);
    }

    private void init() {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including those made by setText, and passes the
                // Editable itself along with the current width limit and tag.
                RichTextManager.getInstance().filterAll(textView.getContext(), s, mMaxWidth, tag);
            }
        });
    }

    public void setVisibility(int visibility) {
        textView.setVisibility(visibility);
    }
}
