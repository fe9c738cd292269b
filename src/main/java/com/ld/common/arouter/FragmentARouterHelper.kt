/*
 * Supplies the four tab fragments by asking ARouter for each route. If that gives null, it builds
 * the fragment by reflection from its class name, and if that fails it uses an EmptyFragment, so
 * callers always get a non-null Fragment.
 */
package com.ld.common.arouter

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.common.ui.fragment.EmptyFragment

object FragmentARouterHelper {

    /**frag为空时按类名反射创建，失败则返回EmptyFragment*/
    private fun checkNullFragment(fragment: Fragment?, className: String): Fragment {
        if (fragment != null) return fragment
        // Reflection needs the class in the app and a public no-arg constructor; any failure,
        // including a bad cast, is logged and swallowed.
        try {
            return Class.forName(className).newInstance() as Fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return EmptyFragment()
    }

    /**获取首页Frag*/
    fun getHomeFrag(): Fragment {
        // `as Fragment?` turns a null navigation result into null; any non-Fragment result throws
        // here.
        val frag = ARouter.getInstance().build("/module_home/home").navigation() as Fragment?
        return checkNullFragment(frag, "com.ld.home.HomeFragment")
    }

    /*获取游戏frag*/
    fun getGameFrag(): Fragment {
        val frag = ARouter.getInstance().build("/module_game/game").navigation() as Fragment?
        return checkNullFragment(frag, "com.ld.game.GameFragment")
    }

    /*获取福利frag*/
    fun getRewardFrag(): Fragment {
        val frag = ARouter.getInstance().build("/module_welfare/welfare").navigation() as Fragment?
        return checkNullFragment(frag, "com.ld.reward.RewardFragment")
    }


    /**获取我的frag*/
    fun getMineFrag(): Fragment {
        val frag = ARouter.getInstance().build("/module_mine/mine").navigation() as Fragment?
        return checkNullFragment(frag, "com.ld.mine.MineFragment")
    }
}
