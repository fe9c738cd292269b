package com.ld.common.web.viewmodel;

import com.ld.common.arch.base.android.AndroidBaseRepository;
import com.ld.common.arch.base.android.BaseViewModel;

/**
 * Declares no members; all behaviour comes from BaseViewModel with the plain repository.
 */
public final class WebViewModel extends BaseViewModel<AndroidBaseRepository> {
}
