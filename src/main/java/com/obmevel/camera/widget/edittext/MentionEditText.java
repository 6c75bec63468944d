/*
 * Edit text that treats stored mention ranges as atomic units. A text watcher drops ranges that an
 * edit fully covers and shifts ranges that lie after an edit. A selection hook snaps the cursor to
 * range edges and widens selections to cover whole ranges. A wrapped input connection turns the
 * first backspace inside a range into a selection of that range, so the next backspace deletes the
 * range as one block. Typing a single '@' notifies the listener, and callers supply ranges and
 * optional highlighting through setRangeList.
 */
package com.obmevel.camera.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.obmevel.baseui.animation.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支持@的输入框
 */
public class MentionEditText extends AppCompatEditText {

    /**
     * Character offsets of mentions, kept in step with edits by the text watcher. setRangeList
     * replaces the whole list.
     */
    private List<MentionRange> mentionRanges;
    private int mentionColor;

    /**
     * Created once and reused, so repeated setText calls post the same runnable.
     */
    private Runnable pendingCursorRunnable;
    /**
     * Set when a first backspace inside a mention has selected it. The next backspace then deletes
     * normally.
     */
    private boolean deletingMention;
    /**
     * The range selected by that first backspace. onSelectionChanged leaves a selection matching
     * it untouched.
     */
    private MentionRange pendingDeleteRange;

    private final String mentionFormat = "\u250c@%s\u2502%s\u2510";
    private OnMentionInputListener mentionListener;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        if (conn != null) {
            // Wrapping the IME connection routes backspaces through the mention check whether they
            // arrive as key events or as deleteSurroundingText calls.
            return new MentionInputConnection(conn, true, this);
        }
        return null;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (pendingCursorRunnable == null) {
            pendingCursorRunnable = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        }
        // Posting defers the cursor move until after the current message, so it runs against the
        // new text and places the cursor at its end.
        post(pendingCursorRunnable);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 选区正是待删除的mention
        if (pendingDeleteRange != null && pendingDeleteRange.matches(selStart, selEnd)) {
            // The reversed selection made by sendKeyEvent also matches, because matches accepts
            // either order. Returning here keeps the snapping below from undoing it.
            return;
        }

        // 如果和mention重合(正在删除mention),并且移动到结尾, 标记为已完成
        MentionRange range = findRangeContaining(selStart, selEnd);
        // A selection ending exactly at an enclosing range's end clears the flag, so a later
        // backspace there starts the two-step delete again.
        if (range != null && range.end == selEnd) {
            this.deletingMention = false;
        }

        // 如果selStart和selEnd和mention有重合部分
        MentionRange overlappingRange = findRangeOverlapping(selStart, selEnd);
        // overlaps only counts a bound strictly inside a range. A cursor at either edge, or a
        // selection covering a range exactly, therefore returns here unchanged.
        if (overlappingRange == null) {
            return;
        }

