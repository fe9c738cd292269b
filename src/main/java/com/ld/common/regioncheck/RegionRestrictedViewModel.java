/*
 * A final view model bound to RegionRestrictedModel, adding no members.
 */
package com.ld.common.regioncheck;

import com.ld.common.arch.base.android.BaseViewModel;

public final class RegionRestrictedViewModel extends BaseViewModel<RegionRestrictedModel> {

}
