package com.ld.tool.viewmodel;

import com.ld.common.dalmeren.bean.UserSettingInfo;
import com.ld.common.middle.bean.VipInfo;

/**
 * The one-off states ToolsViewModel emits to the tools tab and its account dialog. Records, so
 * their callers may read a component as a property or call its accessor.
 */
public sealed interface ToolsUiState {
  /** The nickname (or avatar) was saved; success is always true when emitted. */
  record BasicInfoUpdatedState(Boolean success) implements ToolsUiState {}

  /** The uploaded avatar's URL. */
  record AvatarState(String avatarUrl) implements ToolsUiState {}

  /** The user's settings, or null when they could not be loaded. */
  record UserSettingState(UserSettingInfo settingInfo) implements ToolsUiState {}

  /** The user's VIP info, or null when it could not be loaded. */
  record VipInfoState(VipInfo vipInfo) implements ToolsUiState {}
}
