// Stand-in for Braze's configuration (com.braze:android-sdk-base); see com.braze.Braze.
package com.braze.configuration;

public class BrazeConfig {
    public final boolean firebaseMessagingRegistrationEnabled;
    public final String firebaseSenderId;
    public final boolean pushDeepLinkBackStackActivityEnabled;
    public final Class<?> pushDeepLinkBackStackActivityClass;
    public final boolean inAppMessageTestPushEagerDisplayEnabled;
    public final boolean handlePushDeepLinksAutomatically;

    private BrazeConfig(Builder b) {
        firebaseMessagingRegistrationEnabled = b.firebaseMessagingRegistrationEnabled;
        firebaseSenderId = b.firebaseSenderId;
        pushDeepLinkBackStackActivityEnabled = b.pushDeepLinkBackStackActivityEnabled;
        pushDeepLinkBackStackActivityClass = b.pushDeepLinkBackStackActivityClass;
        inAppMessageTestPushEagerDisplayEnabled = b.inAppMessageTestPushEagerDisplayEnabled;
        handlePushDeepLinksAutomatically = b.handlePushDeepLinksAutomatically;
    }

    public static class Builder {
        /**
         * Flags that are never set read as false in this stub; the SDK's builder leaves them null
         * so that its XML resources decide.
         */
        private boolean firebaseMessagingRegistrationEnabled;
        private String firebaseSenderId;
        private boolean pushDeepLinkBackStackActivityEnabled;
        private Class<?> pushDeepLinkBackStackActivityClass;
        private boolean inAppMessageTestPushEagerDisplayEnabled;
        private boolean handlePushDeepLinksAutomatically;

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            firebaseMessagingRegistrationEnabled = enabled;
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            firebaseSenderId = senderId;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityEnabled(boolean enabled) {
            pushDeepLinkBackStackActivityEnabled = enabled;
            return this;
        }

        public Builder setPushDeepLinkBackStackActivityClass(Class<?> activityClass) {
            pushDeepLinkBackStackActivityClass = activityClass;
            return this;
        }

        public Builder setInAppMessageTestPushEagerDisplayEnabled(boolean enabled) {
            inAppMessageTestPushEagerDisplayEnabled = enabled;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean enabled) {
            handlePushDeepLinksAutomatically = enabled;
            return this;
        }

        public BrazeConfig build() {
            return new BrazeConfig(this);
        }
    }
}
