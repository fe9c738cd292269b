/*
 * Turns the fragment_cloud_game_buy layout, either freshly inflated or already inflated, into an
 * object holding its LinearLayout root and six required children. Each inflate path hands its root
 * to bind. bind checks tvTimeRemain, tvBalance, tvTopUp, recyclerView, tvDesc and tvBuy in that
 * order and stops at the first one that is absent.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of fragment_cloud_game_buy, looked up by id when it is bound.
 */
public final class FragmentCloudGameBuyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTimeRemain;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final RTextView tvTopUp;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final RTextView tvBuy;

    private FragmentCloudGameBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeRemain, @NonNull TextView tvBalance, @NonNull RTextView tvTopUp, @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc, @NonNull RTextView tvBuy) {
        this.rootView = rootView;
        this.tvTimeRemain = tvTimeRemain;
        this.tvBalance = tvBalance;
        this.tvTopUp = tvTopUp;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.tvBuy = tvBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloudGameBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and the caller
        // must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloudGameBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching, then calling addView, means bind always receives the
        // layout's own root rather than the parent. A null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.fragment_cloud_game_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloudGameBuyBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, control leaves this block with id still set to the id just tried.
        // The code below turns that id into its resource name for the exception message, so only
        // the first missing view is ever reported.
        missingId: {
            id = R.id.tvTimeRemain;
            TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRemain == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvTopUp;
            // findChildViewById returns the view cast to the declared type, so a view of another
            // class under this id fails here with a ClassCastException rather than being reported
            // as missing.
            RTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
            if (tvTopUp == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            RTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            // Assumes the root is a LinearLayout; getRoot returns that narrowed type.
            return new FragmentCloudGameBuyBinding((LinearLayout) rootView, tvTimeRemain, tvBalance, tvTopUp, recyclerView, tvDesc, tvBuy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
