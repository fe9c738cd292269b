/*
 * Hosts a single fragment in R.id.content, chosen either from a router path or from a fragment
 * class name. The path comes from fragmentPath, set by the autowired injector, or from the
 * activity's "path" meta-data when no class name was passed; otherwise the class named in the
 * FRAGMENT_KEY extra is created by reflection. After recreation, the fragment stored by
 * onSaveInstanceState is reused instead of building a new one.
 */
package com.ld.common.arch.base.android

import com.blankj.utilcode.util.MetaDataUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.ld.common.R
import com.ld.common.arch.base.android.viewmodel.ContainerViewModel
import com.ld.common.arouter.RouterCenter
import com.ld.common.databinding.ActivityContainerBinding
import com.ld.common.utils.MonitorManager

class ContainerActivity : ViewBindingActivity<ContainerViewModel, ActivityContainerBinding>(ActivityContainerBinding::inflate) {

    /**
     * Optional: it is read only after checking isInitialized, and when set it selects the router
     * branch in initView.
     */
    lateinit var fragmentPath: String

    private var immersionMode = false

    override fun isTopInsetSkipped(): Boolean {
        return immersionMode
    }

    override fun onPreCreate() {
        // Read before the view is built, so isTopInsetSkipped answers from the launching intent.
        immersionMode = intent.getBooleanExtra(IMMERSION_MODE_KEY, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Non-null only on recreation, when onSaveInstanceState stored the content fragment under
        // this key.
        var fragment = savedInstanceState?.let {
            supportFragmentManager.getFragment(it, CONTENT_FRAGMENT_TAG_KEY)
        }
        val fragmentName: String? = intent.getStringExtra(FRAGMENT_KEY)
        // Meta-data is consulted only when neither injection nor a non-blank class name gave a
        // target; a launch through start() with a class name skips it and goes to createFragment.
        if (!::fragmentPath.isInitialized && fragmentName.isNullOrBlank()) {
            fragmentPath = MetaDataUtils.getMetaDataInActivity(this, "path")
        }
        val bundle = intent.getBundleExtra(BUNDLE_KEY)
        // A set fragmentPath takes precedence over the class name.
        if (!::fragmentPath.isInitialized) {
            if (fragment == null) {
                fragment = createFragment(fragmentName, bundle)
            }
        } else {
            if (fragment == null) {
                // The router result must be a Fragment, or the cast throws.
                fragment = RouterCenter.navigate(fragmentPath, bundle) as Fragment
            }
        }
        // Adds only when no fragment of that class is already managed, so a restored fragment is
        // not added twice; it is tagged with its simple class name.
        if (FragmentUtils.findFragment(supportFragmentManager, fragment.javaClass) == null) {
            FragmentUtils.add(supportFragmentManager, fragment, R.id.content, fragment::class.simpleName)
        }
    }

    fun createFragment(
            fragmentName: String?, bundle: Bundle?): Fragment {
        // An empty name throws IllegalArgumentException, which is not among the caught types and
        // so propagates unchanged.
        if (fragmentName == null) {
            throw RuntimeException("you must provide a page info to display")
        }
        try {
            if ("" == fragmentName) {
                throw IllegalArgumentException("can not find page fragmentName")
            }
            // Needs a public no-argument constructor; the reflection failures caught below are
            // printed and then end in the RuntimeException at the bottom.
            val fragment = Class.forName(fragmentName).newInstance() as Fragment
            if (bundle != null) {
                fragment.arguments = bundle
                return fragment
            }
            return fragment
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        throw RuntimeException("fragment initialization failed!")
    }

    fun fitContentToSystemWindows() {
        findViewById<FrameLayout>(R.id.content)?.fitsSystemWindows = true
    }

    fun replaceFragment(toFragment: Fragment) {
        FragmentUtils.add(supportFragmentManager, toFragment, R.id.content, toFragment.javaClass.simpleName, false, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the fragment in R.id.content under the key that initView reads on restore.
        supportFragmentManager.findFragmentById(R.id.content)?.let {
            supportFragmentManager.putFragment(outState, CONTENT_FRAGMENT_TAG_KEY, it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    companion object {
        /**
         * Keys shared by start(), onPreCreate, initView and state saving.
         */
        const val CONTENT_FRAGMENT_TAG_KEY = "content_fragment_tag"
        const val FRAGMENT_KEY = "fragment"
        const val BUNDLE_KEY = "bundle"
        const val IMMERSION_MODE_KEY = "immersionMode"

        /**
         * 启动方法
         *
         * @param context
         * @param canonicalName
         * @param bundle
         */
        fun start(context: Context, canonicalName: String, bundle: Bundle? = null, immersionMode: Boolean = false) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(FRAGMENT_KEY, canonicalName)
            intent.putExtra(IMMERSION_MODE_KEY, immersionMode)
            // Left out when null, so getBundleExtra in initView returns null and no arguments are
            // set.
            if (null != bundle) {
                intent.putExtra(BUNDLE_KEY, bundle)
            }
            try {
                context.startActivity(intent)
            } catch (e: SecurityException) {
                MonitorManager.reportMessage(("Intent Uri: " + intent.toUri(Intent.URI_INTENT_SCHEME)) + ", error: " + e)
            }
        }
    }
}
