/*
 * Gives typed access to the views of the rc_item_group_application layout under a ConstraintLayout
 * root. These are a head image, title, content and result texts, and a button row with accept and
 * reject texts. Its lookups are the same as RcItemApplyFriendBinding's minus tv_time. inflate
 * builds the tree and passes its root to bind, which checks each of the seven children in order
 * and returns a complete binding or throws naming the first absent ID.
 */
package io.rong.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class RcItemGroupApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  private RcItemGroupApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull LinearLayout llBtn, @NonNull TextView tvAccept,
      @NonNull TextView tvContent, @NonNull TextView tvReject, @NonNull TextView tvResult,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llBtn = llBtn;
    this.tvAccept = tvAccept;
    this.tvContent = tvContent;
    this.tvReject = tvReject;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemGroupApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemGroupApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to make suitable layout params. Attaching is handled by the
    // next step.
    View root = inflater.inflate(R.layout.rc_item_group_application, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemGroupApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id at the first missing
    // view. If every view up to tv_reject exists but tv_result does not, R.id.tv_result is
    // reported.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root of any type other than
      // ConstraintLayout throws ClassCastException at this cast.
      return new RcItemGroupApplicationBinding((ConstraintLayout) rootView, ivHead, llBtn,
          tvAccept, tvContent, tvReject, tvResult, tvTitle);
    }
    // Only a break reaches this point. The resource name of the recorded ID is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
