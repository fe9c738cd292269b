/*
 * Inflates or wraps the dialog_quit_game_confirm layout and exposes its ConstraintLayout root and
 * five child views as final fields. Both inflate overloads end in bind, which looks up the
 * children by id in a fixed order. It builds the object only when all five are found; otherwise it
 * throws, naming the first id it could not find.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of dialog_quit_game_confirm, looked up by id when it is bound.
 */
public final class DialogQuitGameConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RImageView b;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView d;

    @NonNull
    public final RTextView c;

    @NonNull
    public final RTextView e;

    /**
     * Private, so an instance exists only once bind has found every view. Each field is set once
     * here and never changes.
     */
    private DialogQuitGameConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView b, @NonNull TextView f, @NonNull TextView d, @NonNull RTextView c, @NonNull RTextView e) {
        this.rootView = rootView;
        this.b = b;
        this.f = f;
        this.d = d;
        this.c = c;
        this.e = e;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuitGameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuitGameConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters and the
        // view is added below instead. When attachToParent is true, parent must be non-null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_quit_game_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuitGameConfirmBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a null result breaks out of this labelled
        // block, id still holds the failing id. For example, a missing tvTitle leaves id at
        // R.id.tvTitle, and the message names tvTitle.
        missingId: {
            id = R.id.ivImage;
            RImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tvBack;
            RTextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.tvQuit;
            RTextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails with a ClassCastException.
            return new DialogQuitGameConfirmBinding((ConstraintLayout) rootView, b, f, d, c, e);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
