package app.tabs

import androidx.fragment.app.Fragment

/**
 * Pairs a tab title with the Fragment shown under it.
 */
class FragmentTab(
    val title: String, // Tab 名称
    val fragment: Fragment // 要展示的 Fragment
)
