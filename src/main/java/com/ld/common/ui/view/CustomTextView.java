/*
 * A text view whose one extra method builds a coloured span string and hands it to setText. A base
 * colour covers the full text, and a second colour covers every non-overlapping match of each
 * given substring.
 */
package com.ld.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {


    public CustomTextView(@NonNull Context context) {
        super(context);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours the whole text with defaultColor, then recolours every occurrence of each highlight
     * substring with toColor. A bad colour string or a null text throws, and the catch leaves the
     * current text unchanged.
     */
    public void setTextWithHighlights(String text, String defaultColor,String toColor, String... highlightSubStrs) {
        try {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(defaultColor)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (String highlightSubStr:highlightSubStrs){
                // An empty substring is skipped because indexOf would keep returning the same
                // index and the loop would never advance.
                int start = highlightSubStr.isEmpty() ? -1 : text.indexOf(highlightSubStr);
                while (start >= 0) {
                    int end = start + highlightSubStr.length();
                    // toColor is parsed here, once per match. An invalid toColor therefore throws,
                    // leaving the text unchanged, only when some substring actually occurs.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor(toColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes at the end of the match, so matches never overlap: "aa"
                    // in "aaa" is coloured once, from 0 to 2.
                    start = text.indexOf(highlightSubStr,end);
                }
            }
            setText(spannable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
