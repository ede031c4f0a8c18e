package com.talteria.scma

import org.robolectric.shadows.ShadowSettings
import java.util.Optional

/**
 * What a device has before any app starts: an ANDROID_ID, which MainApp reads first thing and
 * Robolectric leaves unset. Test classes that start MainApp use @LazyApplication(LazyLoad.ON) and
 * call [prepare] before the first RuntimeEnvironment.getApplication().
 */
object Device {
    @Suppress("UNCHECKED_CAST")
    fun prepare() {
        val field = ShadowSettings.ShadowSecure::class.java.getDeclaredField("dataMap").apply { isAccessible = true }
        (field.get(null) as MutableMap<String, Optional<String>>)["android_id"] = Optional.of("9774d56d682e549c")
    }
}
