/*
 * Binds the activity_game_account_list layout: a LinearLayout root, an ImageView, a RecyclerView,
 * an RTextView and a TextView. The field names differ from the layout IDs: backImage is bound from
 * ivBack, accountRecyclerView from rvAccount, discordButton from tvDiscord and privacyPolicyButton
 * from tvPrivacyPolicy. inflate builds the tree and hands it to bind, which needs all four IDs
 * before it builds the binding.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityGameAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView accountRecyclerView;

  @NonNull
  public final RTextView discordButton;

  @NonNull
  public final TextView privacyPolicyButton;

  private ActivityGameAccountListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull RecyclerView accountRecyclerView, @NonNull RTextView discordButton, @NonNull TextView privacyPolicyButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.accountRecyclerView = accountRecyclerView;
    this.discordButton = discordButton;
    this.privacyPolicyButton = privacyPolicyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only provides layout params; the root is added to it
    // below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_game_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameAccountListBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, so breaking out leaves it on the first view not found.
    // Lookups after that one are skipped.
    missingId: {
      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rvAccount;
      RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDiscord;
      RTextView discordButton = ViewBindings.findChildViewById(rootView, id);
      if (discordButton == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four children are found, so a root of
      // another type throws ClassCastException rather than the missing-ID error.
      return new ActivityGameAccountListBinding((LinearLayout) rootView, backImage, accountRecyclerView, discordButton, privacyPolicyButton);
    }
    // getResourceName yields the full resource name of the missing layout ID, such as the one for
    // rvAccount, not the field name used in this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
