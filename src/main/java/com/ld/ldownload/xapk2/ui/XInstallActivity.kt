/*
 * Runs a one-screen installer for package archives opened through a VIEW intent, driven by a state
 * value that picks which one of six layouts is visible. onCreate screens the URI by name or ZIP
 * header. A single background thread then reads metadata with UriApkSource, ApkSourceFactory and
 * ApkInfoExtractor and posts it back to the UI thread. Tapping install checks the unknown-sources
 * permission and a MIUI setting before Installer gets a fresh source on that same thread.
 * Installer answers through the InstallListener callbacks, which hop to the UI thread, and every
 * state change ends in updateViewVisibility.
 */
package com.ld.ldownload.xapk2.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ld.ldownload.R
import com.ld.ldownload.xapk2.core.Installer
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import apksource.ApkInfoExtractor
import apksource.ApkSourceFactory
import apksource.UriApkSource
import apkmodel.AppInfo2
import miui.MiuiDetector
import miui.MiuiOptimizationState

/**
 * Activity that handles XAPK installation with a simple native UI
 */
class XInstallActivity : ComponentActivity(), Installer.InstallListener {

    // UI Views

    private lateinit var layoutNotSupported: LinearLayout


    /**
     * Each of the six panel layouts matches one InstallState2 value; updateViewVisibility hides
     * all of them and then shows the one for the current state.
     */
    private lateinit var layoutLoading: LinearLayout

    private lateinit var layoutAppInfo: LinearLayout

    private lateinit var layoutInstalling: LinearLayout

    private lateinit var layoutFailed: LinearLayout

    private lateinit var layoutSuccess: LinearLayout


    // App Info Views
    private lateinit var appIconView: ImageView

    /**
     * Filled by showAppInfo; the installing, failed and success panels copy their icon and texts
     * from these views rather than from appInfo.
     */
    private lateinit var appNameView: TextView

    private lateinit var versionView: TextView

    private lateinit var sizeView: TextView

    private lateinit var installButton: Button

    // Installing Views
    private lateinit var installingIconView: ImageView

    private lateinit var installingNameView: TextView

    private lateinit var installingVersionView: TextView

    private lateinit var installingSizeView: TextView


    /**
     * Spun by animateInstallingIcon in a loop that lasts while the state is INSTALLING.
     */
    private lateinit var installingLoadingView: ImageView

    // Failed Views
    private lateinit var failedIconView: ImageView

    private lateinit var failedNameView: TextView

    private lateinit var failedVersionView: TextView

    private lateinit var failedSizeView: TextView

    /**
     * Keeps the last text set by showErrorMessage; a failure in launchConfirmation switches to the
     * failed panel without changing it.
     */
    private lateinit var errorMessageView: TextView

    /**
     * Retry runs the full startInstall path again, including the permission and MIUI checks.
     */
    private lateinit var retryButton: Button

    // Success Views
    private lateinit var successIconView: ImageView

    private lateinit var successNameView: TextView

    private lateinit var successVersionView: TextView

    private lateinit var successSizeView: TextView

    private lateinit var openGameButton: Button

    // Header
    private lateinit var backButton: ImageView

    // Installer
    private var installer: Installer? = null

    /**
     * Set from the VIEW intent's data in onCreate; both background jobs build a new UriApkSource
     * from it each time they run.
     */
    private var apkUri: Uri? = null

    /**
     * Non-null only after showAppInfo gets metadata with a non-empty name; the fallback branch
     * leaves it null, and then the panel copies in startInstall and updateViewVisibility are
     * skipped.
     */
    private var appInfo: AppInfo2? = null

