package tab

import androidx.fragment.app.Fragment

/** One tab of a titled pager: its title and the fragment shown as its page. */
data class TabItem(val title: String, val fragment: Fragment)
