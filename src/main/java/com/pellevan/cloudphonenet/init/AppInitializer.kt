/*
 * Starts Firebase and turns on Crashlytics crash collection when androidx.startup runs this
 * initializer; it declares no dependencies, so no other initializer has to run first.
 */
package com.pellevan.cloudphonenet.init

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppInitializer: Initializer<Unit> {
    private val enabled = true

    override fun create(context: Context) {
        initFirebase(context)
    }
    private fun initFirebase(context: Context) {
        FirebaseApp.initializeApp(context)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
