/*
 * A compound view that shows a price as three text views (corner, price and unit), each with its
 * own text size and color. Sizes and colors are read once from XML attributes in init, falling
 * back to scaled dp sizes and fixed colors, and are then pushed to the views by applyTextStyles.
 * The later setters change only text and visibility, never the style.
 */
package com.ld.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ld.common.R
import com.ld.common.databinding.PriceViewBinding
import com.ld.common.utils.DensityUtils

class PriceView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Each default is a dp size converted to pixels and then scaled by 0.88. For example, if 12dp
    // converts to 24px, the default becomes 21.12px. The default is kept only when the XML omits
    // the attribute.
    private var firstSize: Float = DensityUtils.dpToPxWithContext(12f, context) * 0.88f
    // Each color stays 0 until init replaces it with the XML value or a fixed default.
    private var firstColor: Int = 0

    private var secondSize: Float = DensityUtils.dpToPxWithContext(20f, context) * 0.88f
    private var secondColor: Int = 0

    private var thirdSize: Float = DensityUtils.dpToPxWithContext(16f, context) * 0.88f
    private var thirdColor: Int = 0

    private var binding: PriceViewBinding
    init {
        // Inflating with attachToRoot true adds the layout's views as children of this view, and
        // bind then finds them there.
        val view = LayoutInflater.from(context).inflate(R.layout.price_view, this, true)
        binding = PriceViewBinding.bind(view)
        // When attrs is null, every read below returns its default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceView)
        try {
            firstSize = typedArray.getDimension(R.styleable.PriceView_first_size, firstSize)
            firstColor = typedArray.getColor(R.styleable.PriceView_first_color, Color.parseColor("#666666"))
            secondSize = typedArray.getDimension(R.styleable.PriceView_second_size, secondSize)
            secondColor = typedArray.getColor(R.styleable.PriceView_second_color, Color.parseColor("#000000"))
            thirdSize = typedArray.getDimension(R.styleable.PriceView_third_size, thirdSize)
            thirdColor = typedArray.getColor(R.styleable.PriceView_third_color, Color.parseColor("#FD764C"))
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle()
        }

        // This must run after the attributes are read, because it only copies the fields to the
        // views.
        applyTextStyles()
    }

    private fun applyTextStyles() {
        // The fields already hold pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        binding.tvCorner.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstSize)
        binding.tvCorner.setTextColor(firstColor)
        binding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondSize)
        binding.tvPrice.setTextColor(secondColor)
        binding.tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdSize)
        binding.tvUnit.setTextColor(thirdColor)
    }

    // Lets callers reach any child TextView by id, for changes the three setters don't cover.
    fun findTextView(viewId: Int): TextView {
        return findViewById<TextView>(viewId)!!
    }

    // Unlike the other two setters, this one never hides its view, even for an empty string.
    fun setFirst(unit: String) {
        binding.tvCorner.text = unit
    }

    fun setSecond(unit: String) {
        // An empty string hides the view with GONE, so it takes no space. Any other string makes
        // the view visible again before setting the text.
        if (unit.isEmpty()) {
            binding.tvPrice.visibility = View.GONE
        } else {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = unit
        }
    }

    fun setThird(unit: String) {
        if (unit.isEmpty()) {
            binding.tvUnit.visibility = View.GONE
        } else {
            binding.tvUnit.visibility = View.VISIBLE
            binding.tvUnit.text = unit
        }
    }
}
