/*
 * Picks the Random implementation: NewPlatformRandom when the platform SDK level is 34 or higher
 * or cannot be read, and the PlatformDefaults choice otherwise.
 */
package app.random;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import platform.PlatformDefaults;

import randomsource.NewPlatformRandom;

public class PlatformRandom extends PlatformDefaults {
    private final boolean isSdkAtLeast(int sdkInt) {
        Integer num = SdkVersion.sdkInt;
        // An unknown level counts as new enough, so runs where android.os.Build is missing also
        // get NewPlatformRandom.
        return num == null || num.intValue() >= sdkInt;
    }

    @Override
    @NotNull
    public Random createRandom() {
        return isSdkAtLeast(34) ? new NewPlatformRandom() : super.createRandom();
    }

    private static final class SdkVersion {
        @NotNull
        public static final SdkVersion instance = new SdkVersion();
        /**
         * Set once, when the class loads.
         */
        public static final Integer sdkInt;

        // Read through reflection; null when unavailable or not positive
        static {
            Integer version;
            Object value;
            try {
                value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            } catch (Throwable e) {
                value = null;
            }
            // A field that holds something other than an Integer is treated as unreadable.
            if (!(value instanceof Integer)) {
                value = null;
            }
            version = (Integer)value;
            if (version == null || version.intValue() <= 0) {
                version = null;
            }
            sdkInt = version;
        }
    }
}