    /**
     * One thread, so a metadata load and an install queued after it run in order and never
     * overlap; it is shut down in onDestroy.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // States
    private var state = InstallState2.LOADING

    /**
     * Configures the status bar, inflates and binds views, creates the Installer with this
     * activity as listener, then checks the intent. Only an ACTION_VIEW with a URI whose resolved
     * name has a supported extension goes on to loading; every other case shows the not-supported
     * panel.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 隐藏标题栏，使用自定义间距视图
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val sdkInt = Build.VERSION.SDK_INT
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 获取 colorPrimary 颜色并应用到状态栏
        val typedValue = TypedValue()
        // With resolveRefs true a color reference is followed to its final value, so
        // typedValue.data holds the color used as the status bar background; the
        // draw-system-bar-backgrounds flag added above is what lets that color show.
        theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        window.statusBarColor = typedValue.data

        // False asks for light status bar icons, suited to a dark primary color behind them.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        // Android 10+: 禁用状态栏对比度强制
        if (sdkInt >= Build.VERSION_CODES.Q) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            try {
                // Wrapped so that an exception here only means the contrast setting is skipped;
                // the status bar color set above still applies.
                window.setStatusBarContrastEnforced(false)
            } catch (e: Exception) {
                // Ignore if not supported
            }
        }
        // Inflated before setupStatusBarSpacer and bindViews, since both look up views in this
        // layout.
        setContentView(R.layout.activity_xinstall)

        // 设置状态栏间距，根据系统 inset 同步高度
        setupStatusBarSpacer()

        bindViews()

        // 初始化 Installer
        installer = Installer(this)
        // Registers this activity so Installer's progress, success, failure and confirmation
        // callbacks arrive in the InstallListener methods below.
        installer?.setListener(this)

        // Handle incoming intent
        val intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            this.apkUri = uri
            if (uri != null) {
                // resolveFileName returns null unless it finds a supported name, so the check
                // below fails for both cases. Example: "Game.XAPK" passes, while "notes.txt" whose
                // content lacks a ZIP header yields null and the not-supported panel.
                val fileName = resolveFileName(uri)
                if (isSupportedExtension(fileName)) {
                    // 加载应用元数据
                    startLoading()
                } else {
                    state = InstallState2.NOT_SUPPORTED
                    updateViewVisibility()
                }
            } else {
                state = InstallState2.NOT_SUPPORTED
                updateViewVisibility()
            }
        } else {
            state = InstallState2.NOT_SUPPORTED
            updateViewVisibility()
        }
    }

    /**
     * Looks for a name that isSupportedExtension accepts. It tries, in order, the content
     * provider's display name, the URI's last path segment, and finally the first four bytes of
     * the content. It returns null when all three fail.
     */
    private fun resolveFileName(uri: Uri): String? {
        var name: String? = null

        // Try to get display name from content resolver first (most reliable)
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            try {
                // A null projection asks for all columns; only DISPLAY_NAME is read, from the
                // first row.
                val cursor = contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    cursor.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (displayNameIndex != -1) {
                                name = cursor.getString(displayNameIndex)
                                Log.d("XInstallActivity", "Got display name from content resolver: $name")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Query failures are only logged; the method goes on to the path-segment fallback.
                Log.w("XInstallActivity", "Failed to query display name from content resolver", e)
            }
        }

        // Fall back to last path segment
        if (name.isNullOrEmpty()) {
            // For a file URI ending in /Download/game.apks this gives "game.apks".
            name = uri.lastPathSegment
            Log.d("XInstallActivity", "Using last path segment as filename: $name")
        }

        // If the name has no supported extension, try to detect from content
        if (!isSupportedExtension(name)) {
            Log.d("XInstallActivity", "Filename not in supported format, trying to detect file type from content")
            try {
                contentResolver.openInputStream(uri)?.use { stream ->
                    // Read first 4 bytes to check for ZIP signature
                    val header = ByteArray(4)
                    // A single read may return fewer than four bytes, and then the bytesRead check
                    // treats the content as not ZIP.
                    val bytesRead = stream.read(header)

                    // Check for ZIP-based formats (PK ZIP signature)
                    if (bytesRead >= 4 && header[0] == 0x50.toByte() && header[1] == 0x4B.toByte() &&
                        header[2] == 0x03.toByte() && header[3] == 0x04.toByte()
                    ) {
                        // This is a ZIP-based file, likely .xapk, .apks, .apkm, or .apk
                        // We can't determine the exact format from header alone,
                        // but we'll accept it as a potential supported format
                        Log.d("XInstallActivity", "Detected ZIP-based file (likely xapk/apks/apkm/apk)")
                        // Returns a name ending in .xapk so the caller's extension check passes
                        // for any ZIP content; loadApkInfo later reads the name again through
                        // UriApkSource.
                        return "detected_file.xapk"
                    }
                }
            } catch (e: Exception) {
                Log.e("XInstallActivity", "Failed to detect file type from content", e)
            }
        }
        // Reached when no ZIP header matched or the stream failed; an unsupported name becomes
        // null here.
        if (isSupportedExtension(name)) {
            return name
        }
        return null
    }

