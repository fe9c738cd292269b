/*
 * Turns edits in a text field into incremental events: newly typed characters go to onTextAdded,
 * and deletions or replacements raise onTextCleared. beforeTextChanged saves the old text in
 * lastText, then afterTextChanged compares the new text's length with it to choose the event.
 * cachedText keeps the last non-empty text, so emptying the field reports a clear only once. The
 * watcher registers with the owner's lifecycle and lets go of the listener when the owner is
 * destroyed.
 */
package com.ld.playgame.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ld.common.utils.LogUtils;

public class HWTextWatcher implements TextWatcher, DefaultLifecycleObserver {

    public String lastText="", cachedText="";

    private TextChangeListener listener;
    public HWTextWatcher(LifecycleOwner owner,TextChangeListener listener)
    {
        owner.getLifecycle().addObserver(this);
        this.listener=listener;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.log(" beforeTextChanged:"+s.toString());
        if(!TextUtils.isEmpty(s))
        {
            lastText = s.toString();
        }
        else {
            lastText = "";
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.log("changed: "+s.toString()+"<<"+" before: "+ lastText+", cache:"+cachedText);
        if(TextUtils.isEmpty(s))
        {
            if(!TextUtils.isEmpty(cachedText))
            {
                listener.onTextCleared();
                cachedText="";
            }
            return;
        }
        String what = s.toString();
        cachedText=what;
        LogUtils.log(" afterTextChanged:"+what+"["+what.length()+"]---"+lastText+"["+lastText.length()+"]");
        if(what.length()>lastText.length())
        {
            // Only the tail beyond the old length is sent: lastText "ab" and new "abc" send "c".
            // The prefix is not compared, so "ab" to "xyz" sends "z".
            what = what.substring(lastText.length());
            LogUtils.log(" send : "+what);
            if(listener!=null)
            {
                listener.onTextAdded(what);
            }

        }
        else if(what.length()==lastText.length())
        {
            if(listener !=null)
            {
                if(!what.equals(lastText))
                {
                    listener.onTextCleared();
                    LogUtils.log(" textEqual : notifyBack ");
                }
            }
            String sendText ="";
            // Same length but different text, such as "ab" to "ac": a clear has just been sent and
            // the final character "c" follows. Identical text leaves sendText empty, so nothing is
            // sent.
            if(!what.equals(lastText))
            {
                sendText = what.substring(what.length()-1);
            }
            else {
                sendText = what.replace(lastText,"");
            }

            if(listener!=null&&!TextUtils.isEmpty(sendText))
            {
                listener.onTextAdded(sendText);
                LogUtils.log(" send : "+sendText);
            }

        }else {
            // Shorter text reports a clear only for that exact case; any other deletion sends
            // nothing, and exceptions here are swallowed.
            try {
                LogUtils.log(" what : "+what+", last :"+lastText);
                // the last character was deleted
                if(what.length()==lastText.length()-1&&what.equals(lastText.substring(0,lastText.length()-1)))
                {
                    listener.onTextCleared();
                }
            }catch (Exception e)
            {
                // ignore
            }

        }

    }

    public interface TextChangeListener{
        void onTextAdded(String what);
        void onTextCleared();
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Unregisters from the lifecycle and releases the listener once the owner is destroyed.
        owner.getLifecycle().removeObserver(this);
        if(listener!=null)
        {
            listener=null;
        }
    }
}
