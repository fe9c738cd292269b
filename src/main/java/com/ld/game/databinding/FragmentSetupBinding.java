/*
 * Binds fragment_setup: a LinearLayout root holding two SwitchCompat views, a nested LinearLayout
 * found under layoutQuality, and a TextView found under tvQuality. bind looks these up in the
 * order switchFullScreen, switchNetworkStatus, layoutQuality, tvQuality. The object is built only
 * when all four are present; otherwise the exception names the first missing one.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;

/**
 * Holds the views of fragment_setup, looked up by id when it is bound.
 */
public final class FragmentSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat switchFullScreen;

    @NonNull
    public final SwitchCompat switchNetworkStatus;

    /**
     * An inner LinearLayout found by its id, separate from rootView even though both have the same
     * type.
     */
    @NonNull
    public final LinearLayout layoutQuality;

    @NonNull
    public final TextView tvQuality;

    /**
     * Private, so only a successful bind yields an instance.
     */
    private FragmentSetupBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchFullScreen, @NonNull SwitchCompat switchNetworkStatus, @NonNull LinearLayout layoutQuality, @NonNull TextView tvQuality) {
        this.rootView = rootView;
        this.switchFullScreen = switchFullScreen;
        this.switchNetworkStatus = switchNetworkStatus;
        this.layoutQuality = layoutQuality;
        this.tvQuality = tvQuality;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated detached, then added by hand, so bind receives the inflated
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetupBinding bind(@NonNull View rootView) {
        int id;
        // id follows each lookup; for example, if only tvQuality is missing, the first three
        // lookups succeed, the break happens with id equal to R.id.tvQuality, and the message
        // names it.
        missingId: {
            id = R.id.switchFullScreen;
            SwitchCompat switchFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (switchFullScreen == null) {
                break missingId;
            }

            id = R.id.switchNetworkStatus;
            SwitchCompat switchNetworkStatus = ViewBindings.findChildViewById(rootView, id);
            if (switchNetworkStatus == null) {
                break missingId;
            }

            id = R.id.layoutQuality;
            LinearLayout layoutQuality = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuality == null) {
                break missingId;
            }

            id = R.id.tvQuality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            // The cast requires fragment_setup's root to be a LinearLayout.
            return new FragmentSetupBinding((LinearLayout) rootView, switchFullScreen, switchNetworkStatus, layoutQuality, tvQuality);
        }
        // getResourceName turns the failing int id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
