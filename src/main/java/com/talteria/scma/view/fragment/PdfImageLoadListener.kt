/*
 * Handles the result of a Glide drawable load for the pharmacy fragment's coupon image. On failure
 * it logs to two analytics sinks, shows a reload toast, ends the loading state and shows the
 * reload button. On success it keeps the drawable for sharing, logs a retry success only after
 * reloads, then runs the fragment's post-load steps. Both callbacks return false, so Glide still
 * passes the result or error on to the target.
 */
package com.talteria.scma.view.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import com.talteria.scma.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PdfImageLoadListener(
    private val pharmacyFragment: PharmacyFragment,
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // A clickCount of 0 is reported as "NA", while 2 is reported as "2". A missing exception
        // or message becomes the string "null".
        AnalyticsLogger2.logCouponDownloadFailure(
            pharmacyFragment.activity,
            pharmacyFragment.contactModal?.result?.PDFUrl,
            e?.message.toString(),
            if (pharmacyFragment.clickCount == 0) "NA" else pharmacyFragment.clickCount.toString()
        )
        AppsFlyerEvents.logCouponDownloadFailure(
            pharmacyFragment.activity,
            pharmacyFragment.contactModal?.result?.PDFUrl,
            e?.message.toString(),
            if (pharmacyFragment.clickCount == 0) "NA" else pharmacyFragment.clickCount.toString()
        )
        Toast.makeText(
            pharmacyFragment.activity,
            pharmacyFragment.resources.getString(R.string.reload_image_label),
            Toast.LENGTH_LONG
        ).show()
        // The loading state ends before the reload button appears, so the user can trigger another
        // attempt.
        pharmacyFragment.onImageLoadFinished()
        pharmacyFragment.btnReloadImage?.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The drawable is stored before the post-load steps run, so sharing can use it.
        pharmacyFragment.shareDrawable = resource
        // Only loads that follow at least one reload click count as retries.
        if (pharmacyFragment.clickCount > 0) {
            AnalyticsLogger2.logSuccessfulCouponRetry(
                pharmacyFragment.activity,
                pharmacyFragment.contactModal?.result?.PDFUrl,
                pharmacyFragment.clickCount.toString()
            )
            AppsFlyerEvents.logSuccessfulCouponRetry(
                pharmacyFragment.activity,
                pharmacyFragment.contactModal?.result?.PDFUrl,
                pharmacyFragment.clickCount.toString()
            )
        }
        pharmacyFragment.onImageLoadFinished()
        pharmacyFragment.trackCouponViewFor()
        pharmacyFragment.scheduleToast()
        pharmacyFragment.expandCoupon?.visibility = View.VISIBLE
        return false
    }
}
