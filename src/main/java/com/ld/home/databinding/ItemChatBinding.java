/*
 * Binds the item_chat layout, keeping the ConstraintLayout root and four required children: an
 * avatar ImageView and TextViews for content, time and user name. The inflate overloads build the
 * tree and hand it to bind. bind finds each child by id in that order and constructs the holder
 * only when all four exist; otherwise it throws.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;

public final class ItemChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView userNameText;

    private ItemChatBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatar,
                            @NonNull TextView contentText, @NonNull TextView timeText,
                            @NonNull TextView userNameText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.contentText = contentText;
        this.timeText = timeText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent's layout params apply to the root
        // without attaching it. The explicit addView below does the attaching, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id still holding the id just searched, so the exception
        // names exactly the first missing child, e.g. tvTime when ivAvatar and tvContent were
        // found.
        missingId: {
            id = R.id.ivAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
            return new ItemChatBinding((ConstraintLayout) rootView, avatar, contentText, timeText,
                    userNameText);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
