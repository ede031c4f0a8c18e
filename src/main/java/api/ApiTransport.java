/*
 * Declares the backend calls as callback methods rather than return values: sign-in and password
 * flows, credits and transactions, wallet and pharmacy lookups, location, coupon and session
 * creation, FAQs and prices. Each method takes its inputs plus an ApiCallback, which receives the
 * parsed answer, a failure, or the server's error body of the same type. setDataCache is the one
 * member that sends nothing; it hands the implementation an AppPreferences.
 */
package api;

import app.data.AppPreferences;
import com.talteria.scma.model.card.CreateContactModal;
import com.talteria.scma.model.card.WalletResult;
import com.talteria.scma.model.faqs.FAQGroup;
import com.talteria.scma.model.location.IPLocationResponse;
import com.talteria.scma.model.prescription.Drug;
import com.talteria.scma.model.prescription.NearbyPhamacies;
import com.talteria.scma.model.prescription.SignInMetaData;
import com.talteria.scma.model.session.GenerateSession;
import com.talteria.scma.model.tiered.TieredPrice;
import com.talteria.scma.model.transaction.MemberCenter;

/**
 * The calls to the backend web services. TransportApi sends them with Volley; each reports
 * through its ApiCallback.
 */
public interface ApiTransport {

    /**
     * resetGuid is the same kind of value that validateResetGuid takes on its own.
     */
    void resetPassword(String resetGuid, String newPassword, String confirmationCode, ApiCallback<SignInMetaData> listener);

    /**
     * Sign-in, sign-up, password, credit and profile calls all answer with SignInMetaData, so one
     * callback type serves those screens.
     */
    void signIn(String email, String password, ApiCallback<SignInMetaData> listener);

    /**
     * memberId is a boxed Integer, so the interface lets a caller pass null.
     */
    void getCredits(Integer memberId, String memberCode, ApiCallback<SignInMetaData> listener);

    void forgotPassword(String email, ApiCallback<SignInMetaData> listener);

    /**
     * Answers with a plain String rather than a model, which is the type getLocationByIp takes as
     * its ipAddress.
     */
    void fetchPublicIp(ApiCallback<String> responseListener);

    void fetchWallet(String pcn, String bin, String memberNumber, String groupNumber, ApiCallback<WalletResult> listener);

    void searchPharmacies(String drugName, String zipCode, String tenantId, ApiCallback<NearbyPhamacies> listener);

    /**
     * The cost and savings amounts travel as strings, while the two loyalty settings are separate
     * booleans.
     */
    void createCouponContact(String partnerUsername, String partnerPassword, int contactTypeId, String seoName,
                             String fullPrescriptionCost, String bonusSavingsApplied, boolean loyaltyAppicable,
                             boolean loyaltyExcluded, ApiCallback<CreateContactModal> listener);

    void getLocationByIp(String ipAddress, ApiCallback<IPLocationResponse> responseListener);

    /**
     * latitude is boxed and longitude is primitive, so only latitude can be passed as null.
     */
    void getLocationByCoordinates(Double latitude, double longitude, ApiCallback<IPLocationResponse> listener);

    void createSession(String partnerUsername, String partnerPassword, int contactTypeId, ApiCallback<CreateContactModal> listener);

    void createCouponContactByEmailOrPhone(String partnerUsername, String partnerPassword, int contactTypeId,
                                           String couponContact, ApiCallback<CreateContactModal> listener);

    void changePassword(String changePasswordGuid, String currentPassword, String newPassword, ApiCallback<SignInMetaData> listener);

    void validateChangePasswordGuid(String changePasswordGuid, ApiCallback<SignInMetaData> listener);

    void getLocationByZipCode(String zipCode, ApiCallback<IPLocationResponse> responseListener);

    void signUp(String firstName, String lastName, String email, String password, String birthdate, ApiCallback<SignInMetaData> listener);

    void getMemberTransactions(Integer memberId, String memberCode, ApiCallback<MemberCenter> listener);

    void generateSession(Integer memberId, ApiCallback<GenerateSession> listener);

    /**
     * Takes no callback; it passes in the AppPreferences instance for the implementation to use.
     */
    void setDataCache(AppPreferences dataCache);

    /**
     * The answer is an array, so T is FAQGroup[] and onError also receives that array type.
     */
    void getFaqs(ApiCallback<FAQGroup[]> listener);

    /**
     * quantity is a boxed Double here, unlike the primitive qty of createCoupon.
     */
    void getTieredPrice(String ndc, Double quantity, String zipCode, String tenantId, ApiCallback<TieredPrice> listener);

    /**
     * qty and price are doubles while the other amounts are strings, so callers format those
     * before calling.
     */
    void createCoupon(String partnerUsername, String partnerPassword, String seoName, String fullPrescriptionCost,
                      String bonusSavingsApplied, boolean loyaltyAppicable, boolean loyaltyExcluded, int contactTypeId,
                      String drug, String pharmacy, String locale, String domainUrl, double qty, double price,
                      String couponContact, String discountType, String presciptionDiscount, String ndc,
                      ApiCallback<CreateContactModal> listener);

    void updateUserProfile(String firstName, String lastName, String birthdate, ApiCallback<SignInMetaData> listener);

    void validateResetGuid(String resetGuid, ApiCallback<SignInMetaData> listener);

    void getDrugStructure(String seoName, ApiCallback<Drug> listener);
}
