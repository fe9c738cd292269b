/*
 * Wraps the fragment_consumption layout, inflated here or supplied, as a LinearLayout root plus
 * seven required children. bind looks up ivCover, then tvDay and tvDayUnit, tvHour and tvHourUnit,
 * and tvMinute and tvMinuteUnit, in that order. It stores them in the single-letter fields d
 * through j, in the same order. A missing id ends the lookups and throws with that id's resource
 * name.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of fragment_consumption, looked up by id when it is bound.
 */
public final class FragmentConsumptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the ImageView found under R.id.ivCover; e to j follow in lookup order, from
     * R.id.tvDay through R.id.tvMinuteUnit.
     */
    @NonNull
    public final ImageView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    /**
     * Private constructor; only bind, after all seven lookups succeed, creates instances.
     */
    private FragmentConsumptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView d, @NonNull TextView e, @NonNull TextView f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j) {
        this.rootView = rootView;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsumptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation; when attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.fragment_consumption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsumptionBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to that lookup's id. On a break, for example at
        // tvHourUnit, id keeps R.id.tvHourUnit, and the message below names it.
        missingId: {
            id = R.id.ivCover;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.tvDayUnit;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.tvHour;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.tvHourUnit;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.tvMinute;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.tvMinuteUnit;
            TextView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, matching getRoot's return type.
            return new FragmentConsumptionBinding((LinearLayout) rootView, d, e, f, g, h, i, j);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
