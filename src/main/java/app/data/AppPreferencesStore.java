/*
 * Persists the values of AppPreferences in three SharedPreferences files: the app's default file
 * holds most values, a "RatingDialog" file holds feedback and hint state, and a "prefs_loggedin"
 * file holds the signed-in user as JSON. Each getter reads one key with a fixed default, and each
 * setter writes one key through apply(). Object values pass through Gson in both directions, so a
 * save and a load must use the same file and key. The constructor registers the new store with the
 * ApiTransport as its data cache.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.talteria.scma.model.EncryptedData;
import com.talteria.scma.model.prescription.SignInMetaData;

import api.ApiTransport;

public class AppPreferencesStore implements AppPreferences {
    /**
     * Shared by most keys here; keys must be unique within it, including names passed to
     * saveEncryptedData.
     */
    private final SharedPreferences defaultPrefs;
    /**
     * Holds the feedback-submitted, feedback date and hint values, so clearing the default file
     * leaves them in place.
     */
    private final SharedPreferences ratingPrefs;
    /**
     * Holds only the JSON of the signed-in user; its file name matches the isLoggedIn key in
     * defaultPrefs, but the two are unrelated storage.
     */
    private final SharedPreferences loginPrefs;

    public AppPreferencesStore(Context context, ApiTransport apiTransport) {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        ratingPrefs = context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        loginPrefs = context.getSharedPreferences("prefs_loggedin", Context.MODE_PRIVATE);


        // Called last, after all three files are open, so the transport never gets a store whose
        // fields are still null.
        apiTransport.setDataCache(this);
    }

    @Override
    public String getAdGroup() {
        return  defaultPrefs.getString("key_ad_group", "");
    }

    @Override
    public String getPidValue() {
        return  defaultPrefs.getString("pidValue", "");
    }

    @Override
    public void setPidValue(String pidValue) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getter in the same process already sees the value; every setter here works
        // this way.
        defaultPrefs.edit().putString("pidValue", pidValue).apply();
    }

    @Override
    public String getFirebaseDeviceToken() {
        return  defaultPrefs.getString("key_firebse_device_token", "");
    }

    @Override
    public boolean isOnBoard() {
        return  defaultPrefs.getBoolean("prefs_onBoard", false);
    }

    @Override
    public String getMemberCredits() {
        return  defaultPrefs.getString("prefs_member_credits", "");
    }

    @Override
    public String getCampaignId() {
        return  defaultPrefs.getString("key_campaign_id", "");
    }

    @Override
    public boolean isLoggedIn() {
        return  defaultPrefs.getBoolean("prefs_loggedin", false);
    }

    @Override
    public String getSessionId() {
        return  defaultPrefs.getString("prefs_session_id", "");
    }

    @Override
    public void setFeedbackSubmitted(boolean feedbackSubmitted) {
        // Written to ratingPrefs, and isFeedbackSubmitted reads the same file and key, so the pair
        // stays consistent.
        ratingPrefs.edit().putBoolean("prefs_feedback_submitted", feedbackSubmitted).apply();
    }

    @Override
    public String getSavedDrug() {
        return  defaultPrefs.getString("key_saved_drug", "");
    }

    @Override
    public void setAfStatus(String afStatus) {
        defaultPrefs.edit().putString("key_af_status", afStatus).apply();
    }

    @Override
    public boolean isLoggedOut() {
        return  defaultPrefs.getBoolean("prefs_loggedout", false);
    }

    @Override
    public boolean isBrazeUserSetupConfigured() {
        return  defaultPrefs.getBoolean("isBrazeUserSetupConfigured", false);
    }

    @Override
    public String getAfChannel() {
        return  defaultPrefs.getString("key_af_channel", "");
    }

    @Override
    public void setAdGroup(String adGName) {
        defaultPrefs.edit().putString("key_ad_group", adGName).apply();
    }

    @Override
    public void setCampaign(String campaignName) {
        defaultPrefs.edit().putString("key_campaign", campaignName).apply();
    }

    @Override
    public void setSessionId(String sessionId) {
        defaultPrefs.edit().putString("prefs_session_id", sessionId).apply();
    }

    @Override
    public int getProspectId() {
        // -1 is the unset marker; a stored 0 is returned as 0.
        return  defaultPrefs.getInt("prefs_prospectId", -1);
    }

    @Override
    public String getMemberEmail() {
        return  defaultPrefs.getString("key_member_email", "");
    }

    @Override
    public boolean isDefaultLocationPopupShown() {
        return  defaultPrefs.getBoolean("key_default_location_popup", false);
    }

    @Override
    public int getMemberProspectId() {
        return  defaultPrefs.getInt("prefs_member_prospectId", -1);
    }

    @Override
    public void setDefaultLocationPopupShown(boolean defaultLocationPopupShown) {
        defaultPrefs.edit().putBoolean("key_default_location_popup", defaultLocationPopupShown).apply();
    }

    @Override
    public String getAfStatus() {
        return  defaultPrefs.getString("key_af_status", "");
    }

    @Override
    public void setOnBoard(boolean onBoard) {
        defaultPrefs.edit().putBoolean("prefs_onBoard", onBoard).apply();
    }

    @Override
    public void setAdGroupId(String adGroupId) {
        defaultPrefs.edit().putString("key_ad_group_id", adGroupId).apply();
    }

    @Override
    public void setLogAppsflyerEventsWithParams(Boolean status) {
        // status is unboxed here, so null throws NullPointerException before anything is written.
        defaultPrefs.edit().putBoolean("key_log_appsflyer_events_with_params", status).apply();
    }

    @Override
    public void setFirebaseDeviceToken(String firebaseToken) {
        defaultPrefs.edit().putString("key_firebse_device_token", firebaseToken).apply();
    }

    @Override
    public int getCouponCardGeneration() {
        // Starts at 0 when unset, unlike the prospect ids, which start at -1.
        return  defaultPrefs.getInt("prefs_coupon_card_generation", 0);
    }

    @Override
    public SignInMetaData getSignInMetaData() {
        // The empty default makes Gson return null, so callers get null until saveSignInMetaData
        // has run.
        final String json = loginPrefs.getString("KEY_LOGGEDIN_USER", "");
        return new Gson().fromJson(json, SignInMetaData.class);
    }

    @Override
    public Boolean getLogAppsflyerEventsWithParams() {
        return  defaultPrefs.getBoolean("key_log_appsflyer_events_with_params", false);
    }

    @Override
    public void setProspectId(int updatedProspectId) {
        defaultPrefs.edit().putInt("prefs_prospectId", updatedProspectId).apply();
    }

    @Override
    public void saveEncryptedData(Context context, String dataName, EncryptedData encryptedData) {

        // Serialized to JSON so the object fits in a String preference; loadEncryptedData reverses
        // it with the same dataName.
        String jsonDrugDetails = new Gson().toJson(encryptedData);

        // dataName is used as the key in defaultPrefs as given, so a name such as "prefs_email"
        // would overwrite that setting.
        defaultPrefs.edit().putString(dataName, jsonDrugDetails).apply();
    }

    @Override
    public void setAfChannel(String channelName) {
        defaultPrefs.edit().putString("key_af_channel", channelName).apply();
    }

    @Override
    public String getCampaign() {
        return  defaultPrefs.getString("key_campaign", "");
    }

    @Override
    public void setSavedCouponSortBy(String sortBy) {
        defaultPrefs.edit().putString("key_saved_coupon_sort_by", sortBy).apply();
    }

    @Override
    public String getGroupId() {
        // Reads key_ad_group_id, the key setAdGroupId writes; there is no separate group id key.
        return  defaultPrefs.getString("key_ad_group_id", "");
    }

    @Override
    public void setLoyaltyModalCount(int modalCount) {
        defaultPrefs.edit().putInt("key_loyalty_modal_count", modalCount).apply();
    }

    @Override
    public Boolean isBiometricAuthEnabled() {
        // Defaults to true: biometric sign-in counts as enabled until false is stored.
        return  defaultPrefs.getBoolean("prefs_is_biometric_auth_enabled", true);
    }

    @Override
    public String getSavedCouponSortBy() {
        // With nothing stored this returns "most_recent" rather than an empty string.
        return  defaultPrefs.getString("key_saved_coupon_sort_by", "most_recent");
    }

    @Override
    public void saveSignInMetaData(SignInMetaData signInMetaData) {
        String jsonSignInMetaData = new Gson().toJson(signInMetaData);

        // Goes to loginPrefs, not defaultPrefs; getSignInMetaData reads the same file and key.
        // Passing null stores the JSON text "null", which reads back as null.
        loginPrefs.edit().putString("KEY_LOGGEDIN_USER", jsonSignInMetaData).apply();
    }

    @Override
    public void setSavedDrug(String savedDrug) {
        defaultPrefs.edit().putString("key_saved_drug", savedDrug).apply();
    }

    @Override
    public void setCampaignId(String campaignId) {
        defaultPrefs.edit().putString("key_campaign_id", campaignId).apply();
    }

    @Override
    public void setMemberProspectId(int memberProspectId) {
        defaultPrefs.edit().putInt("prefs_member_prospectId", memberProspectId).apply();
    }

    @Override
    public String getRatingFeedbackDate() {
        return  ratingPrefs.getString("prefs_rating_feedback_date", "");
    }

    @Override
    public boolean isFeedbackSubmitted() {
        return  ratingPrefs.getBoolean("prefs_feedback_submitted", false);
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        defaultPrefs.edit().putBoolean("prefs_loggedin", loggedIn).apply();
    }

    @Override
    public void setBrazeUserSetupConfigured(boolean brazeUserSetupConfigured) {
        defaultPrefs.edit().putBoolean("isBrazeUserSetupConfigured", brazeUserSetupConfigured).apply();
    }

    @Override
    public void setMemberEmail(String memberEmail) {
        defaultPrefs.edit().putString("key_member_email", memberEmail).apply();
    }

    @Override
    public int getAppLaunchCount() {
        // Starts at 0; setAppLaunchCount stores whatever count the caller computed, so
        // incrementing is the caller's job.
        return  defaultPrefs.getInt("prefs_app_launch", 0);
    }

    @Override
    public void setAppLaunchCount(int appLaunchCount) {
        defaultPrefs.edit().putInt("prefs_app_launch", appLaunchCount).apply();
    }

    @Override
    public EncryptedData loadEncryptedData(Context context, String dataName) {
        // A null default, unlike the empty strings elsewhere, lets Gson return null for a name
        // never saved.
        final String json = defaultPrefs.getString(dataName, null);

        return new Gson().fromJson(json, EncryptedData.class);
    }

    @Override
    public void setBiometricAuthEnabled(Boolean isEnabled) {
        // isEnabled is unboxed, so null throws NullPointerException.
        defaultPrefs.edit().putBoolean("prefs_is_biometric_auth_enabled", isEnabled).apply();
    }

    @Override
    public void setLoggedOut(boolean loggedOut) {
        defaultPrefs.edit().putBoolean("prefs_loggedout", loggedOut).apply();
    }

    @Override
    public void setMemberCredits(String credit) {
        defaultPrefs.edit().putString("prefs_member_credits", credit).apply();
    }

    @Override
    public void setCouponCardGeneration(int cardGeneration) {
        defaultPrefs.edit().putInt("prefs_coupon_card_generation", cardGeneration).apply();
    }

    @Override
    public String getLoginDate() {
        // Returns "" when no login date is stored; getHasLoginDate relies on that empty default.
        return defaultPrefs.getString("prefs_login_date", "");
    }

    @Override
    public boolean getHasLoginDate() {
        // Any non-empty stored string counts, even one of only spaces; the stored text is not
        // checked as a date.
        return !getLoginDate().isEmpty();
    }

    @Override
    public boolean isLoginValid() {
        return defaultPrefs.getBoolean("prefs_login_valid", false);
    }

    @Override
    public void setLoginValid(boolean loginValid) {
        defaultPrefs.edit().putBoolean("prefs_login_valid", loginValid).apply();
    }

    @Override
    public int getHintCount() {
        // The hint count lives in ratingPrefs beside isHintShown, not in the default file.
        return ratingPrefs.getInt("prefs_hint_count", 0);
    }

    @Override
    public void setHintCount(int hintCount) {
        ratingPrefs.edit().putInt("prefs_hint_count", hintCount).apply();
    }

    @Override
    public boolean isHintShown() {
        return ratingPrefs.getBoolean("prefs_hint_shown", false);
    }

    @Override
    public void setLocalPriceAlertPref(boolean localPriceAlert) {
        defaultPrefs.edit().putBoolean("prefs_local_price_alert", localPriceAlert).apply();
    }

    @Override
    public void setLoyaltyTier(int loyaltyTier) {
        defaultPrefs.edit().putInt("prefs_loyalty_tier", loyaltyTier).apply();
    }

    @Override
    public String getEmail() {
        return defaultPrefs.getString("prefs_email", "");
    }

    @Override
    public void setEmail(String email) {
        defaultPrefs.edit().putString("prefs_email", email).apply();
    }

    @Override
    public void setSignupStep(int signupStep) {
        // The signup step is stored as given; no range is checked here.
        defaultPrefs.edit().putInt("prefs_signup_step", signupStep).apply();
    }

    @Override
    public void setLegacyUserConfirmed(boolean legacyUserConfirmed) {
        defaultPrefs.edit().putBoolean("prefs_legacy_user_confirmed", legacyUserConfirmed).apply();
    }
}
