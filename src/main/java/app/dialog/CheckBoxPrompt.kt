package app.dialog

import android.view.View
import android.widget.CheckBox
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import androidx.core.widget.CompoundButtonCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.b_2
import com.afollestad.materialdialogs.utils.f

/**
 * Shows a checkbox in the dialog's buttons layout.
 *
 * @param titleRes The string resource to use as the checkbox's title.
 * @param text Instead of using a string resource, you can supply an exact string.
 * @param checked Prepare the checkbox with a checked state.
 * @param onCheckedChange Invoked when the checkbox's checked state changes.
 */
fun MaterialDialog.showCheckBoxPrompt(
  @StringRes titleRes: Int = 0,
  text: String? = null,
  checked: Boolean = false,
  onCheckedChange: ((Boolean) -> Unit)? = null
): MaterialDialog = this.apply {
  f.b("checkBoxPrompt", text, titleRes)
  // When the buttons layout or its checkbox is null, the whole block is skipped and the dialog is
  // returned unchanged, while getCheckBoxPrompt throws in the same case.
  A().buttonsLayout?.checkBoxPrompt?.run prompt@{
    visibility = View.VISIBLE
    // An explicit text wins over titleRes.
    this.text = text ?: f.E(this@showCheckBoxPrompt, titleRes)
    isChecked = checked
    // Replaces any earlier listener, and a null callback still installs one that does nothing.
    setOnCheckedChangeListener { _, isChecked ->
      onCheckedChange?.invoke(isChecked)
    }
    f.o(this, B(), R.attr.md_color_content)
    n()?.let { typeface = it }
    b_2.e(
      this@showCheckBoxPrompt,
      intArrayOf(R.attr.md_color_widget, R.attr.md_color_widget_unchecked)
    ).run {
      // Indexes follow the attribute array: 0 is md_color_widget, 1 is md_color_widget_unchecked,
      // so the unchecked colour is passed first.
      CompoundButtonCompat.setButtonTintList(
        this@prompt,
        f.c(
          B(),
          get(1),
          get(0)
        )
      )
    }
  }
}

/** Gets the check prompt checkbox from the dialog. */
@CheckResult
fun MaterialDialog.getCheckBoxPrompt(): CheckBox = A().buttonsLayout
  ?.checkBoxPrompt
  ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")

/** Whether the check prompt checkbox from the dialog is checked or not. */
@CheckResult
fun MaterialDialog.isCheckPromptChecked() = getCheckBoxPrompt().isChecked
