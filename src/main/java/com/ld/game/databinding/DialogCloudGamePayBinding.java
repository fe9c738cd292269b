/*
 * Maps the dialog_cloud_game_pay layout onto twenty-one typed view fields under a LinearLayout
 * root, so dialog code can read and update them directly. Inflation always goes through bind. bind
 * looks up each id in field order, stops at the first missing view and throws a
 * NullPointerException that names it. The private constructor is reached only when every view is
 * present, so no public field is ever null. The class computes nothing and only stores view
 * references, so any text these views show is set by code that uses the binding.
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
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of dialog_cloud_game_pay, looked up by id when it is bound.
 */
public final class DialogCloudGamePayBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns this exact LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivUnitPriceCoin;

    @NonNull
    public final TextView tvUnitPrice;

    /**
     * Typed as ImageView despite the btn prefix, so only ImageView and View methods apply; a click
     * listener still works because View defines it.
     */
    @NonNull
    public final ImageView btnReduce;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final ImageView btnAdd;

    @NonNull
    public final ImageView ivTotalPriceCoin;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final ImageView ivDiscountCoin;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final ImageView ivPayPriceCoin;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvBalanceLabel;

    @NonNull
    public final ImageView ivBalanceCoin;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvTotalItems;

    @NonNull
    public final ImageView ivTotalPayCoin;

    @NonNull
    public final TextView tvTotalPay;

    /**
     * The generic lookup casts to RTextView, so the layout must declare this id on that class or a
     * subclass.
     */
    @NonNull
    public final RTextView tvBuy;

    /**
     * Parameter order must match the argument order at the single call in bind. Many parameters
     * share the type TextView or ImageView, so a swap there would still compile and would bind the
     * wrong views.
     */
    private DialogCloudGamePayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvName, @NonNull ImageView ivUnitPriceCoin, @NonNull TextView tvUnitPrice, @NonNull ImageView btnReduce, @NonNull TextView tvQuantity, @NonNull ImageView btnAdd, @NonNull ImageView ivTotalPriceCoin, @NonNull TextView tvTotalPrice, @NonNull ImageView ivDiscountCoin, @NonNull TextView tvDiscount, @NonNull ImageView ivPayPriceCoin, @NonNull TextView tvPayPrice, @NonNull TextView tvBalanceLabel, @NonNull ImageView ivBalanceCoin, @NonNull TextView tvBalance, @NonNull TextView tvTotalItems, @NonNull ImageView ivTotalPayCoin, @NonNull TextView tvTotalPay, @NonNull RTextView tvBuy) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvName = tvName;
        this.ivUnitPriceCoin = ivUnitPriceCoin;
        this.tvUnitPrice = tvUnitPrice;
        this.btnReduce = btnReduce;
        this.tvQuantity = tvQuantity;
        this.btnAdd = btnAdd;
        this.ivTotalPriceCoin = ivTotalPriceCoin;
        this.tvTotalPrice = tvTotalPrice;
        this.ivDiscountCoin = ivDiscountCoin;
        this.tvDiscount = tvDiscount;
        this.ivPayPriceCoin = ivPayPriceCoin;
        this.tvPayPrice = tvPayPrice;
        this.tvBalanceLabel = tvBalanceLabel;
        this.ivBalanceCoin = ivBalanceCoin;
        this.tvBalance = tvBalance;
        this.tvTotalItems = tvTotalItems;
        this.ivTotalPayCoin = ivTotalPayCoin;
        this.tvTotalPay = tvTotalPay;
        this.tvBuy = tvBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudGamePayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudGamePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never allowed to attach, so the returned view is the dialog's own root;
        // a non-null parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_cloud_game_pay, parent, false);
        // attachToParent true with a null parent throws NullPointerException here; the view is
        // attached before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudGamePayBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, and that id is what the failure message
        // reports.
        int id;
        // A break is the only way to reach the code after this labeled block, because the block's
        // last statement returns. Example: if tvDiscount is absent, eleven lookups succeed, the
        // twelfth breaks with id set to R.id.tvDiscount, and the nine views after it are never
        // searched.
        missingId: {
            id = R.id.ivClose;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no descendant has the id.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.ivUnitPriceCoin;
            ImageView ivUnitPriceCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivUnitPriceCoin == null) {
                break missingId;
            }

            id = R.id.tvUnitPrice;
            TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitPrice == null) {
                break missingId;
            }

            id = R.id.btnReduce;
            ImageView btnReduce = ViewBindings.findChildViewById(rootView, id);
            if (btnReduce == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.ivTotalPriceCoin;
            ImageView ivTotalPriceCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivTotalPriceCoin == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.ivDiscountCoin;
            ImageView ivDiscountCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscountCoin == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.ivPayPriceCoin;
            ImageView ivPayPriceCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivPayPriceCoin == null) {
                break missingId;
            }

            id = R.id.tvPayPrice;
            TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.tvBalanceLabel;
            TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceLabel == null) {
                break missingId;
            }

            id = R.id.ivBalanceCoin;
            ImageView ivBalanceCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivBalanceCoin == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvTotalItems;
            TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalItems == null) {
                break missingId;
            }

            id = R.id.ivTotalPayCoin;
            ImageView ivTotalPayCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivTotalPayCoin == null) {
                break missingId;
            }

            id = R.id.tvTotalPay;
            TextView tvTotalPay = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPay == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            RTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            // Reached only when all twenty-one views were found; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new DialogCloudGamePayBinding((LinearLayout) rootView, ivClose, tvTitle, tvName, ivUnitPriceCoin, tvUnitPrice, btnReduce, tvQuantity, btnAdd, ivTotalPriceCoin, tvTotalPrice, ivDiscountCoin, tvDiscount, ivPayPriceCoin, tvPayPrice, tvBalanceLabel, ivBalanceCoin, tvBalance, tvTotalItems, ivTotalPayCoin, tvTotalPay, tvBuy);
        }
        // Resolves the numeric id into its resource name, so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
