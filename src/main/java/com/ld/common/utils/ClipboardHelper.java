/*
 * Copies text to the system clipboard and shows a toast, and builds colored spans for regex
 * matches in a string. The two copy methods differ only in the toast: one shows a fixed string
 * resource, the other shows the caller's text. Any exception while copying is printed and
 * swallowed, so callers get no signal that the copy failed.
 */
package com.ld.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import app.view2.ToastUtils2;

import com.ld.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardHelper {
    public static void copyToClipboard(Context context, String content) {
        try {
            // The clip label is fixed. The toast shows only after setPrimaryClip returns, so a
            // failure there skips the toast.
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("data", content);
            if (clip != null) {
                clipboard.setPrimaryClip(clip);
                ToastUtils2.show(context.getString(R.string.my_copy_userId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboardWithHint(Context context, String content, String toastTxt) {
        try {
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("data", content);
            if (clip != null) {
                clipboard.setPrimaryClip(clip);
                ToastUtils2.show(toastTxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats key as a regular expression, so characters like '.' or '+' act as regex syntax. Each
     * non-overlapping match is colored: key "ab" in "abcab" colors ranges 0-2 and 3-5.
     */
    public static SpannableString highlightKeyword(@ColorInt int color, String content, String key) {
        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(content);
        //将原始String中特定关键字着色
        //使用Pattern对象创建匹配模式
        Pattern p = Pattern.compile(key);
        //创建一个Matcher对象
        Matcher matcher = p.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color),// 设置标识的颜色
                    start,// 起始位置
                    end,// 终止位置
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//前后都不扩展
        }
        return spannableString;
    }

    /**
     * Runs the same steps as highlightKeyword: key is compiled as a regex and each match gets its
     * own color span. Content with no match comes back uncolored.
     */
    public static SpannableString highlightMatches(@ColorInt int color, String content, String key) {
        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(content);
        //将原始String中特定关键字着色
        //使用Pattern对象创建匹配模式
        Pattern p = Pattern.compile(key);
        //创建一个Matcher对象
        Matcher matcher = p.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color),// 设置标识的颜色
                    start,// 起始位置
                    end,// 终止位置
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//前后都不扩展
        }
        return spannableString;
    }
}
