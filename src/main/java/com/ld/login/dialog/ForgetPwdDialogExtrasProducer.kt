package com.ld.login.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Class is used to retrieve the [CreationExtras] object which should be passed to a factory when
 * creating the ViewModel.
 */
internal class ForgetPwdDialogExtrasProducer(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras?> {

	override fun invoke(): CreationExtras {
		// Falls back in order: caller's extras, then the owner's default extras, then Empty, so a
		// null from the caller never escapes.
		return extrasProducer?.invoke()
			?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}
