/*
 * Declares get and set pairs for small persisted app values: session and login flags, member and
 * prospect ids, attribution fields, rating and hint state, and objects kept as JSON.
 * AppPreferencesStore implements it, so callers depend on this interface rather than on which
 * preference file holds a value.
 */
package app.data;

import android.content.Context;

import com.talteria.scma.model.EncryptedData;
import com.talteria.scma.model.prescription.SignInMetaData;

public interface AppPreferences {


    String getAdGroup();

    String getPidValue();

    void setPidValue(String pidValue);

    String getFirebaseDeviceToken();

    boolean isOnBoard();

    String getMemberCredits();

    String getCampaignId();

    boolean isLoggedIn();

    String getSessionId();

    void setFeedbackSubmitted(boolean b);

    String getSavedDrug();

    void setAfStatus(String status);

    boolean isLoggedOut();

    boolean isBrazeUserSetupConfigured();

    String getAfChannel();

    void setAdGroup(String groupName);

    void setCampaign(String campaignName);

    void setSessionId(String credits);

    /**
     * AppPreferencesStore returns -1 while no id has been stored, so -1, not 0, marks an unset
     * prospect id; getMemberProspectId follows the same rule.
     */
    int getProspectId();

    String getMemberEmail();

    boolean isDefaultLocationPopupShown();

    int getMemberProspectId();

    void setDefaultLocationPopupShown(boolean b);

    String getAfStatus();

    void setOnBoard(boolean b);

    /**
     * In AppPreferencesStore this shares its key with getGroupId, so the value set here is what
     * getGroupId returns.
     */
    void setAdGroupId(String adGroupId);

    void setLogAppsflyerEventsWithParams(Boolean status);

    void setFirebaseDeviceToken(String firebaseToken);

    int getCouponCardGeneration();

    /**
     * Returns null until saveSignInMetaData has stored a value, because the store parses an empty
     * default string.
     */
    SignInMetaData getSignInMetaData();

    Boolean getLogAppsflyerEventsWithParams();

    void setProspectId(int updatedProspectId);

    /**
     * The value is kept as JSON under keyDrugDetails; loadEncryptedData must be given the same key
     * to read it back, and gets null for a key never saved.
     */
    void saveEncryptedData(Context scmaApplication, String keyDrugDetails, EncryptedData encryptedDrugDetails);

    void setAfChannel(String channelName);

    String getCampaign();

    void setSavedCouponSortBy(String mostRecent);

    String getGroupId();

    void setLoyaltyModalCount(int savedLoyaltyCouponsModalShowCount);

    /**
     * AppPreferencesStore reports true until setBiometricAuthEnabled has stored false.
     */
    Boolean isBiometricAuthEnabled();

    String getSavedCouponSortBy();

    void saveSignInMetaData(SignInMetaData signInMetaData);

    void setSavedDrug(String savedDrug);

    void setCampaignId(String campaignId);

    void setMemberProspectId(int memberProspectId);

    String getRatingFeedbackDate();

    boolean isFeedbackSubmitted();

    void setLoggedIn(boolean b);

    void setBrazeUserSetupConfigured(boolean b);

    void setMemberEmail(String memberEmail);

    int getAppLaunchCount();

    void setAppLaunchCount(int appLaunchCount);

    EncryptedData loadEncryptedData(Context activity, String keyDrugDetails);

    /**
     * The store unboxes the argument, so passing null throws NullPointerException;
     * setLogAppsflyerEventsWithParams has the same rule.
     */
    void setBiometricAuthEnabled(Boolean isEnabled);

    void setLoggedOut(boolean b);

    void setMemberCredits(String credit);

    void setCouponCardGeneration(int cardGeneration);

    /**
     * The day of the last sign-in as dd/MM/yyyy, empty while none is stored.
     */
    String getLoginDate();

    /**
     * True exactly when getLoginDate is non-empty.
     */
    boolean getHasLoginDate();

    boolean isLoginValid();

    void setLoginValid(boolean loginValid);

    int getHintCount();

    void setHintCount(int hintCount);

    boolean isHintShown();

    void setLocalPriceAlertPref(boolean localPriceAlert);

    void setLoyaltyTier(int loyaltyTier);

    /** The e-mail a guest gave (price alert, coupon by e-mail); sign-up uses it. */
    String getEmail();

    void setEmail(String email);

    void setSignupStep(int signupStep);

    void setLegacyUserConfirmed(boolean legacyUserConfirmed);
}
