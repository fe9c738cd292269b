/*
 * Collects the settings that one DSL call asks for; DslSpannableBuilder reads them after the
 * lambda runs to decide which spans to apply. Each apply method stores a value and raises its
 * flag, while the plain setters change only the value or only the flag.
 */
package spannable

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

class SpanConfig : TextReplaceScope {
    private var hasStyle = false
    /**
     * These defaults matter when a flag is raised through its set...Flag method without a value,
     * and the color also feeds clickable text when applyColor was never called.
     */
    private var style = Typeface.NORMAL
    private var hasColor = false
    private var color = Color.BLACK
    private var hasClickable = false
    private var clickListener: ((View) -> Unit)? = null
    private var underline = false
    private var hasScale = false
    private var scale = 1f
    private var strikethrough = false
    private var hasTypeface = false
    private var typeface: Typeface = Typeface.DEFAULT
    override fun applyStyle(style: Int) {
        hasStyle = true
        this.style = style
    }

    override fun applyColor(color: Int) {
        hasColor = true
        this.color = color
    }

    /**
     * 设置可点击
     * [underline]是否需要下划线
     * [clickListener] 点击事件监听
     */
    override fun applyClickable(
        underline: Boolean,
        clickListener: ((View) -> Unit)?
    ) {
        // A null listener still marks the text clickable; taps then do nothing.
        hasClickable = true
        this.underline = underline
        this.clickListener = clickListener
    }

    /**
     * 设置字体缩放[scale]
     */
    override fun setScale(scale: Float) {
        hasScale = true
        this.scale = scale
    }

    /**
     * 应用字体显示
     */
    override fun applyTypeface(typeface: Typeface) {
        hasTypeface = true
        this.typeface = typeface
    }
    /**
     * 设置删除线
     */
    override fun applyStrikethrough(strikethrough: Boolean) {
        // Strikethrough has no separate flag: this boolean is both the value and the flag, so
        // passing false turns it off.
        this.strikethrough = strikethrough
    }

    fun hasStyleFlag() = hasStyle

    fun hasColorFlag() = hasColor

    fun hasScaleFlag() = hasScale

    fun hasTypefaceFlag() = hasTypeface

    fun hasStrikethroughFlag() = strikethrough

    fun getStyle() = style
    fun getColor() = color
    fun isClickable() = hasClickable
    fun isUnderline() = underline
    fun getScale() = scale
    fun getTypeface() = typeface
    fun getClickListener() = clickListener


    fun setStyle(style: Int) {
        this.style = style
    }

    /**
     * Changes only the value; applyColor's effect also needs setColorFlag(true), so
     * setColor(Color.RED) alone leaves the foreground span off.
     */
    fun setColor(color: Int) {
        this.color = color
    }

    fun setTypeface(typeface: Typeface) {
        this.typeface = typeface
    }

    fun setClickableFlag(clickable: Boolean) {
        hasClickable = clickable
    }

    fun setStyleFlag(flag: Boolean) {
        hasStyle = flag
    }

    fun setColorFlag(flag: Boolean) {
        hasColor = flag
    }

    fun setScaleFlag(flag: Boolean) {
        hasScale = flag
    }

    fun setStrikethroughFlag(strikethrough: Boolean) {
        this.strikethrough = strikethrough
    }

    fun setTypefaceFlag(flag: Boolean) {
        hasTypeface = flag
    }

    fun setUnderline(underline: Boolean) {
        this.underline = underline
    }

    fun setClickListener(clickListener: ((View) -> Unit)?) {
        this.clickListener = clickListener
    }

    fun setScaleValue(scale: Float) {
        this.scale = scale
    }

}