    /**
     * Looks up every view with requireViewById, which throws if an id is missing from
     * activity_xinstall. It then wires the four buttons and applies the current state.
     */
    private fun bindViews() {
        val title = ActivityCompat.requireViewById<TextView>(this, R.id.tv_title)
        val appName = getAppLabel(this)
        // getAppLabel returns an empty string when the package lookup fails, leaving only the
        // suffix in the title.
        title.text = "${appName}极速安装"
        layoutNotSupported = ActivityCompat.requireViewById(this, R.id.layout_not_supported)
        layoutLoading = ActivityCompat.requireViewById(this, R.id.layout_loading)
        layoutAppInfo = ActivityCompat.requireViewById(this, R.id.layout_app_info)
        layoutInstalling = ActivityCompat.requireViewById(this, R.id.layout_installing)
        layoutFailed = ActivityCompat.requireViewById(this, R.id.layout_failed)
        layoutSuccess = ActivityCompat.requireViewById(this, R.id.layout_success)

        // App Info views
        appIconView = ActivityCompat.requireViewById(this, R.id.iv_app_icon)
        appNameView = ActivityCompat.requireViewById(this, R.id.tv_app_name)
        versionView = ActivityCompat.requireViewById(this, R.id.tv_version)
        sizeView = ActivityCompat.requireViewById(this, R.id.tv_size)
        installButton = ActivityCompat.requireViewById(this, R.id.btn_install)

        // Installing views
        installingIconView = ActivityCompat.requireViewById(this, R.id.iv_installing_icon)
        installingNameView = ActivityCompat.requireViewById(this, R.id.tv_installing_name)
        installingVersionView = ActivityCompat.requireViewById(this, R.id.tv_installing_version)
        installingSizeView = ActivityCompat.requireViewById(this, R.id.tv_installing_size)
        installingLoadingView = ActivityCompat.requireViewById(this, R.id.iv_installing_loading)

        // Failed views
        failedIconView = ActivityCompat.requireViewById(this, R.id.iv_failed_icon)
        failedNameView = ActivityCompat.requireViewById(this, R.id.tv_failed_name)
        failedVersionView = ActivityCompat.requireViewById(this, R.id.tv_failed_version)
        failedSizeView = ActivityCompat.requireViewById(this, R.id.tv_failed_size)
        errorMessageView = ActivityCompat.requireViewById(this, R.id.tv_error_message)
        retryButton = ActivityCompat.requireViewById(this, R.id.btn_retry)

        // Success views
        successIconView = ActivityCompat.requireViewById(this, R.id.iv_success_icon)
        successNameView = ActivityCompat.requireViewById(this, R.id.tv_success_name)
        successVersionView = ActivityCompat.requireViewById(this, R.id.tv_success_version)
        successSizeView = ActivityCompat.requireViewById(this, R.id.tv_success_size)
        openGameButton = ActivityCompat.requireViewById(this, R.id.btn_open_game)

        // Header
        backButton = ActivityCompat.requireViewById(this, R.id.btn_back)

        // Set click listeners
        installButton.setOnClickListener(View.OnClickListener { v: View? -> this.onInstallClick(v) })
        retryButton.setOnClickListener(View.OnClickListener { v: View? -> this.onRetryClick(v) })
        openGameButton.setOnClickListener(View.OnClickListener { v: View? -> this.onOpenGameClick(v) })
        backButton.setOnClickListener(View.OnClickListener { v: View? -> this.onBackClick(v) })

        // The state is still its initial LOADING here, so the loading panel shows and spins while
        // onCreate checks the intent.
        updateViewVisibility()
    }

    /**
     * Shows the loading panel, then queues loadApkInfo on the executor; it is called from the UI
     * thread, where runOnUiThread runs refreshViews at once.
     */
    private fun startLoading() {
        state = InstallState2.LOADING
        runOnUiThread { this.refreshViews() }

        executor.execute { this.loadApkInfo() }
    }