        if (selStart == selEnd) {
            // 找到游标的边缘, 越界的修正一次
            int result = overlappingRange.snapToEdge(selStart);
            // Example: for range 3..9, a cursor at 5 has distances 2 and 4 and snaps to 3. At 6
            // the distances tie at 3 and it snaps to 9. The new cursor sits on an edge, so the
            // callback this setSelection triggers finds no overlap and stops. The clamp keeps the
            // cursor from going past the current text length.
            setSelection(result > length() ? length() : result);
        } else {
            // expand selection
            if (selEnd < overlappingRange.end) {
                // fix end
                setSelection(selStart, overlappingRange.end);
            }

            // Each setSelection re-enters this method with the new bounds, so any further widening
            // happens in that nested call.
            if (selStart > overlappingRange.start) {
                // fix start
                setSelection(overlappingRange.start, selEnd);
            }
        }
    }

    /**
     * Affects only spans that setRangeList adds later; existing highlights keep their color.
     */
    public void setMentionTextColor(int color) {
        this.mentionColor = color;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionListener = listener;
    }

    private void init() {
        mentionRanges = new ArrayList<>();
        // Red until setMentionTextColor is called. Every constructor calls init, so each instance
        // gets exactly one watcher.
        mentionColor = Color.RED;
        addTextChangedListener(new MentionTextWatcher());
    }

    // 包围
    private MentionRange findRangeContaining(int start, int end) {
        if (mentionRanges == null) {
            return null;
        }
        // Returns the first stored range whose edges contain both bounds, edges included. When
        // several ranges qualify, list order decides.
        for (MentionRange range : mentionRanges) {
            if (range.encloses(start, end)) {
                return range;
            }
        }
        return null;
    }

    // 重合
    private MentionRange findRangeOverlapping(int start, int end) {
        if (mentionRanges == null) {
            return null;
        }
        // Returns the first range that has either bound strictly inside it.
        for (MentionRange range : mentionRanges) {
            if (range.overlaps(start, end)) {
                return range;
            }
        }
        return null;
    }

    public List<MentionRange> getRangeList() {
        // Returns the live list itself, so changes a caller makes to it alter what this view
        // tracks.
        return mentionRanges;
    }

    public void setRangeList(List<MentionRange> list, boolean highlight) {
        // A null or empty list leaves the current ranges and spans unchanged. Otherwise the
        // caller's list becomes the live one, and, if highlight is true, each range gets a span in
        // the current mentionColor. Ranges must lie within the current text, because setSpan
        // rejects spans past its end.
        if (list != null && list.size() > 0) {
            this.mentionRanges = list;
            if (highlight) {
                for (MentionRange range : list) {
                    // An inclusive start means text inserted exactly at a mention's start takes on
                    // the color, while text inserted at its end does not.
                    getEditableText().setSpan(
                            new ForegroundColorSpan(mentionColor),
                            range.start,
                            range.end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public static interface OnMentionInputListener {
        public void onMentionRequested();
    }

    /**
     * Ordered by start alone, so sorting puts ranges left to right; ranges sharing a start compare
     * as equal.
     */
    public static class MentionRange implements Comparable {
        /**
         * Public mutable offsets; callers build ranges by setting these fields directly.
         */
        public int start, end;

        // 完整包含
        private boolean isInside(int start2, int end2) {
            // True when this range lies within the edited span start2..end2, edges included.
            return start >= start2 && end <= end2;
        }

        // 重合
        private boolean overlaps(int start2, int end2) {
            // Uses strict comparisons: a bound equal to start or end is not inside, so cursors
            // sitting at range edges are left alone.
            return (start2 > start && start2 < end)
                    || (end2 > start && end2 < end);
        }

        // 包围
        private boolean encloses(int start2, int end2) {
            // Edges are included, so a cursor at either end of a range counts as enclosed.
            return start <= start2 && end >= end2;
        }

        private boolean matches(int newSelStart, int newSelEnd) {
            // Accepts the bounds in either order, because sendKeyEvent selects a range from end to
            // start.
            return (start == newSelStart && end == newSelEnd)
                    || (start == newSelEnd && end == newSelStart);
        }

        // 返回离光标较近的边界, 距离相等时取结尾
        private int snapToEdge(int selection) {
            int distanceFromStart = selection - start;
            int distanceFromEnd = end - selection;
            if (distanceFromStart - distanceFromEnd >= 0) {
                return end;
            }
            return start;
        }

        private void shiftBy(int offset) {
            start += offset;
            // Moves both ends by the same amount, keeping the length. A negative offset follows a
            // deletion before the range.
            end += offset;
        }

        @Override
        public int compareTo(@NonNull Object another) {
            return start - ((MentionRange) another).start;
        }
    }

    private class MentionInputConnection extends InputConnectionWrapper {
        private EditText editText;

        private MentionInputConnection(InputConnection target, boolean mutable, MentionEditText pEditText) {
            super(target, mutable);
            this.editText = pEditText;
        }

        // 删除键在这里处理
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down half of a backspace is intercepted; key-up events and all other
            // keys pass straight through.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // 第一次删除mention时先选中整个mention, 再次删除时才真正删除
                MentionRange range = findRangeContaining(selectionStart, selectionEnd);
                // Outside any range, the flag is reset and the key deletes normally.
                if (range == null) {
                    deletingMention = false;
                    return super.sendKeyEvent(event);
                }
                // A cursor at a range's start is enclosed but deletes the character before the
                // mention, so it skips the selection step. Example: for range 3..9 with the cursor
                // at 9, the first backspace selects the mention and is consumed. The second finds
                // the selection still enclosed, clears the flag and deletes the whole mention.
                if (!deletingMention && selectionStart != range.start) {
                    deletingMention = true;
                    // Stored before setSelection, because that call triggers onSelectionChanged
                    // right away, and that method must recognise this range.
                    pendingDeleteRange = range;
                    setSelection(range.end, range.start);
                    return true;
                }
                deletingMention = false;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // A one-character backspace is replayed as key-down and key-up events so it goes
                // through the mention logic above. If the key-down is rejected, the key-up is not
                // sent and false is returned.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Editable editable = getText();
            // An edit starting at or past the end is a pure append, which cannot fall inside or
            // before any range, so there is nothing to remove or shift.
            if (start >= editable.length()) {
                return;
            }
            int end = start + count;
            // Example: replacing 2 characters at position 1 with 5 gives end 3 and offset +3, so a
            // range 4..8 becomes 7..11.
            int offset = after - count;
            // 文本修改之前判断修改范围是否存在mention, 存在的需要删除
            if (start != end && !mentionRanges.isEmpty()) {
                // Runs only when existing text is removed or replaced and ranges exist. A color
                // span overlapping the edited text is removed whole, even if the edit touches only
                // part of its mention.
                ForegroundColorSpan[] spans = editable.getSpans(start, end, ForegroundColorSpan.class);
                for (ForegroundColorSpan span : spans) {
                    // 删除
                    editable.removeSpan(span);
                }
            }
            // 删除mention或移动ranges中的范围
            Iterator<MentionRange> iterator = mentionRanges.iterator();
            while (iterator.hasNext()) {
                MentionEditText.MentionRange range = iterator.next();
                // Example: for range 3..9, deleting 3..9 or 2..10 removes it, while inserting two
                // characters at position 1 shifts it to 5..11.
                if (range.isInside(start, end)) {
                    iterator.remove();
                } else if (range.start >= end) {
                    range.shiftBy(offset);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 文本修改之后出现@关键字时, 显示mention
            if (count == 1 && !TextUtils.isEmpty(s) && '@' == s.toString().charAt(start)
                    && mentionListener != null) {
                // count == 1 matches only a single inserted character, so pasting text that
                // contains '@' does not notify the listener.
                mentionListener.onMentionRequested();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Caps text at maxLength UTF-16 chars. It shows a toast when no room remains and never splits
     * a surrogate pair at the cut.
     */
    public static class LengthFilter
            implements InputFilter {

        private int maxLength;

        public LengthFilter() {
            // With no argument, the limit is Integer.MAX_VALUE.
            this(Integer.MAX_VALUE);
        }

        public LengthFilter(int max) {
            maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Example: with a max of 10 and 8 existing chars of which 2 are being replaced, keep
            // is 10 - 6 = 4.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // Only a completely full field shows the toast; partial trimming below shows none.
            if (keep <= 0) {
                ToastHelper.showFor("最多" + maxLength + "个字符", 0);
                return "";
            } else if (keep >= end - start) {
                // 剩余长度足够, 保留原输入
                return null;
            } else {
                // Converts keep into an end index in source: with start 2 and keep 3, the copy
                // stops before index 5.
                keep += start;
                // If the last kept char is a high surrogate, keeping it would cut its pair in two,
                // so the whole pair is dropped. If that leaves nothing, the input is rejected
                // without a toast.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
