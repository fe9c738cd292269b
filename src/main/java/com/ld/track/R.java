package com.ld.track;

public final class R {
  private R() {
  }

  public static final class id {

    public static final int ld_track_tag_view_activity;
    public static final int ld_track_tag_view_fragment_name;
    public static final int ld_track_tag_view_fragment_name2;

    public static final int ld_track_tag_view_id;

    public static final int ld_track_tag_view_ignored;

    public static final int ld_track_tag_view_keyboard;

    public static final int ld_track_tag_view_properties;

    private id() {
    }

    static {
      ld_track_tag_view_activity = 2131363115;
      ld_track_tag_view_fragment_name = 2131363116;
      ld_track_tag_view_fragment_name2 = 2131363117;
      ld_track_tag_view_id = 2131363118;
      ld_track_tag_view_ignored = 2131363119;
      ld_track_tag_view_keyboard = 2131363120;
      ld_track_tag_view_properties = 2131363121;
    }
  }
}
