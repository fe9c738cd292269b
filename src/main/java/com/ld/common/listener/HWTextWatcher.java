/*
 * Turns each edit of a text field into diff events: beforeTextChanged snapshots the old text, and
 * afterTextChanged trims the prefix and suffix both texts share, then reports the middle through a
 * TextChangeListener as deleted characters and inserted text. Registering with the constructor's
 * lifecycle lets onDestroy unregister the watcher and drop the callback, after which edits are
 * only logged.
 */
package com.ld.common.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ld.common.utils.LogUtils;

public class HWTextWatcher implements TextWatcher, DefaultLifecycleObserver {

    public TextChangeListener callBack; // 事件回调
    /**
     * Set in beforeTextChanged; empty input stores an empty string so the length and charAt calls
     * below stay valid.
     */
    public String previousText = "";
    public String cacheText = "";

    public HWTextWatcher(LifecycleOwner owner, TextChangeListener callBack) {
        owner.getLifecycle().addObserver(this);
        this.callBack = callBack;
    }

    public interface TextChangeListener {
        void onTextInserted(String insertedText);

        void onTextDeleted();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.debug(" beforeTextChanged:" + s.toString());
        if (!TextUtils.isEmpty(s)) {
            previousText = s.toString();
        } else {
            previousText = "";
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.debug("changed: " + (s.toString() + "<< before: " + (previousText + ", cache:" + cacheText)));
        // Skips only when the field is empty now and was empty at the last pass, so clearing a
        // non-empty field is still reported.
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(cacheText)) {
            return;
        }

        String currentText = s.toString();
        cacheText = currentText;
        LogUtils.debug(" afterTextChanged:" + currentText + "[" + currentText.length() + "]---" + previousText + "[" + previousText.length() + "]");

        if (callBack != null) {
            // 仅当文本有实际变化时才进行比较

            if (!TextUtils.equals(currentText, previousText)) {
                String insertedText;
                String deletedText;
                // 比较前后文本找出插入和删除的部分
                int start = 0;
                // Example: abcd to abXd. The prefix scan stops at start 2, and the suffix scan
                // matches d and stops at end1 = end2 = 2, so c is deleted and X inserted.
                int end1 = previousText.length() - 1;
                int end2 = currentText.length() - 1;

                // 找到最左边的不同字符
                while (start < previousText.length() && start < currentText.length()
                        && previousText.charAt(start) == currentText.charAt(start)) {
                    start++;
                }

                // 找到最右边的不同字符
                while (end1 >= start && end2 >= start
                        && previousText.charAt(end1) == currentText.charAt(end2)) {
                    end1--;
                    end2--;
                }

                // 获取插入或删除的部分
                deletedText = (end1 >= start) ? previousText.substring(start, end1 + 1) : "";
                // When an end falls below start, that side is empty: aa to aaa stops the prefix at
                // start 2 and leaves end1 at 1, so nothing is deleted and a is inserted.
                insertedText = (end2 >= start) ? currentText.substring(start, end2 + 1) : "";

                // 触发事件
                if (!TextUtils.isEmpty(deletedText)) {
                    // One argumentless call per removed character, sent before the insert, so a
                    // replacement arrives as deletes followed by the new text.
                    for (int i = 0; i < deletedText.length(); i++) {
                        callBack.onTextDeleted(); // 删除字符
                    }
                    LogUtils.debug(" delete : " + deletedText);
                }

                if (!TextUtils.isEmpty(insertedText)) {
                    callBack.onTextInserted(insertedText); // 插入文本
                    LogUtils.debug(" send : " + insertedText);
                }


            }

        }

    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        this.callBack = null;
    }
}
