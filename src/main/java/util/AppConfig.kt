package util

import app.data.AppPreferences
import org.koin.java.KoinJavaComponent

/**
 * Access to the app-wide preferences single for classes that are not Koin components.
 */
object AppConfig {
    fun preferences(): AppPreferences = KoinJavaComponent.get(AppPreferences::class.java)
}
