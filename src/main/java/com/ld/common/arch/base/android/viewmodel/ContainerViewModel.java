/*
 * Concrete view model that fixes BaseViewModel's repository type to AndroidBaseRepository and adds
 * no members.
 */
package com.ld.common.arch.base.android.viewmodel;

import com.ld.common.arch.base.android.AndroidBaseRepository;
import com.ld.common.arch.base.android.BaseViewModel;

public final class ContainerViewModel extends BaseViewModel<AndroidBaseRepository> {
}
