package com.talteria.scma.view.activity

import app.analytics.AnalyticsLogger2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talteria.scma.MainApp
import com.talteria.scma.R

/**
 * Shows an animated GIF, then after 5000 ms on the main looper finishes itself and launches
 * MainActivity. In the onboarded case it also opens a deep link, and when not onboarded it may
 * first log an A/B-test exclusion. Pending callbacks are cleared in onDestroy.
 */
class SplashScreenActivity : BaseActivity() {

    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_screen)
        Glide.with(this).asGif().load(R.raw.ic_splash_white_pill_anim)
            .into(findViewById<ImageView>(R.id.iv_pill))
        scheduleNavigation()
    }

    override fun onDestroy() {
        // A null token matches every queued callback, so a pending navigation cannot run after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun scheduleNavigation() {
        val context = this
        handler.postDelayed({
            navigateAfterDelay(context)
        }, 5000)
    }

    private fun SplashScreenActivity.navigateAfterDelay(context: Context) {
        if (!dataCache.isOnBoard()) {
            // If either MainApp flag is false, it sets isExtraStateFlag and logs the exclusion
            // before going to main; otherwise it goes straight to main.
            if (!MainApp.instance.isInitialized || !MainApp.instance.isStateFlag) {
                MainApp.instance.isExtraStateFlag = true
                AnalyticsLogger2.logExcludedFromAbTest(context, context.getString(R.string.rc_user_elapsed))
                navigateToMain()
            } else {
                navigateToMain()
            }
        } else {
            finish()
            MainActivity.launch(this)
            // Started after MainActivity, so the deep-link target opens above it.
            openDeepLink()
        }
    }


    fun openDeepLink() {
        // A missing "uri" extra starts nothing; otherwise the string is parsed and opened with
        // ACTION_VIEW.
        var uri = intent.extras?.getString("uri")
        uri?.let {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    fun navigateToMain() {
        finish()
        MainActivity.launch(this)
    }
}
