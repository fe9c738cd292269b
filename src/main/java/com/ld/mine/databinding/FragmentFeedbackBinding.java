/*
 * Binds the fragment_feedback layout to eight fields. One is a nested MineLayoutTitleBarBinding
 * for the included titleBar. The other seven are views found by id: a NestedScrollView, two
 * RecyclerViews, two EditTexts, a TextView and an RTextView. The fields have one-letter names, so
 * the id behind each field can be read only from its lookup in bind. inflate builds the tree,
 * optionally adds it to the parent, and calls bind, which checks the ids in order and throws on
 * the first one absent.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * j holds the binding built from the included layout with id titleBar, not the view itself.
   */
  @NonNull
  public final MineLayoutTitleBarBinding j;

  /**
   * The field names do not follow the ids. bind assigns i from scrollView, h from rvType, e from
   * etContent, k from tvCount, g from rvImages, f from etEmail and b from btnSubmit.
   */
  @NonNull
  public final NestedScrollView i;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final EditText e;

  @NonNull
  public final TextView k;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final EditText f;

  @NonNull
  public final RTextView b;

  /**
   * Parameters follow the lookup order in bind, not the letters. Swapping two arguments of the
   * same type, such as h and g (both RecyclerView) or e and f (both EditText), would still compile
   * and would mix them up.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull MineLayoutTitleBarBinding j, @NonNull NestedScrollView i, @NonNull RecyclerView h, @NonNull EditText e, @NonNull TextView k, @NonNull RecyclerView g, @NonNull EditText f, @NonNull RTextView b) {
    this.rootView = rootView;
    this.j = j;
    this.i = i;
    this.h = h;
    this.e = e;
    this.k = k;
    this.g = g;
    this.f = f;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent. attachToParent set to true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      // Only the included layout's root is checked here; the returned binding is stored in place
      // of the raw view.
      MineLayoutTitleBarBinding binding_j = MineLayoutTitleBarBinding.bind(j);

      id = R.id.scrollView;
      NestedScrollView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. This argument order is the only thing that keeps
      // rvType in h and rvImages in g.
      return new FragmentFeedbackBinding((LinearLayout) rootView, binding_j, i, h, e, k, g, f, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
