package router

import androidx.fragment.app.Fragment
import com.dravevel.router.LRouter

/**
 * The fragment registered at [path], or null.
 */
fun LRouter.getFragment(path: String): Fragment? = build(path).getFragment()

object RouterUtils {
    @JvmStatic
    fun getFragment(router: LRouter, path: String): Fragment? = router.getFragment(path)
}
