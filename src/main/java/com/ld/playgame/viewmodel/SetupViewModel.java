/*
 * Ties BaseViewModel to SetupModel and adds no members of its own.
 */
package com.ld.playgame.viewmodel;

import com.ld.common.arch.base.android.BaseViewModel;
import com.ld.playgame.model.SetupModel;

public final class SetupViewModel extends BaseViewModel<SetupModel> {
}
