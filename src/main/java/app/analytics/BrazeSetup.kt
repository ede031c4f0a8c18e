/*
 * Configures the Braze SDK from a context. It enables Firebase Cloud Messaging registration with
 * the sender ID from string resources, lets Braze open push deep links with MainActivity on the
 * back stack, and displays test in-app messages eagerly.
 */
package app.analytics

import android.content.Context
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity

class BrazeSetup {
    companion object {
        fun initialize(context: Context) {
            val bConfig = BrazeConfig.Builder()
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey(context.getString(R.string.firebase_sender_id))
                .setPushDeepLinkBackStackActivityEnabled(true)
                .setPushDeepLinkBackStackActivityClass(MainActivity::class.java)
                .setInAppMessageTestPushEagerDisplayEnabled(true)
                .setHandlePushDeepLinksAutomatically(true)
                .build()
            Braze.configure(context, bConfig)
        }
    }
}
