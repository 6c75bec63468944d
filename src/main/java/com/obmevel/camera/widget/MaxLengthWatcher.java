/*
 * Keeps an input's trimmed text within maxLength units and shows a toast when the limit is
 * exceeded. It enables the button only while the trimmed text is non-empty.
 */
package com.obmevel.camera.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.obmevel.utils.TextLengthUtil;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.StringUtils;

class MaxLengthWatcher implements TextWatcher {
    int maxLength;
    Button button;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Length comes from TextLengthUtil rather than String.length, so maxLength is measured in
        // that utility's units.
        int txLength = TextLengthUtil.getTextLength(text);
        if (txLength > maxLength) {
            SingleToastUtil.showToast("最多输入" + maxLength + "个字符");
        }
        if (!StringUtils.isEmpty(text)) {
            if (txLength > maxLength) {//超出长度截取
                // Truncation works on the trimmed text, so surrounding whitespace is dropped along
                // with the excess characters.
                String text2 = TextLengthUtil.truncate(text, maxLength);
                s.clear();
                s.append(text2);
            }
            button.setEnabled(true);
        } else {
            // Whitespace-only input is cleared too, because its trimmed form is empty.
            s.clear();
            button.setEnabled(false);
        }
    }
}