    /**
     * Runs on the executor thread. Any exception while opening the URI or reading its name and
     * length is reported on the UI thread through onLoadError.
     */
    private fun loadApkInfo() {
        try {
            val uriSource = UriApkSource(this, apkUri)
            val fileName = uriSource.name()
            // Passed on to showAppInfo, where a negative length prints as "Unknown Size".
            val fileSize = uriSource.length()

            extractAppInfo(uriSource, fileName, fileSize)
        } catch (e: Exception) {
            Log.e("XInstallActivity", "Error loading APK info", e)
            runOnUiThread { this.onLoadError(e) }
        }
    }

    private fun extractAppInfo(uriSource: UriApkSource, fallbackName: String?, fileSize: Long) {
        try {
            // use closes the source when the block ends. The extracted AppInfo2 is posted to
            // showAppInfo together with the file name as a fallback label.
            ApkSourceFactory.createFromFileDescriptor(this, uriSource).use { apkSource ->
                val extractor = ApkInfoExtractor(this)
                val appInfo = extractor.extract(apkSource)

                runOnUiThread { this.showAppInfo(appInfo, fileSize, fallbackName) }
            }
        } catch (e: Exception) {
            Log.e("XInstallActivity", "Error extracting APK info", e)
            runOnUiThread { this.onExtractError(e) }
        }
    }

    /**
     * Runs on the UI thread, from the install and retry buttons and from permission results. On
     * Android 8 and later without permission to install packages, it opens the settings screen and
     * stops; onActivityResult calls it again after the user returns.
     */
    private fun startInstall() {
        val pm = packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !pm.canRequestPackageInstalls()) {
            openUnknownSourcesSettings()
            return
        }

        // 检查 MIUI 优化设置
        if (MiuiDetector.isMiui() && isMiuiOptimizationOn(this)) {
            if (!MiuiOptimizationState.isOptimizationClosed()) {
                // showError sets FAILED and shows this text in the failed panel, from which retry
                // runs these checks again.
                showError("请检查 MIUI 优化是否已关闭，若未关闭，则导致游戏无法正常安装")
                return
            }
        }

        // Set before the background job starts so the installing spin loop, which checks for
        // INSTALLING, keeps running.
        state = InstallState2.INSTALLING
        // 只有在 appInfo 不为空时才复制信息，否则保持现有信息
        if (appInfo != null) {
            // Copying from the views keeps the icon and texts the user saw; when appInfo is null
            // the installing panel keeps whatever it showed before.
            installingIconView.setImageDrawable(appIconView.drawable)
            installingNameView.text = appNameView.text
            installingVersionView.text = versionView.text
            installingSizeView.text = sizeView.text
        }

        updateViewVisibility()

