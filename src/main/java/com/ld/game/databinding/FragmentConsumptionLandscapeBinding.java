/*
 * Binds fragment_consumption_landscape, which must have the same seven ids as
 * fragment_consumption: ivCover and three value and unit pairs for day, hour and minute. Here they
 * are stored in fields b through h rather than d through j. Both inflate overloads feed bind. bind
 * requires each id in turn and throws on the first one absent, so the two layouts must keep these
 * ids in step.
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
 * Holds the views of fragment_consumption_landscape, looked up by id when it is bound.
 */
public final class FragmentConsumptionLandscapeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from R.id.ivCover; c to h take tvDay, tvDayUnit, tvHour, tvHourUnit, tvMinute and
     * tvMinuteUnit, in that order.
     */
    @NonNull
    public final ImageView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    /**
     * Only bind calls this, once every view is non-null.
     */
    private FragmentConsumptionLandscapeBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull TextView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView f, @NonNull TextView g, @NonNull TextView h) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsumptionLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsumptionLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added by hand, so bind always receives the layout's
        // own root. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_consumption_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsumptionLandscapeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any null lookup skip construction and fall through to the error
        // path with id naming the missing view.
        missingId: {
            id = R.id.ivCover;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.tvDayUnit;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tvHour;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.tvHourUnit;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.tvMinute;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.tvMinuteUnit;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a different root type throws a ClassCastException.
            return new FragmentConsumptionLandscapeBinding((LinearLayout) rootView, b, c, d, e, f, g, h);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
