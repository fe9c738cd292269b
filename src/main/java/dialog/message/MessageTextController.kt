/*
 * Configures a dialog's message TextView. Link handling and line spacing are set first, then
 * setMessage sets the text, parsing it as HTML only when links are enabled.
 */
package dialog.message

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.internal.message.a_2
import com.afollestad.materialdialogs.utils.f

internal class MessageTextController(
  private val dialog: MaterialDialog,
  val messageTextView: TextView
) {
  /**
   * This flag also switches on HTML parsing in setMessage, so enableLinks must run before
   * setMessage to have that effect.
   */
  private var linksEnabled: Boolean = false
  private var lineSpacingSet: Boolean = false

  fun enableLinks(customTransform: ((String) -> Unit)? = null): MessageTextController {
    this.linksEnabled = true
    if (customTransform != null) {
      this.messageTextView.transformationMethod = a_2(customTransform)
    }
    this.messageTextView.movementMethod = LinkMovementMethod.getInstance()
    return this
  }

  fun setLineSpacingMultiplier(multiplier: Float): MessageTextController {
    this.lineSpacingSet = true
    // Adds no extra spacing and scales line height by multiplier, e.g. 1.1 gives 110%.
    this.messageTextView.setLineSpacing(0f, multiplier)
    return this
  }

  private fun toDisplayText(
    text: CharSequence?,
    isHtml: Boolean
  ): CharSequence? {
    return if (text == null) null
    else if (isHtml) Html.fromHtml(text.toString())
    else text
  }

  fun setMessage(
    @StringRes res: Int?,
    text: CharSequence?
  ) {
    // setLineSpacingMultiplier sets this flag, so the themed default computed here is applied at
    // most once and never overrides an explicit multiplier.
    if (!lineSpacingSet) {
      setLineSpacingMultiplier(
          f.a.x(dialog.B(), R.attr.md_line_spacing_body, 1.1f)
      )
    }
    val newText = toDisplayText(text, linksEnabled)
    // Without text, the string resource is resolved instead
    this.messageTextView.text = newText ?: f.E(f.a, dialog, res, null, linksEnabled, 4, null)
  }
}