        // Queued behind any pending metadata load on the single thread.
        executor.execute { this.runInstallation() }
    }

    /**
     * Builds a fresh source from apkUri on each attempt. Installer's outcome arrives later through
     * the listener methods; only an exception thrown while starting is handled here, via
     * onInstallError on the UI thread.
     */
    private fun runInstallation() {
        try {
            val uriSource = UriApkSource(this, apkUri)
            val source = ApkSourceFactory.createFromFileDescriptor(this, uriSource)
            installer!!.install(source)
        } catch (e: Exception) {
            Log.e("XInstallActivity", "Error starting installation", e)
            runOnUiThread { this.onInstallError(e) }
        }
    }

    /**
     * Turns the loading icon from its current rotation to 360 degrees over one second;
     * rotateLoadingIcon resets it to 0 and repeats while the state stays LOADING. The view is
     * looked up on each call and skipped if absent.
     */
    private fun animateLoadingIcon() {
        val loadingView = findViewById<ImageView>(R.id.iv_loading_icon)
        if (loadingView != null) {
            loadingView.animate()
                .rotation(360f)
                .setDuration(1000)
                .withEndAction { this.rotateLoadingIcon(loadingView) }
                .start()
        }
    }

    /**
     * Same loop for the installing panel, through onSpinEnd; it stops on its own once the state
     * leaves INSTALLING.
     */
    private fun animateInstallingIcon() {
        installingLoadingView.animate()
            .rotation(360f)
            .setDuration(1000)
            .withEndAction { this.onSpinEnd() }
            .start()
    }

    /**
     * Hides all six panels and then shows only the one for the current state. It must run on the
     * UI thread, and LOADING and INSTALLING also start their spin animations.
     */
    private fun updateViewVisibility() {
        layoutNotSupported.visibility = View.GONE
        layoutLoading.visibility = View.GONE
        layoutAppInfo.visibility = View.GONE
        layoutInstalling.visibility = View.GONE
        layoutFailed.visibility = View.GONE
        layoutSuccess.visibility = View.GONE

        when (state) {
            InstallState2.NOT_SUPPORTED -> layoutNotSupported.visibility = View.VISIBLE
            InstallState2.LOADING -> {
                layoutLoading.visibility = View.VISIBLE
                // 加载时启动加载图标旋转动画
                animateLoadingIcon()
            }
            InstallState2.READY -> layoutAppInfo.visibility = View.VISIBLE
            InstallState2.INSTALLING -> {
                layoutInstalling.visibility = View.VISIBLE
                // 安装时启动加载动画
                animateInstallingIcon()
            }
            // Details are copied from the app-info views each time this state is shown, so the
            // failed and success panels match what was on screen before installing.
            InstallState2.FAILED -> {
                layoutFailed.visibility = View.VISIBLE
                // Only copy app info if it's not null
                if (appInfo != null) {
                    failedIconView.setImageDrawable(appIconView.drawable)
                    failedNameView.text = appNameView.text
                    failedVersionView.text = versionView.text
                    failedSizeView.text = sizeView.text
                }
            }
            InstallState2.SUCCESS -> {
                layoutSuccess.visibility = View.VISIBLE
                // Only copy app info if it's not null
                if (appInfo != null) {
                    successIconView.setImageDrawable(appIconView.drawable)
                    successNameView.text = appNameView.text
                    successVersionView.text = versionView.text
                    successSizeView.text = sizeView.text
                }
            }
        }
    }

    /**
     * Runs on the UI thread. Metadata with a non-empty app name is kept in appInfo; anything else
     * falls back to the file name, "Unknown Version" and the default icon. Both branches end in
     * READY.
     */
    private fun showAppInfo(appInfo: AppInfo2?, fileSize: Long, fallbackName: String?) {
        if (appInfo != null && !appInfo.appName.isNullOrEmpty()) {
            this.appInfo = appInfo
            state = InstallState2.READY

            // Update UI with app information
            appNameView.text = appInfo.appName
            versionView.text = formatVersion(appInfo.versionName, appInfo.versionCode)
            // Converts bytes to mebibytes with one decimal, formatted in the default locale:
            // 5,242,880 bytes prints as "5.0 MB" and 1,572,864 as "1.5 MB".
            sizeView.text = if (fileSize >= 0) String.format("%.1f MB", fileSize / (1024.0 * 1024.0)) else "Unknown Size"

            // Set app icon if available
            if (appInfo.iconUri != null) {
                try {
                    // A failure here is caught and replaced by the system default icon.
                    appIconView.setImageURI(appInfo.iconUri)
                    Log.d("XInstallActivity", "Successfully set app icon from: " + appInfo.iconUri)
                } catch (e: Exception) {
                    Log.w("XInstallActivity", "Error setting app icon", e)
                    // Use default app icon on error
                    appIconView.setImageResource(android.R.drawable.sym_def_app_icon)
                }
            } else {
                // Use default app icon if no icon available
                appIconView.setImageResource(android.R.drawable.sym_def_app_icon)
            }

            Log.d(
                "XInstallActivity", "Extracted app metadata: " + appInfo.appName + " v" + appInfo.versionName +
                        " (" + appInfo.versionCode + ")"
            )
        } else {
            // Fallback if extraction failed
            Log.w("XInstallActivity", "Failed to extract app metadata, using fallback")
            state = InstallState2.READY
            // fallbackName comes from UriApkSource.name() and is shown as given.
            appNameView.text = if (fallbackName != null) fallbackName else "Unknown App"
            versionView.text = "Unknown Version"
            sizeView.text = if (fileSize >= 0) String.format("%.1f MB", fileSize / (1024.0 * 1024.0)) else "Unknown Size"
            appIconView.setImageResource(android.R.drawable.sym_def_app_icon)
        }
        updateViewVisibility()
    }

    /**
     * Sets FAILED at once on the calling thread, while the message and panel switch run through
     * runOnUiThread.
     */
    private fun showError(errorMessage: String?) {
        state = InstallState2.FAILED
        runOnUiThread { this.showErrorMessage(errorMessage) }
    }

    private fun openUnknownSourcesSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            intent.data = Uri.parse("package:$packageName")
            // Request code 1001 is matched in onActivityResult; startInstall only calls this on
            // Android 8 and later.
            startActivityForResult(intent, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After the settings screen closes, the permission is checked again rather than relying on
        // resultCode. If it is granted, startInstall runs again; if denied, the failed panel
        // shows.
        if (requestCode == 1001 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pm = packageManager
            if (pm.canRequestPackageInstalls()) {
                startInstall()
            } else {
                showError("Installation permission required")
            }
        }
    }

    /**
     * Releases the Installer and stops the executor from taking new jobs; shutdown lets a job
     * already running finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (installer != null) {
            installer!!.release()
        }
        executor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Handles request code 1002. When the first permission is granted the install starts over;
        // otherwise the failed panel shows a storage message.
        if (requestCode == 1002) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startInstall()
            } else {
                showError("Storage permission required")
            }
        }
    }

    // InstallListener implementation
    override fun onInstallProgress(progress: String?) {
        // Progress is only logged; the installing panel shows no progress text.
        Log.d("XInstallActivity", "Install progress: $progress")
    }

    /**
     * Listener calls are posted to the UI thread before any view or state is touched.
     */
    override fun onInstallSuccessCallback(packageName: String?) {
        runOnUiThread { this.onInstallSuccess(packageName) }
    }

    override fun onInstallFailure(packageName: String?, errorMessage: String?) {
        runOnUiThread { this.onInstallFailed(packageName, errorMessage) }
    }

    override fun onConfirmationRequired(confirmationIntent: Intent) {
        // Installer hands over an intent for the system confirmation screen, which
        // launchConfirmation starts.
        runOnUiThread { this.launchConfirmation(confirmationIntent) }
    }

    // UI Helper Methods - Logic implementations
    private fun onInstallClick(view: View?) {
        startInstall()
    }

    private fun onRetryClick(view: View?) {
        startInstall()
    }

    private fun onOpenGameClick(view: View?) {
        // Both the open button and the back button close this activity.
        finish()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onLoadError(e: Exception) {
        // Called on the UI thread, through runOnUiThread in loadApkInfo.
        showError("Error reading APK file: " + e.message)
    }

    private fun onExtractError(e: Exception) {
        showError("Error reading APK file: " + e.message)
    }

    /**
     * Resets rotation to 0 so the next animation to 360 degrees turns a full circle again. Without
     * the reset, the target would equal the current value and the icon would not move.
     */
    private fun onSpinEnd() {
        if (state == InstallState2.INSTALLING) {
            installingLoadingView.rotation = 0f
            animateInstallingIcon()
        }
    }

    private fun rotateLoadingIcon(loadingView: ImageView) {
        if (state == InstallState2.LOADING) {
            loadingView.rotation = 0f
            animateLoadingIcon()
        }
    }

    private fun onInstallError(e: Exception) {
        // Goes through onInstallFailure, the same path as Installer failures, so the message
        // reaches the failed panel on the UI thread.
        onInstallFailure("Error starting installation", e.message)
    }

    /**
     * Stores the installed package name in appInfo when both exist, then shows the success panel.
     */
    private fun onInstallSuccess(packageName: String?) {
        Log.d("XInstallActivity", "Installation successful for package: $packageName")
        state = InstallState2.SUCCESS
        if (appInfo != null && packageName != null) {
            appInfo!!.packageName = packageName
        }
        updateViewVisibility()
    }

    private fun onInstallFailed(packageName: String?, errorMessage: String?) {
        state = InstallState2.FAILED
        Log.e("XInstallActivity", "Installation failed: $packageName - $errorMessage")
        showErrorMessage(errorMessage)
    }

    private fun launchConfirmation(confirmationIntent: Intent) {
        try {
            // NEW_TASK lets the confirmation screen start in its own task. If starting fails, the
            // failed panel appears with the error text left as it was.
            confirmationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(confirmationIntent)
            Log.d("XInstallActivity", "Started confirmation intent")
        } catch (e: Exception) {
            Log.e("XInstallActivity", "Error starting confirmation intent", e)
            state = InstallState2.FAILED
            updateViewVisibility()
        }
    }

    private fun refreshViews() {
        updateViewVisibility()
    }

    /**
     * A null or blank message is replaced by the default_install_error_message string resource.
     */
    private fun showErrorMessage(errorMessage: String?) {
        if (errorMessage != null && !errorMessage.isBlank()) {
            errorMessageView.text = errorMessage
        } else {
            errorMessageView.text = getString(R.string.default_install_error_message)
        }
        updateViewVisibility()
    }

    /**
     * 设置状态栏间距视图
     * 根据系统 inset 同步间距视图的高度
     */
    private fun setupStatusBarSpacer() {
        // If the layout has no spacer, status bar inset handling is skipped.
        val statusBarSpacer = findViewById<View>(R.id.status_bar_spacer)
        if (statusBarSpacer == null) {
            return
        }

        // 设置窗口 insets 监听器，同步间距高度
        ViewCompat.setOnApplyWindowInsetsListener(statusBarSpacer) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val params: ViewGroup.LayoutParams = view.layoutParams
            // Example: a 24-pixel status bar inset gives the spacer a height of 24 pixels.
            params.height = insets.top
            view.layoutParams = params
            // Returning CONSUMED stops the insets from being passed on from the spacer.
            WindowInsetsCompat.CONSUMED
        }

        // 请求应用 insets
        ViewCompat.requestApplyInsets(statusBarSpacer)
    }

    /**
     * Reads this app's label from the PackageManager for the title; it returns an empty string on
     * NameNotFoundException.
     */
    fun getAppLabel(context: Context): String {
        try {
            val manager = context.packageManager
            val info = manager.getApplicationInfo(context.packageName, 0)
            return manager.getApplicationLabel(info) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 检测 MIUI 优化是否开启
     * @param context 上下文
     * @return 是否开启 MIUI 优化
     */
    @SuppressLint("PrivateApi")
    fun isMiuiOptimizationOn(@Suppress("UNUSED_PARAMETER") context: Context): Boolean {
        // Reads two system properties through reflection on android.os.SystemProperties, each
        // defaulting to "true" when unset. It returns true only if both read "true", so
        // persist.sys.miui_optimization set to "false" gives false. It also returns true when
        // reflection fails. The context parameter is not read.
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val method = clz.getMethod("get", String::class.java, String::class.java)
            val miuiOptimization = method.invoke(null, "persist.sys.miui_optimization", "true") as String
            val miuiAnimOpt = method.invoke(null, "persist.sys.miui_animator_opt_switch", "true") as String
            return "true" == miuiOptimization && "true" == miuiAnimOpt
        } catch (ignore: Exception) {
        }
        return true
    }

    companion object {
        /**
         * Matching is case-insensitive after lowercasing in the default locale: "Game.XAPK" and
         * "pack.Apks" pass, while null and "file.zip" do not.
         */
        private fun isSupportedExtension(fileName: String?): Boolean {
            if (fileName == null) return false
            val lower = fileName.lowercase(Locale.getDefault())
            return lower.endsWith(".xapk") ||
                   lower.endsWith(".apks") ||
                   lower.endsWith(".apkm") ||
                   lower.endsWith(".apk")
        }

        /**
         * Uses as much version data as is present: ("1.2", 34) gives "1.2 (34)", ("1.2", 0) gives
         * "1.2", (null, 34) gives "Build 34", and ("", 0) gives "Unknown Version".
         */
        private fun formatVersion(version: String?, versionCode: Long): String {
            return when {
                !version.isNullOrEmpty() && versionCode > 0 -> "$version ($versionCode)"
                !version.isNullOrEmpty() -> version
                versionCode > 0 -> "Build $versionCode"
                else -> "Unknown Version"
            }
        }
    }
}
