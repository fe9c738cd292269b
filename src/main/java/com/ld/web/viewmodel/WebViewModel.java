package com.ld.web.viewmodel;

import com.ld.common.arch.base.android.BaseViewModel;

/**
 * Declares no members; all behaviour comes from BaseViewModel with a8.a.
 */
public final class WebViewModel extends BaseViewModel<a8.a> {
}
