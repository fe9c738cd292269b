/*
 * Binds the dialog_langurage_change layout. bind looks up one ImageView under close and eleven
 * TextViews, each under an id that matches its field name, and keeps them in public final fields
 * beside the RLinearLayout root. Both inflate overloads end in bind, and bind can also be called
 * on a view tree that was inflated elsewhere. Lookups run in field order, and the first id that is
 * not found ends the search with a NullPointerException naming it, so a partly filled binding is
 * never returned.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogLangurageChangeBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Each language TextView here is assigned only after bind has confirmed it is non-null, so after
   * construction none of these fields holds null.
   */
  @NonNull
  public final TextView english;

  @NonNull
  public final TextView simplifiedChinese;

  @NonNull
  public final TextView traditionalChinese;

  @NonNull
  public final TextView indonesian;

  @NonNull
  public final TextView portuguese;

  @NonNull
  public final TextView vietnamese;

  @NonNull
  public final TextView thai;

  @NonNull
  public final TextView japanese;

  @NonNull
  public final TextView korean;

  @NonNull
  public final TextView spanish;

  @NonNull
  public final TextView arabic;

  /**
   * The constructor is private, so instances come only from bind, which has already resolved every
   * argument from the layout.
   */
  private DialogLangurageChangeBinding(@NonNull RLinearLayout rootView, @NonNull ImageView close, @NonNull TextView english, @NonNull TextView simplifiedChinese, @NonNull TextView traditionalChinese, @NonNull TextView indonesian, @NonNull TextView portuguese, @NonNull TextView vietnamese, @NonNull TextView thai, @NonNull TextView japanese, @NonNull TextView korean, @NonNull TextView spanish, @NonNull TextView arabic) {
    this.rootView = rootView;
    this.close = close;
    this.english = english;
    this.simplifiedChinese = simplifiedChinese;
    this.traditionalChinese = traditionalChinese;
    this.indonesian = indonesian;
    this.portuguese = portuguese;
    this.vietnamese = vietnamese;
    this.thai = thai;
    this.japanese = japanese;
    this.korean = korean;
    this.spanish = spanish;
    this.arabic = arabic;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    // Returns the root as RLinearLayout, which lets callers use its type without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLangurageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no parent LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLangurageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through because inflating with true would return the parent
    // rather than the layout root; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_langurage_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLangurageChangeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the same error path. Because id is
    // reassigned before each search, the message names the first view missing in the order close,
    // english, simplifiedChinese and onward.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.simplifiedChinese;
      TextView simplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (simplifiedChinese == null) {
        break missingId;
      }

      id = R.id.traditionalChinese;
      TextView traditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (traditionalChinese == null) {
        break missingId;
      }

      id = R.id.indonesian;
      TextView indonesian = ViewBindings.findChildViewById(rootView, id);
      if (indonesian == null) {
        break missingId;
      }

      id = R.id.portuguese;
      TextView portuguese = ViewBindings.findChildViewById(rootView, id);
      if (portuguese == null) {
        break missingId;
      }

      id = R.id.vietnamese;
      TextView vietnamese = ViewBindings.findChildViewById(rootView, id);
      if (vietnamese == null) {
        break missingId;
      }

      id = R.id.thai;
      TextView thai = ViewBindings.findChildViewById(rootView, id);
      if (thai == null) {
        break missingId;
      }

      id = R.id.japanese;
      TextView japanese = ViewBindings.findChildViewById(rootView, id);
      if (japanese == null) {
        break missingId;
      }

      id = R.id.korean;
      TextView korean = ViewBindings.findChildViewById(rootView, id);
      if (korean == null) {
        break missingId;
      }

      id = R.id.spanish;
      TextView spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      id = R.id.arabic;
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      // The cast expects the layout root to be an RLinearLayout; any other root type throws
      // ClassCastException.
      return new DialogLangurageChangeBinding((RLinearLayout) rootView, close, english, simplifiedChinese, traditionalChinese, indonesian, portuguese, vietnamese, thai, japanese, korean, spanish, arabic);
    }
    // getResourceName turns the int id into a readable name, of the form package:type/entry, for
    // the message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
