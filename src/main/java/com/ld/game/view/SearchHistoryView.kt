/*
 * Lays out search-history entries as wrapping chips from left to right, folded to three lines with
 * an expand arrow until the arrow is tapped. setData inflates one child per entry and then appends
 * the shared arrow view once, so the arrow normally sits last. onMeasure walks the chips, decides
 * where lines break, sets needFold and records where the third line ends; onLayout repeats the
 * same line-break walk and relies on those fields, so it must follow a measure pass. Tapping the
 * arrow sets isExpanded and requests layout, after which every line is measured and placed.
 */
package com.ld.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ld.common.ext.dpToPxInt
import com.ld.game.R


class SearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val maxLines = 3
    private val horizontalSpace = dpToPxInt(8)
    private val verticalSpace = dpToPxInt(8)
    private val inflater = LayoutInflater.from(context)
    private val data = arrayListOf<String>()
    private val arrowWidth = dpToPxInt(30)
    private val arrowHeight = dpToPxInt(30)
    /**
     * Created once on first use and inflated with attachToRoot false, so setData decides when it
     * is added.
     */
    private val arrowView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_search_arrow, this, false)
    }
    private var onSearchHistoryClick: ((String) -> Unit)? = null
    private var onExpandClick: Function0<Unit>? = null
    private var isExpanded = false
    private var needFold = false

    // 记录第三行的右边界和上边界
    private var thirdLineLastRight = 0
    private var thirdLineTop = 0

    // 记录第三行的已使用宽度
    private var thirdLineUsedWidth = 0

    /**
     * True only on the last visible line while collapsed; that line wraps early to leave room for
     * the arrow plus its gap.
     */
    private fun isNeedArrow(line: Int): Boolean {
        return !isExpanded && line == maxLines
    }

    /**
     * removeAllViews also detaches the arrow; the next setData re-adds it because its parent is
     * then null.
     */
    fun clearHistory() {
        removeAllViews()
        isExpanded = false
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val viewWidth = width - paddingLeft - paddingRight
        var lineTop = paddingTop
        var lineLeft = 0
        var lineCount = 1
        var lineHeight = 0

        // While collapsed, chips after the fold break are not positioned in this pass.
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            if (childView == arrowView) {
                // 箭头在后面单独摆放
                continue
            }
            val childWidth = childView.measuredWidth
            val childHeight = childView.measuredHeight

            // 换行判断（需要同时考虑箭头的空间）
            if (lineLeft + childWidth > if (isNeedArrow(lineCount)) viewWidth - arrowWidth - horizontalSpace else viewWidth) {
                lineCount++

                if (!isExpanded && lineCount > maxLines) {
                    // 展示3行
                    break
                } else {
                    lineTop += lineHeight + verticalSpace
                    lineLeft = 0
                    lineHeight = 0
                }
            }
            childView.layout(paddingLeft + lineLeft, lineTop, paddingLeft + lineLeft + childWidth, lineTop + childHeight)
            // The gap is added after every chip, so lineLeft already includes a trailing gap when
            // the next chip is tested.
            lineLeft += childWidth + horizontalSpace
            lineHeight = maxOf(lineHeight, childHeight)
        }

        // 摆放箭头
        if (!isExpanded && needFold) {
            arrowView.visibility = VISIBLE

            // 优先放到第三行文本后方，空间不够则放到按照父布局右边界内
            val finalArrowLeft = minOf(
                width - paddingRight - arrowWidth, thirdLineLastRight + horizontalSpace
            )
            arrowView.layout(
                finalArrowLeft,
                thirdLineTop,
                arrowWidth + finalArrowLeft,
                thirdLineTop + arrowHeight
            )
            // Setting isExpanded before requestLayout makes the next measure drop the three-line
            // limit and the reserved width, so every chip is placed and the arrow is hidden.
            arrowView.setOnClickListener {
                isExpanded = true
                onExpandClick?.invoke()
                requestLayout()
            }
        } else {
            arrowView.visibility = GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 子View可用空间
        val containerWidth = maxWidth - paddingLeft - paddingRight
        var lineTop = paddingTop
        var lineLeft = 0
        var lineCount = 1
        var lineHeight = 0
        // Reset on each pass so a list that now fits stops showing the arrow.
        needFold = false
        thirdLineTop = 0

        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child == arrowView) {
                // 处理箭头最后测量
                continue
            }
            // 未展开时第 maxLines - 1 行预留箭头的占用宽度
            val childWidthSpec = if (isExpanded || lineCount != maxLines - 1) {
                MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(containerWidth - arrowWidth - horizontalSpace, MeasureSpec.AT_MOST)
            }
            // measureChild subtracts this view's padding from the parent's height spec before
            // measuring the chip.
            measureChild(child, childWidthSpec, heightMeasureSpec)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // 预留箭头宽度的空间进行换行判断
            if (lineLeft + childWidth > if (isNeedArrow(lineCount)) containerWidth - arrowWidth - horizontalSpace else containerWidth) {
                lineCount++

                if (!isExpanded && lineCount > maxLines) {
                    needFold = true
                    break
                } else {
                    lineTop += lineHeight + verticalSpace
                    lineLeft = 0
                    lineHeight = 0
                }
            }
            // 记录第三行的right/top
            if (lineCount == maxLines) {
                thirdLineLastRight = paddingLeft + lineLeft + childWidth
                thirdLineUsedWidth = lineLeft + childWidth
                thirdLineTop = lineTop
            }
            lineLeft += childWidth + horizontalSpace
            lineHeight = maxOf(lineHeight, childHeight)
        }

        if (!isExpanded && lineCount > maxLines) {
            needFold = true
        }

        // 最后测量箭头
        measureChild(arrowView, MeasureSpec.makeMeasureSpec(arrowWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(arrowHeight, MeasureSpec.EXACTLY))

        // When folding breaks the loop, lineTop and lineHeight still describe the third line, so
        // the height covers three lines plus padding; the width always takes the spec's size.
        val selfHeight = lineTop + lineHeight + paddingBottom
        setMeasuredDimension(maxWidth, selfHeight)
    }

    fun setData(historyList: List<String>) {
        removeAllViews()
        // Reset so each new list starts collapsed.
        isExpanded = false
        data.addAll(historyList)
        for (item in historyList) {
            val searchHistoryView = inflater.inflate(R.layout.view_search_history, this, false)
            val tvSearchHistory = searchHistoryView.findViewById<TextView>(R.id.tvSearchHistory)!!
            tvSearchHistory.text = item
            searchHistoryView.setOnClickListener {
                onSearchHistoryClick?.invoke(item)
            }
            addView(searchHistoryView)
        }
        // Guards against adding the arrow twice, since addView throws for a child that already has
        // a parent.
        if (arrowView.parent == null) {
            addView(arrowView)
        }
        requestLayout()
    }

    /**
     * Both callbacks are read at click time, so calling this after setData still takes effect.
     */
    fun setOnSearchHistoryClick(searchHistoryClick: (String) -> Unit, expandClick: Function0<Unit>) {
        onSearchHistoryClick = searchHistoryClick
        onExpandClick = expandClick
    }
}
