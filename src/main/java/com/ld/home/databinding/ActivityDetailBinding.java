/*
 * Binds the activity_detail layout, sixteen child views plus the FrameLayout root, to typed
 * fields. Callers either inflate the layout through inflate, which calls bind, or pass an already
 * inflated root to bind. bind looks up each child by id in a fixed order inside a labeled block,
 * and the first lookup that returns null breaks out to a NullPointerException naming that id's
 * resource, so a partial binding is never returned. getRoot hands back the root stored by the
 * constructor.
 */
package com.ld.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.home.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are public and final and are set once by the constructor, so a binding keeps the views
 * found at bind time.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivStars;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvArticleComment;

  @NonNull
  public final TextView tvArticleStars;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RTextView tvSendComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCommentDivider;

  public ActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull RImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivComment,
      @NonNull ImageView ivStars, @NonNull RecyclerView rvComment,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvArticleComment,
      @NonNull TextView tvArticleStars, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDetails, @NonNull TextView tvNickname,
      @NonNull RTextView tvSendComment, @NonNull TextView tvTitle,
      @NonNull View viewCommentDivider) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivStars = ivStars;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.tvArticleComment = tvArticleComment;
    this.tvArticleStars = tvArticleStars;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvNickname = tvNickname;
    this.tvSendComment = tvSendComment;
    this.tvTitle = tvTitle;
    this.viewCommentDivider = viewCommentDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false to the inflater still lets it generate layout params for the root;
   * attaching happens separately with addView only when asked, which requires parent to be
   * non-null.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is set before each search, after a break it
    // identifies the missing view for the exception message.
    int id;
    // Control leaves this block either by returning a finished binding or by break, so the throw
    // below runs only when a view is missing.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivStars;
      ImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvArticleComment;
      TextView tvArticleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleComment == null) {
        break missingId;
      }

      id = R.id.tvArticleStars;
      TextView tvArticleStars = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleStars == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      RTextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The other lookups are assigned to specific widget types, so a view with the right id but
      // the wrong class fails with ClassCastException; this one is typed as plain View and accepts
      // any view.
      id = R.id.viewCommentDivider;
      View viewCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentDivider == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is another type; arguments
      // must follow the constructor's parameter order, since many are TextViews that the compiler
      // cannot tell apart.
      return new ActivityDetailBinding((FrameLayout) rootView, clTop, ivAvatar, ivBack, ivComment,
          ivStars, rvComment, scrollView, tvArticleComment, tvArticleStars, tvCommentTitle, tvDate,
          tvDetails, tvNickname, tvSendComment, tvTitle, viewCommentDivider);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of showing a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
