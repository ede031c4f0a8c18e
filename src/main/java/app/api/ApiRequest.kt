/*
 * Declares the member-service endpoints as Retrofit suspend functions whose answers arrive as
 * NetworkResult: the parsed body, or an ErrorResponseModel error body with its status, rather than
 * a thrown HTTP error. Paths are relative to the client's base URL, and members are identified by
 * an integer prospectId in the path or query. Calls with a JsonObject body leave the field names
 * to the caller.
 */
package app.api

import com.google.gson.JsonObject
import com.talteria.scma.model.ChangeRequestResponse
import com.talteria.scma.model.ErrorResponseModel
import com.talteria.scma.model.PricingModalForSavedCoupons
import com.talteria.scma.model.SavedCouponModal
import com.talteria.scma.model.WebApiBackendResponse
import com.talteria.scma.model.prescription.SavedDrug
import com.talteria.scma.model.prescription.SetPriceAlert
import com.talteria.scma.model.tiered.TieredPrice
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member services the saved-drug, saved-coupon, price-alert and account screens call
 * (base micro_service_base_url, through ApiClient).
 */
interface ApiRequest {
    /**
     * The NDC is a path segment and the rest go as query parameters, each written via toString, so
     * a quantity of 30 is sent as qty=30.0. The tenant parameter is spelled tenantID here and
     * tenantId in getSavedDrug; each name is sent exactly as written.
     */
    @GET("pricing/v3/memberpricing/{ndc}")
    suspend fun getTieredPrices(
        @Path("ndc") ndc: String,
        @Query("qty") quantity: Double,
        @Query("zipCode") zipCode: String,
        @Query("prospectId") prospectId: Int,
        @Query("tenantID") tenantId: String
    ): NetworkResult<TieredPrice, ErrorResponseModel>

    @GET("savings/v1/members/{prospectId}/coupons")
    suspend fun getSavedCoupons(@Path("prospectId") prospectId: Int): NetworkResult<SavedCouponModal, ErrorResponseModel>

    @HTTP(method = "DELETE", path = "savings/v1/members/{prospectId}/coupons/{couponId}/drugs/{ndc}/pharmacy", hasBody = true)
    suspend fun deleteSavedCouponPharmacy(
        @Path("prospectId") prospectId: Int,
        @Path("couponId") couponId: String,
        @Path("ndc") ndc: String,
        @Body request: JsonObject
    ): NetworkResult<SavedCouponModal, ErrorResponseModel>

    /**
     * The Double quantity is sent as its text form, for example quantity=30.0.
     */
    @DELETE("savings/v1/members/{prospectId}/coupons/drugs/{ndc}")
    suspend fun deleteSavedDrug(
        @Path("prospectId") prospectId: Int,
        @Path("ndc") ndc: String,
        @Query("quantity") quantity: Double
    ): NetworkResult<SavedCouponModal, ErrorResponseModel>

    /**
     * The JsonObject body is written out by Gson as it stands, so the caller's field names must
     * match what the service reads.
     */
    @POST("pricing/v3/savedcouponprices")
    suspend fun getSavedCouponPrices(@Body body: JsonObject): NetworkResult<PricingModalForSavedCoupons, ErrorResponseModel>

    @POST("savings/v1/coupons/upload")
    suspend fun uploadSavedCoupons(@Body body: JsonObject): NetworkResult<SavedCouponModal, ErrorResponseModel>

    @POST("savings/v1/drugs/upload")
    suspend fun uploadDrugs(@Body body: JsonObject): NetworkResult<SavedDrug, ErrorResponseModel>

    /**
     * Answers with the generic WebApiBackendResponse, while the coupon deletions above answer with
     * a SavedCouponModal.
     */
    @DELETE("savings/v1/members/{prospectId}/drugs/{saveDrugId}/items/{itemId}")
    suspend fun deleteDrug(
        @Path("prospectId") prospectId: Int,
        @Path("saveDrugId") saveDrugId: String,
        @Path("itemId") itemId: String
    ): NetworkResult<WebApiBackendResponse, ErrorResponseModel>

    @GET("savings/v1/members/{prospectId}/drugs")
    suspend fun getSavedDrug(
        @Path("prospectId") prospectId: Int,
        @Query("tenantId") tenantId: String
    ): NetworkResult<SavedDrug, ErrorResponseModel>

    @POST("member/v1/ChangeRequest")
    suspend fun changeRequest(@Body body: JsonObject): NetworkResult<ChangeRequestResponse, ErrorResponseModel>

    @POST("member/v1/Auth/DeleteAccount")
    suspend fun deleteAccount(@Body body: JsonObject): NetworkResult<WebApiBackendResponse, ErrorResponseModel>

    @POST("pricing/v1/pricealerts")
    suspend fun createPriceAlert(@Body body: JsonObject): NetworkResult<SetPriceAlert, ErrorResponseModel>
}
