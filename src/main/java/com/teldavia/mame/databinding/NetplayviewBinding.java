/*
 * Binds the netplayview layout: a ScrollView root holding a LinearLayout and three Buttons
 * (DisconnectBtn, JoinPeerGameBtn, StartGameBtn). inflate reads R.layout.netplayview, attaches it
 * only on request and passes the root to bind. bind resolves the four child ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The root is exposed
 * twice, as rootView and as scrollView.
 */
package com.teldavia.mame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.mame.R;

public final class NetplayviewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button DisconnectBtn;

  @NonNull
  public final Button JoinPeerGameBtn;

  @NonNull
  public final Button StartGameBtn;

  @NonNull
  public final LinearLayout netplayLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Field names follow the layout's ids, so the button fields keep their leading capital while
   * netplay_layout becomes netplayLayout.
   */
  public NetplayviewBinding(@NonNull ScrollView rootView, @NonNull Button DisconnectBtn,
      @NonNull Button JoinPeerGameBtn, @NonNull Button StartGameBtn,
      @NonNull LinearLayout netplayLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.DisconnectBtn = DisconnectBtn;
    this.JoinPeerGameBtn = JoinPeerGameBtn;
    this.StartGameBtn = StartGameBtn;
    this.netplayLayout = netplayLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetplayviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetplayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netplayview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetplayviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run DisconnectBtn, JoinPeerGameBtn, StartGameBtn, netplay_layout; when several are
      // missing, the message names only the earliest in that sequence.
      id = R.id.DisconnectBtn;
      Button DisconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (DisconnectBtn == null) {
        break missingId;
      }

      id = R.id.JoinPeerGameBtn;
      Button JoinPeerGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (JoinPeerGameBtn == null) {
        break missingId;
      }

      id = R.id.StartGameBtn;
      Button StartGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (StartGameBtn == null) {
        break missingId;
      }

      id = R.id.netplay_layout;
      LinearLayout netplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (netplayLayout == null) {
        break missingId;
      }

      // scrollView is the cast root, not a lookup, so it cannot reach the missing-id path; a root
      // that is not a ScrollView throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new NetplayviewBinding((ScrollView) rootView, DisconnectBtn, JoinPeerGameBtn,
          StartGameBtn, netplayLayout, scrollView);
    }
    // id still holds the value assigned just before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
