package k0

import androidx.fragment.app.Fragment
import com.dravevel.router.LRouter

/**
 * The fragment registered at [path], or null.
 */
fun LRouter.j(path: String): Fragment? = build(path).getFragment()
