/*
 * Sends the app's HTTP calls through one Volley queue per TransportApi and turns the replies into
 * model objects for ApiCallback listeners. Most public methods build a URL from one of three base
 * URLs and, for POSTs, a JSONObject body, wrap them in one of the small request classes above, and
 * add that request to the queue; the class decides headers, content type and whether Gson parses
 * the reply or it stays a JSONObject. Replies and VolleyErrors come back through lambdas into
 * private companion handlers, which choose onSuccess, onError or onFailure, and many of them pass
 * the problem to reportError or one of its variants. GsonRequest-based bodies receive a shared
 * ClientDetails object from the companion helper, and buildHeaders caches one header map per
 * instance. setDataCache has to run before any method that reads dataCache, because that field is
 * lateinit.
 */
package api

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import app.analytics.ActivityTracker
import app.analytics.ApiErrorLogger
import app.analytics.CommonUtils
import app.analytics.StringUtils
import app.analytics.UserProfile
import app.api.ApiClient
import app.api.ApiRequest
import app.data.AppPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.talteria.scma.MainApp
import com.talteria.scma.R
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.card.WalletResult
import com.talteria.scma.model.faqs.FAQGroup
import com.talteria.scma.model.faqs.FAQResponse
import com.talteria.scma.model.location.IPLocationResponse
import com.talteria.scma.model.prescription.Drug
import com.talteria.scma.model.prescription.NearbyPhamacies
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.model.session.GenerateSession
import com.talteria.scma.model.tiered.TieredPrice
import com.talteria.scma.model.transaction.MemberCenter
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

/**
 * Parses the reply into SignInMetaData. Headers are null, so GsonRequest.getHeaders() falls back to the
 * base headers.
 */
class SignInMetaDataRequestW(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    /**
     * Overrides getBodyContentType() with a fixed JSON string naming UTF-8. The same override appears in every
     * SignInMetaData and CreateContact request.
     */
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Passes null headers but overrides getHeaders(), so GsonRequest's headers fallback is never reached here.
 */
class WalletResultRequest(    url: String,
                              body: JSONObject,
                              private val transportApi: TransportApi,
                              responseClass: Class<WalletResult>,
                              listener: Response.Listener<WalletResult>,
                              errorListener: Response.ErrorListener) :
    GsonRequest<WalletResult>(url, null, body, responseClass, listener, errorListener) {
    /**
     * buildHeaders() runs on every getHeaders() call, so the map reflects transportApi at that moment
     * rather than at construction.
     */
    override fun getHeaders(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}

/**
 * Builds the same request as SignInMetaDataRequestW: a POST whose body gains ClientDetails, sent
 * with the base headers and a JSON UTF-8 content type, with the reply parsed into SignInMetaData.
 */
class SignInMetaDataRequestX(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Headers come from transportApi.buildHeaders(). Unlike the SignInMetaData requests, this class
 * does not override getBodyContentType().
 */
class IpLocationRequest(    url: String,
                            body: JSONObject,
                            private val transportApi: TransportApi,
                            responseClass: Class<IPLocationResponse>,
                            listener: Response.Listener<IPLocationResponse >,
                            errorListener: Response.ErrorListener) :
            GsonRequest<IPLocationResponse>(url, null, body, responseClass, listener, errorListener) {
    override fun getHeaders(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}
/**
 * getLocationByIp uses this class. It builds the same POST as IpLocationRequest, with headers from
 * buildHeaders and the reply parsed into IPLocationResponse by GsonRequest.
 */
class IpLocationHeadersRequest(    url: String,
                                   body: JSONObject,
                                   private val transportApi: TransportApi,
                                   responseClass: Class<IPLocationResponse>,
                                   listener: Response.Listener<IPLocationResponse >,
                                   errorListener: Response.ErrorListener) :
    GsonRequest<IPLocationResponse>(url, null, body, responseClass, listener, errorListener) {
    override fun getHeaders(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}

/**
 * getLocationByZipCode adds this request without calling setRetryPolicy, so Volley's default retry
 * policy applies to it. Otherwise it behaves like IpLocationRequest.
 */
class IpLocationRetryRequest(    url: String,
                                 body: JSONObject,
                                 private val transportApi: TransportApi,
                                 responseClass: Class<IPLocationResponse>,
                                 listener: Response.Listener<IPLocationResponse >,
                                 errorListener: Response.ErrorListener) :
    GsonRequest<IPLocationResponse>(url, null, body, responseClass, listener, errorListener) {
    override fun getHeaders(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}

class SignInMetaDataRequestU(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}
/**
 * searchPharmacies builds the nested Value body for this request and sets its retry policy after
 * adding it to the queue. Headers come from buildHeaders on each getHeaders() call.
 */
class NearbyPharmaciesRequest(  url: String,
                                body: JSONObject,
                                private val transportApi: TransportApi,
                                responseClass: Class<NearbyPhamacies>,
                                listener: Response.Listener<NearbyPhamacies>,
                                errorListener: Response.ErrorListener) :
    GsonRequest<NearbyPhamacies>(url, null, body, responseClass, listener, errorListener) {
    override fun getHeaders(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}
class SignInMetaDataRequestR(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataRequestS(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataRequestT(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}
class SignInMetaDataRequestV(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}


/**
 * changePassword is the caller. It behaves like SignInMetaDataRequestW, including the fixed JSON
 * content type and the ClientDetails added to the body.
 */
class SignInMetaDataPostRequest(url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataJsonRequest(url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataJsonBodyRequest(url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: Response.Listener<SignInMetaData>,
                                        errorListener: Response.ErrorListener) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Bypasses GsonRequest, so the reply stays a JSONObject and the body never goes through
 * addClientDetails. Null is passed as the third argument, while headers still come from
 * buildHeaders().
 */
class HeadersJsonObjectRequest(url: String,
                                       private val transportApi: TransportApi,
                                       listener: Response.Listener<JSONObject>,
                                       errorListener: Response.ErrorListener) :
    JsonObjectRequest(1, url, null, listener, errorListener) {
    override fun getHeaders(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}
/**
 * No header override, so the inherited getHeaders() applies.
 */
class JsonObjectPostRequest(url: String,
                                    listener: Response.Listener<JSONObject>,
                                    errorListener: Response.ErrorListener) :
    JsonObjectRequest(1, url, null, listener, errorListener) {
}
/**
 * Passes 0 as the first argument where the other requests pass 1. There is no header override, so
 * JsonObjectRequest's inherited getHeaders() applies.
 */
class JsonObjectGetRequestP(url: String,
                                    listener: Response.Listener<JSONObject>,
                                    errorListener: Response.ErrorListener) :
    JsonObjectRequest(0, url, null, listener, errorListener) {
}
/**
 * Same GET as JsonObjectGetRequestP: method 0, a null body, inherited headers, and the reply
 * delivered as a raw JSONObject.
 */
class JsonObjectGetRequestQ(url: String,
                                    listener: Response.Listener<JSONObject>,
                                    errorListener: Response.ErrorListener) :
    JsonObjectRequest(0, url, null, listener, errorListener) {
}
/**
 * getCredits uses this GET. Like the other method-0 requests it adds no headers of its own and
 * sends no body, so the path segments carry all of its inputs.
 */
class JsonObjectGetNoHeadersRequest(url: String,
                                            listener: Response.Listener<JSONObject>,
                                            errorListener: Response.ErrorListener) :
        JsonObjectRequest(0, url, null, listener, errorListener) {
}
class PlainJsonObjectGetRequest(url: String,
                                            listener: Response.Listener<JSONObject>,
                                            errorListener: Response.ErrorListener) :
        JsonObjectRequest(0, url, null, listener, errorListener) {
}

/**
 * Unlike JsonObjectPostRequest, the body
 * passes through GsonRequest's addClientDetails step, so a null result there throws here
 * too.
 */
class CreateContactRequest(url: String,
                                   body: JSONObject,
                                   responseClass: Class<CreateContactModal>,
                                   listener: Response.Listener<CreateContactModal>,
                                   errorListener: Response.ErrorListener) :
    GsonRequest<CreateContactModal>(url, null, body, responseClass, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }
}


/**
 * Each network method follows one pattern: it builds the URL and body inside a try, creates a
 * request whose lambdas forward to a companion handler along with this instance, and adds the
 * request to requestQueue. An exception while building or enqueuing becomes listener.onFailure()
 * plus a report with status -1. HTTP replies arrive later through the queue's callbacks.
 */
class TransportApi(context: Context) : ApiTransport {
    /**
     * Log tag, read only by onCreateContactResponse.
     */
    private val tag: String = "Transport"
    /**
     * Null until the first buildHeaders() call fills it. From then on the same map is returned, so
     * its values are fixed at that first call.
     */
    private var headers: MutableMap<String, String>? = null
    private val baseUrl: String
    private val microServiceBaseUrl: String
    private val webBaseUrl: String

    /**
     * Application context, kept for string resources and for ApiErrorLogger. init still reads
     * cacheDir and the base URLs from the context that was passed in.
     */
    private val appContext = context.applicationContext
    /**
     * Private to this instance and started in init, so a second TransportApi gets a separate queue
     * and separate dispatcher threads over the same cache directory.
     */
    private val requestQueue: RequestQueue
    private val apiRequest: ApiRequest

    /**
     * Set through setDataCache. generateSession and getTieredPrice read it outside their try
     * blocks, so calling either one first throws UninitializedPropertyAccessException to the
     * caller. createContact and updateUserProfile read it inside the try, which turns the same
     * case into onFailure plus a report.
     */
    private lateinit var dataCache: AppPreferences

    init {
        // prefs is a companion field, so only the first TransportApi created loads the default
        // SharedPreferences, and later instances keep that value.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
        }
        // 2 MB disk cache for the request queue.
        val cache = com.android.volley.toolbox.DiskBasedCache(context.cacheDir, 2 * 1024 * 1024)
        // HurlStack sends through HttpURLConnection, and BasicNetwork wraps it with Volley's retry
        // and response handling.
        val network = com.android.volley.toolbox.BasicNetwork(HurlStack())
        requestQueue = RequestQueue(cache, network)
        // The queue's dispatchers start here, so any request added by the methods below goes out
        // as soon as it is queued.
        requestQueue.start()
        // baseUrl serves the .svc endpoints (SearchPharmacies, GetFAQs). webBaseUrl serves the
        // wallet, session and contact calls, and microServiceBaseUrl serves the auth, location,
        // pricing, loyalty and drug-information calls.
        baseUrl = context.getString((R.string.base_url))
        webBaseUrl = context.getString(R.string.base_web_url)
        microServiceBaseUrl = context.getString(R.string.micro_service_base_url)

        apiRequest = ApiClient.getClient(microServiceBaseUrl).create(ApiRequest::class.java)
    }


    /**
     * Called by getHeaders() of every request class that overrides it, so all of them send the
     * same five x-device-* entries. The values come from MainApp.instance at the first call only;
     * for example, an osVersion of 14 yields x-device-version "Android 14". The map returned is
     * the cached mutable map itself.
     */
    fun buildHeaders(): Map<String, String> {
        if (headers == null) {
            headers = HashMap()
            val mainApp = MainApp
            headers!!.put("x-device-version", "Android " + mainApp.instance.osVersion)
            headers!!.put("x-device-build", mainApp.instance.appVersion)
            headers!!.put("x-device-name", "Android")
            headers!!.put("x-device-model", mainApp.instance.deviceModel)
            headers!!.put("x-native-application", mainApp.instance.packageName)
        }
        return headers!!
    }

    /**
     * Uses a default, non-lenient Gson, unlike the lenient one in GsonRequest. Malformed text
     * throws JsonSyntaxException, which handleAuthError catches.
     */
    fun parseSignInMetaData(responseBody: String): SignInMetaData {
        return Gson().fromJson(responseBody, SignInMetaData::class.java)
    }

    /**
     * The three fields go into the body, and GsonRequest then adds ClientDetails. A reply that
     * parses is judged by errorOcurred in onResetPasswordResponse. An HTTP error goes to
     * handleAuthError, which may parse the error body into the same type.
     */
    override fun resetPassword(
        resetGuid: String?,
        newPassword: String,
        confirmationCode: String,
        listener: ApiCallback<SignInMetaData>
    ) {
        val url = microServiceBaseUrl + "/member/v2/Auth/ConfirmForgotPassword"
        try {
            val postParams = org.json.JSONObject()
            // Android's org.json removes a key when put receives a null value, so a null resetGuid
            // leaves the field out of the body rather than sending JSON null. The same holds for
            // every nullable argument put below.
            postParams.put("resetGuid", resetGuid)
            postParams.put("newPassword", newPassword)
            postParams.put("confirmationCode", confirmationCode)

            // The companion handlers have no instance of their own, so each lambda passes this
            // transport along to reach reportError and dataCache.
            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onResetPasswordResponse(listener, transport, url, response) },
                { error -> onResetPasswordFailure(transport, url, listener, error) })
            // add() returns at once. One of the two lambdas runs later, when Volley delivers the
            // parsed reply or the error.
            requestQueue.add(request)
        } catch (e: Exception) {
            // Anything thrown while building the body or the request lands here. The listener
            // hears onFailure, and the message is reported with status -1, the value used
            // throughout this class when there is no HTTP status.
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * tenantId is always sent as 0. Replies go to onSignInResponse, which checks errorOcurred, and
     * HTTP errors go to handleAuthError.
     */
    override fun signIn(email: String?, password: String?, listener: ApiCallback<SignInMetaData>) {
        val url = microServiceBaseUrl + "/member/v1/Auth/Signin"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("email", email)
            postParams.put("password", password)
            postParams.put("tenantId", 0)

            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onSignInResponse(listener, transport, url, response) },
                { error -> onSignInFailure(transport, url, listener, error) })

            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * A GET with its inputs in the path. Kotlin writes a null memberId or memberCode as the text
     * null, giving .../members/null/null/credits. onCreditsResponse re-parses the JSONObject reply
     * into SignInMetaData.
     */
    override fun getCredits(memberId: Int?, memberCode: String?, listener: ApiCallback<SignInMetaData>) {
        val url = "$microServiceBaseUrl/loyalty/v1beta1/members/$memberId/$memberCode/credits"
        // Prints the full URL, including the member id and code, to standard output on each call.
        System.out.println("## credit api = $url")

        try {
            val transport = this
            val request = JsonObjectGetNoHeadersRequest(
                url,
                { response -> onCreditsResponse(listener, response) },
                { error -> onCreditsFailure(transport, url, listener, error) })
            // No retry policy is set here, so Volley's default applies to the credits GET.
            requestQueue.add(request)
        } catch (e: Exception) {
            // If onFailure or reportError throws, both are called once more with the new
            // exception's message. A throw from that second attempt leaves the method.
            try {
                listener.onFailure()
                reportError(e.message.toString(), url, -1)
            } catch (t: Exception) {
                listener.onFailure()
                reportError(t.message.toString(), url, -1)
            }
        }
    }

    /**
     * Sends the email and a fixed tenantId of 0. The flow matches signIn, with
     * onForgotPasswordResponse handling replies that parse.
     */
    override fun forgotPassword(email: String?, listener: ApiCallback<SignInMetaData>) {
        val url = microServiceBaseUrl + "/member/v1/Auth/ForgotPassword"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("email", email)
            postParams.put("tenantId", 0)

            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onForgotPasswordResponse(listener, transport, url, response) },
                { error -> onForgotPasswordFailure(transport, url, listener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }


    /**
     * Parses the error body as SignInMetaData and hands it to onError. A missing response or a
     * body that is not valid JSON ends in onFailure. An IllegalStateException is swallowed, and in
     * that case the listener gets no callback at all.
     */
    fun handleAuthError(url: String, listener: ApiCallback<SignInMetaData>, error: VolleyError) {
        try {
            // The bytes of error.networkResponse.data are decoded as UTF-8. Its statusCode is
            // forwarded below as the reported status code.
            val responseBody = String(error.networkResponse.data, Charsets.UTF_8)
            val errorResponse = parseSignInMetaData(responseBody)
            // onError runs before reportError, so the listener already has the parsed error even
            // if reporting throws afterwards.
            listener.onError(errorResponse)
            reportError(errorResponse.error, url, error.networkResponse.statusCode)
        } catch (e: NullPointerException) {
            // Reached when the VolleyError carries no networkResponse, such as a timeout or a
            // missing connection. The VolleyError's own message is reported with -1.
            listener.onFailure()
            reportError(error.message.toString(), url, -1)
        } catch (e: JsonSyntaxException) {
            listener.onFailure()
            reportError(e.message.toString(), url, error.networkResponse.statusCode)
        } catch (e: IllegalStateException) {
            // No action needed
        }
    }

    /**
     * Most error paths funnel here. The message, URL and status are stored in a new UserProfile's
     * label, address and radius fields, and that profile is handed to
     * ActivityTracker.showDefaultBlockingError.
     */
    private fun reportError(errorMessage: String, url: String, statusCode: Int) {
        val userProfile = UserProfile()
        userProfile.setLabel(errorMessage)
        userProfile.setAddress(url)
        userProfile.setRadius(statusCode)
        ActivityTracker.showDefaultBlockingError(userProfile)
    }

    /**
     * A plain GET (method 0) with default headers and no ClientDetails, and the reply text is
     * passed through unchanged. Nothing here catches exceptions. A failure reaches
     * onPublicIpFailure, which reports nothing.
     */
    override fun fetchPublicIp(responseListener: ApiCallback<String>) {
        val request = StringRequest(
            0,
            appContext.getString(R.string.public_ip_url),
            { response -> onPublicIpResponse(responseListener, response) },
            { error -> onPublicIpFailure(responseListener, error) }
        )
        requestQueue.add(request)
    }

    /**
     * The fields use capitalised keys (PCN, BIN, MemberNumber, GroupNumber), and null arguments
     * drop their keys. Headers come from buildHeaders, and the default retry policy applies.
     */
    override fun fetchWallet(
        pcn: String?, bin: String?, memberNumber: String?,
        groupNumber: String?, listener: ApiCallback<WalletResult>
    ) {
        val url = webBaseUrl + "/api/coupon/wallet"
        try {
            val params = org.json.JSONObject()
            params.put("PCN", pcn)
            params.put("BIN", bin)
            params.put("MemberNumber", memberNumber)
            params.put("GroupNumber", groupNumber)

            val transport = this
            val request = WalletResultRequest(
                url, params, this, WalletResult::class.java,
                { response -> onWalletResponse(listener, transport, url, response) },
                { error -> onWalletFailure(listener, transport, url, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Works like reportError but also fills the profile's password field. getDrugStructure and its
     * handlers pass seoName there.
     */
    private fun reportErrorDetail(errorMessage: String, url: String, statusCode: Int, password: String) {
        val userProfile = UserProfile()
        userProfile.setLabel(errorMessage)
        userProfile.setAddress(url)
        userProfile.setRadius(statusCode)
        userProfile.setPassword(password)
        ActivityTracker.showDefaultBlockingError(userProfile)
    }

    /**
     * Posts a nested body built by JsonRequestBuilder, shaped as {Value: {Name, ZipCode, TenantId,
     * Distance: 30, MaxResults: 30}, ClientDetails: {...}}, where a null zipCode drops its pair.
     * onPharmacySearchResponse decides success from the reply's Success flag.
     */
    override fun searchPharmacies(
        drugName: String?,
        zipCode: String?,
        tenantId: String,
        listener: ApiCallback<NearbyPhamacies>
    ) {
        // Only the first word of the drug name is searched, so "amoxicillin clavulanate" becomes
        // "amoxicillin". The !! runs before the try, so a null drugName throws to the caller
        // instead of reaching onFailure.
        var drugName = drugName!!
        if (drugName.contains(" ")) {
            drugName = drugName.split(" ")[0]
        }
        val url = baseUrl + "/PBMService.svc/SearchPharmacies"
        try {
            // Each create() call returns a fresh builder, so no two request bodies share a group
            // object.
            val params = JsonRequestBuilder.factory.create(this)
                .addFields("Value", "Name", drugName, "ZipCode", zipCode, "TenantId", tenantId, "Distance", 30, "MaxResults", 30)
                .build()

            val transport = this
            val request = NearbyPharmaciesRequest(
                url, params, this, NearbyPhamacies::class.java,
                { response -> onPharmacySearchResponse(listener, transport, url, response) },
                { error -> onPharmacySearchFailure(listener, transport, url, error) })
            // DefaultRetryPolicy(1000, 3, 1.5f) starts with a 1000 ms timeout and grows it by 150%
            // of itself on each retry. Across the first try and three retries that gives 1000,
            // 2500, 6250 and 15625 ms. setRetryPolicy is called on the same request object that
            // add() returns.
            requestQueue.add(request).setRetryPolicy(DefaultRetryPolicy(1000, 3, 1.5f))
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Key names come from string resources. contactTypeId and both booleans are sent as strings,
     * such as "3" and "true". createContact then adds the attribution fields and posts the body.
     */
    override fun createCouponContact(
        partnerUsername: String?,
        partnerPassword: String?,
        contactTypeId: Int,
        seoName: String,
        fullPrescriptionCost: String,
        bonusSavingsApplied: String,
        loyaltyAppicable: Boolean,
        loyaltyExcluded: Boolean,
        listener: ApiCallback<CreateContactModal>
    ) {
        val params = org.json.JSONObject()
        System.out.println("## View coupon created API call")
        params.put(appContext.getString(R.string.partner_username), partnerUsername)
        params.put(appContext.getString(R.string.partner_password), partnerPassword)
        params.put(
            appContext.getString(R.string.contactTypeId),
            java.lang.String.valueOf(contactTypeId)
        )
        params.put(appContext.getString(R.string.seoName), seoName)
        params.put(appContext.getString(R.string.fullPrescriptionCost), fullPrescriptionCost)
        params.put(appContext.getString(R.string.bonusSavingsApplied), bonusSavingsApplied)
        params.put(
            appContext.getString(R.string.loyaltyApplicable),
            java.lang.String.valueOf(loyaltyAppicable)
        )
        params.put(
            appContext.getString(R.string.loyaltyExcluded),
            java.lang.String.valueOf(loyaltyExcluded)
        )
        createContact(params, listener)
    }


    /**
     * Unlike the coordinate and zip lookups, an HTTP failure here calls onFailure without
     * reporting the error.
     */
    override fun getLocationByIp(
        ipAddress: String?,
        responseListener: ApiCallback<IPLocationResponse>
    ) {
        val url = microServiceBaseUrl + "/location/v1/getforip"
        try {
            val params = org.json.JSONObject()
            params.put("ipAddress", ipAddress)

            val transport = this
            val request = IpLocationHeadersRequest(
                url, params, this, IPLocationResponse::class.java,
                { response -> onLocationByIpResponse(responseListener, transport, url, response) },
                { error -> onLocationByIpFailure(responseListener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            responseListener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Only JSONException is caught here, so other exceptions from building or enqueuing reach the
     * caller. A null latitude drops its key, and a NaN or infinite longitude makes put throw
     * JSONException.
     */
    override fun getLocationByCoordinates(
        latitude: Double?,
        longitude: Double,
        listener: ApiCallback<IPLocationResponse>
    ) {
        val url = microServiceBaseUrl + "/location/v1/getforcoordinate"
        try {
            val params = org.json.JSONObject()
            params.put("latitude", latitude)
            params.put("longitude", longitude)

            val transport = this
            val request = IpLocationRequest(
                url, params, this, IPLocationResponse::class.java,
                { response -> onLocationByCoordinatesResponse(listener, transport, url, response) },
                { error -> onLocationByCoordinatesFailure(listener, transport, url, error) })
            requestQueue.add(request)
        } catch (e: JSONException) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Sends only the partner credentials and contactTypeId, all as strings. createContact adds the
     * cached attribution fields and the prospect id.
     */
    override fun createSession(
        partnerUsername: String?,
        partnerPassword: String?,
        contactTypeId: Int,
        listener: ApiCallback<CreateContactModal>
    ) {
        System.out.println("## Session created API call")
        val params = org.json.JSONObject()
        params.put(
            appContext.getString(R.string.partner_username),
            partnerUsername
        )
        params.put(
            appContext.getString(R.string.partner_password),
            partnerPassword
        )
        params.put(
            appContext.getString(R.string.contactTypeId),
            java.lang.String.valueOf(contactTypeId)
        )
        createContact(params, listener)
    }

    override fun createCouponContactByEmailOrPhone(
        partnerUsername: String?,
        partnerPassword: String?,
        contactTypeId: Int,
        couponContact: String,
        listener: ApiCallback<CreateContactModal>
    ) {
        val params = org.json.JSONObject()
        System.out.println("## email/ phone coupon created API call")
        params.put(
            appContext.getString(R.string.partner_username),
            partnerUsername
        )
        params.put(
            appContext.getString(R.string.partner_password),
            partnerPassword
        )
        params.put(
            appContext.getString(R.string.contactTypeId),
            java.lang.String.valueOf(contactTypeId)
        )
        // couponContact goes under the email key when CommonUtils.isValidEmail accepts it.
        // Otherwise it goes under the phone key exactly as given, without the formatting removal
        // that createCoupon applies.
        if (CommonUtils.isValidEmail(couponContact)) {
            params.put(appContext.getString(R.string.email), couponContact)
        } else {
            params.put(appContext.getString(R.string.phone), couponContact)
        }
        if (CommonUtils.isValidEmail(couponContact)) {
            params.put(appContext.getString(R.string.email), couponContact)
        } else {
            params.put(appContext.getString(R.string.phone), couponContact)
        }
        createContact(params, listener)
    }

    /**
     * Uses SignInMetaDataPostRequest, which behaves like SignInMetaDataRequestW.
     * onChangePasswordResponse decides success by errorOcurred.
     */
    override fun changePassword(
        changePasswordGuid: String?,
        currentPassword: String?,
        newPassword: String,
        listener: ApiCallback<SignInMetaData>
    ) {
        val url = microServiceBaseUrl + "/member/v2/Auth/ChangePassword"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("changePasswordGuid", changePasswordGuid)
            postParams.put("currentPassword", currentPassword)
            postParams.put("newPassword", newPassword)

            val transport = this
            val request = SignInMetaDataPostRequest(
                url, postParams, SignInMetaData::class.java,
                { response -> onChangePasswordResponse(listener, transport, url, response) },
                { error -> onChangePasswordFailure(transport, url, listener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * When a reply parses without errorOcurred, onValidateChangePasswordGuidResponse starts
     * verifyUserByChangePasswordGuid for the same guid and reports success at once, without
     * waiting for that second call.
     */
    override fun validateChangePasswordGuid(
        changePasswordGuid: String?,
        listener: ApiCallback<SignInMetaData>
    ) {
        val url = microServiceBaseUrl + "/member/v1/Auth/ValidateChangePasswordGuid"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("changePasswordGuid", changePasswordGuid)

            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onValidateChangePasswordGuidResponse(response, transport, changePasswordGuid, listener, url) },
                { error -> onValidateChangePasswordGuidFailure(transport, url, listener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Same shape as getLocationByIp but sends zipCode. A reply with a non-empty error string
     * becomes onFailure plus a report that uses its code.
     */
    override fun getLocationByZipCode(
        zipCode: String?,
        responseListener: ApiCallback<IPLocationResponse>
    ) {
        val url = microServiceBaseUrl + "/location/v1/getforzipcode"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("zipCode", zipCode)

            val transport = this
            val request = IpLocationRetryRequest(
                url, postParams, this, IPLocationResponse::class.java,
                { response -> onLocationByZipResponse(responseListener, transport, url, response) },
                { error -> onLocationByZipFailure(responseListener, transport, url, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            responseListener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Builds the body with a fixed tenantId of 0, acceptAgreement true, and a nested
     * contactTracking object holding locale en-US and the domain URL from resources. Unlike
     * signIn, the success lambda passes the reply on without checking errorOcurred.
     */
    override fun signUp(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String,
        birthdate: String,
        listener: ApiCallback<SignInMetaData>
    ) {
        val url = microServiceBaseUrl + "/member/v2/Auth/Signup"
        try {
            val domainUrl = appContext.getString(R.string.domain_url)
            val postParams = org.json.JSONObject()
            // contactTracking is nested as its own object inside the body, next to the
            // ClientDetails that GsonRequest adds.
            val contactTracking = org.json.JSONObject()
            postParams.put("firstName", firstName)
            postParams.put("lastName", lastName)
            postParams.put("email", email)
            postParams.put("password", password)
            postParams.put("birthDate", birthdate)
            postParams.put("tenantId", 0)
            postParams.put("acceptAgreement", true)
            contactTracking.put("locale", "en-US")
            contactTracking.put("domainUrl", domainUrl)
            postParams.put("contactTracking", contactTracking)

            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> notifySignInSuccess(listener, response) },
                { error -> onSignUpFailure(transport, url, listener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * A GET with the member id and code in the path, and the raw JSONObject reply is re-parsed
     * into MemberCenter. HTTP errors go to onMemberTransactionsFailure, which parses the error
     * body when one exists.
     */
    override fun getMemberTransactions(
        memberId: Int?,
        memberCode: String?,
        listener: ApiCallback<MemberCenter>
    ) {
        val url = "$microServiceBaseUrl/loyalty/v1/members/$memberId/$memberCode/transactions"
        try {
            val transport = this
            val request = JsonObjectGetRequestP(
                url,
                { response -> onMemberTransactionsResponse(listener, response) },
                { error -> onMemberTransactionsFailure(listener, transport, url, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            try {
                listener.onFailure()
                reportError(e.message.toString(), url, -1)
            } catch (t: Exception) {
                listener.onFailure()
                reportError(t.message.toString(), url, -1)
            }
        }
    }


    /**
     * dataCache is read while the URL is built, before the try, so an unset dataCache throws to
     * the caller. Uri.Builder encodes the prospect id as a query parameter whose name comes from
     * resources.
     */
    override fun generateSession(memberId: Int?, listener: ApiCallback<GenerateSession>) {
        var url = webBaseUrl + "/api/userwebsession/generate-session"
        url = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(
                appContext.getString(R.string.prospectId),
                dataCache.getProspectId().toString()
            )
            .build().toString()

        try {
            val transport = this
            val jsonRequest = JsonObjectPostRequest(
                url,
                { response -> onGenerateSessionResponse(transport, listener, url, response) },
                { error -> onGenerateSessionFailure(listener, transport, url, error) })

            // With a 1.0 multiplier each retry doubles the timeout: 4000, 8000, 16000 and 32000
            // ms. The request is a POST with a null body, so no ClientDetails is sent.
            requestQueue.add(jsonRequest).setRetryPolicy(DefaultRetryPolicy(4000, 3, 1.0f))

        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Called from onValidateChangePasswordGuidResponse after validation succeeds. The listener is
     * used here only if building or enqueuing the request fails.
     */
    fun verifyUserByChangePasswordGuid(changePasswordGuid: String?, listener: ApiCallback<SignInMetaData>) {
        val url = microServiceBaseUrl + "/member/v1/Auth/VerifyUserByChangePasswordGuid"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("changePasswordGuid", changePasswordGuid)

            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onVerifyChangePasswordGuidResponse(response) },
                { error -> onVerifyChangePasswordGuidFailure(error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Has to run before generateSession, getTieredPrice, createContact and the other calls that
     * read dataCache. Calling it again replaces the cache for later requests and for handlers that
     * run afterwards.
     */
    override fun setDataCache(dataCache: AppPreferences) {
        this.dataCache = dataCache
    }

    /**
     * A POST with no body but with headers from buildHeaders. The reply stays a JSONObject, and
     * onFaqsResponse turns it into FAQResponse and hands over its value array.
     */
    override fun getFaqs(listener: ApiCallback<Array<FAQGroup>>) {
        val url = baseUrl + "/MemberService.svc/GetFAQs"
        try {
            val transport = this
            val request = HeadersJsonObjectRequest(
                url,
                this,
                { response -> onFaqsResponse(listener, response) },
                { error -> onFaqsFailure(listener, transport, url, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    override fun getTieredPrice(
        ndc: String?,
        quantity: Double?,
        zipCode: String?,
        tenantId: String?,
        listener: ApiCallback<TieredPrice>
    ) {
        var zipCode = zipCode
        // A null or empty zip code is replaced by a fixed default before the URL is built.
        if (zipCode == null || zipCode.length == 0) {
            zipCode = "23666"
        }
        var url: String? = null
        // Logged-out users get the URL without prospectId, and logged-in users add prospectId from
        // getMemberProspectId. The parts are joined without URL encoding, so ndc 12345, quantity
        // 30.0, zip Z and tenant 7 give .../memberpricing/12345?qty=30.0&zipCode=Z&tenantID=7, and
        // a null ndc is written as the text null.
        if (!dataCache.isLoggedIn) {
            url = (microServiceBaseUrl + "/pricing/v3/memberpricing/" + ndc + "?qty=" + quantity +
                    "&zipCode=" + zipCode +
                    "&tenantID=" + tenantId)
        } else {
            val prospectId = dataCache.getMemberProspectId()
            url = (microServiceBaseUrl + "/pricing/v3/memberpricing/" + ndc + "?qty=" + quantity +
                    "&zipCode=" + zipCode +
                    "&prospectId=" + prospectId +
                    "&tenantID=" + tenantId)
        }
        // Logs each pricing URL at error level under the tag Pricing_API.
        Log.e("Pricing_API", url!!)
        try {
            val transport = this
            // finalUrl is a non-null val copy of url, so the lambdas capture a fixed String rather
            // than the nullable var.
            val finalUrl = url
            val request = JsonObjectGetRequestP(finalUrl,
                { response -> onPricingResponse(listener, transport, finalUrl, ndc, quantity, response) },
                { error -> onPricingFailure(listener, transport, finalUrl, ndc, quantity, error) })
            // The first timeout is 60000 ms and doubles per retry with multiplier 1.0: 60, 120,
            // 240 and 480 seconds across four attempts.
            requestQueue.add(request).setRetryPolicy(DefaultRetryPolicy(60000, 3, 1.0f))
        } catch (e: Exception) {
            listener.onFailure()
            // url is non-null at this point because both branches above assign it. The report also
            // carries ndc and quantity.
            reportPricingError(e.message.toString(), url, -1, ndc, quantity)
        }
    }

    /**
     * ndc goes into the profile's email field. The price goes into firstName as the BigDecimal of
     * its decimal text, so 30.0 becomes "30.0" and a null price becomes the text "null".
     */
    private fun reportPricingError(
        errorMessage: String, url: String, statusCode: Int,
        ndc: String?, price: Double?
    ) {
        val userProfile = UserProfile()
        userProfile.setLabel(errorMessage)
        userProfile.setAddress(url)
        userProfile.setRadius(statusCode)
        userProfile.setEmail(ndc)
        userProfile.setFirstName((if (price != null) BigDecimal(price.toString()) else null).toString())
        ActivityTracker.showDefaultBlockingError(userProfile)
    }

    /**
     * Builds a JSONObject one nested group at a time. Instances come only from
     * BuilderFactory.create, because the constructor is private.
     */
    private class JsonRequestBuilder private constructor() {
        private val json: JSONObject = JSONObject()

        // fields holds alternating key/value pairs; pairs with a null value are skipped
        fun addFields(field: String, vararg fields: Any?): JsonRequestBuilder {
            val jsonFields = JSONObject()
            var i = 0
            // An odd number of varargs throws ArrayIndexOutOfBoundsException when the last key is
            // read, and a non-String key throws ClassCastException. A second call with the same
            // field name replaces the first group.
            while (i < fields.size) {
                if (fields[i + 1] != null) jsonFields.put(fields[i] as String, fields[i + 1])
                i = i + 2
            }
            json.put(field, jsonFields)
            return this
        }

        /**
         * Returns the builder's own JSONObject, so later addFields calls still change it.
         */
        fun build(): JSONObject { return json }

        class BuilderFactory {
            fun create(transport: TransportApi): JsonRequestBuilder { return JsonRequestBuilder() }
        }

        companion object {
            /**
             * One factory is shared by all callers, and each create() call returns a new builder.
             */
            val factory: BuilderFactory = BuilderFactory()
        }
    }

    /**
     * Adds attribution values from dataCache to the caller's params, taking only the non-empty
     * ones, plus prospectId unless it is -1. The params object itself is changed, and GsonRequest
     * later adds ClientDetails to it as well.
     */
    fun createContact(params: JSONObject, listener: ApiCallback<CreateContactModal>) {
        val url = webBaseUrl + "/api/contact/create"
        try {
            if (dataCache.pidValue.length != 0) {
                params.put(
                    appContext.getString(R.string.pidVal),
                    dataCache.pidValue
                )
            }
            if (dataCache.afStatus.length > 0) {
                params.put(appContext.getString(R.string.af_status), dataCache.afStatus)
            }
            if (dataCache.afChannel.length > 0) {
                params.put(appContext.getString(R.string.af_channel), dataCache.afChannel)
            }
            if (dataCache.campaign.length > 0) {
                params.put(appContext.getString(R.string.campaign), dataCache.campaign)
            }
            if (dataCache.campaignId.length > 0) {
                params.put(appContext.getString(R.string.campaign_id), dataCache.campaignId)
            }
            if (dataCache.adGroup.length > 0) {
                params.put(appContext.getString(R.string.adgroup), dataCache.adGroup)
            }
            if (dataCache.groupId.length > 0) {
                params.put(appContext.getString(R.string.adgroup_id), dataCache.groupId)
            }
            // -1 means no prospect id has been stored yet. onCreateContactResponse replaces it
            // with the id from the first successful reply.
            if (dataCache.prospectId != -1) {
                params.put(
                    appContext.getString(R.string.prospectId),
                    dataCache.prospectId.toString()
                )
            }
            val transport = this
            val request = CreateContactRequest(
                url, params, CreateContactModal::class.java,
                { response -> onCreateContactResponse(transport, listener, url, response) },
                { error -> onCreateContactFailure(listener, transport, url, error) })

            // Uses the same 60-second, three-retry, doubling policy as getTieredPrice.
            requestQueue.add(request).setRetryPolicy(DefaultRetryPolicy(60000, 3, 1.0f))
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }


    /**
     * Called from onValidateResetGuidResponse. It mirrors verifyUserByChangePasswordGuid, using
     * resetGuid instead.
     */
    fun verifyUserByResetGuid(resetGuid: String?, listener: ApiCallback<SignInMetaData>) {
        val url = microServiceBaseUrl + "/member/v1/Auth/VerifyUserByResetGuid"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("resetGuid", resetGuid)

            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onVerifyResetGuidResponse(response) },
                { error -> onVerifyResetGuidFailure(error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Unlike createCouponContact, contactTypeId, qty, price and both booleans go in as JSON
     * numbers and booleans, not strings. A valid email goes under the _email resource key, and
     * anything else is treated as a phone number and passed through
     * StringUtils.stripPhoneFormatting. These puts run outside any try, so a NaN qty or price
     * throws JSONException to the caller.
     */
    override fun createCoupon(
        partnerUsername: String?,
        partnerPassword: String?,
        seoName: String,
        fullPrescriptionCost: String,
        bonusSavingsApplied: String,
        loyaltyAppicable: Boolean,
        loyaltyExcluded: Boolean,
        contactTypeId: Int,
        drug: String,
        pharmacy: String,
        locale: String,
        domainUrl: String,
        qty: Double,
        price: Double,
        couponContact: String,
        discountType: String,
        presciptionDiscount: String,
        ndc: String,
        listener: ApiCallback<CreateContactModal>
    ) {
        System.out.println("## email/test 2222 coupon created API call")
        val params = org.json.JSONObject()
        params.put(appContext.getString(R.string.partner_username), partnerUsername)
        params.put(appContext.getString(R.string.partner_password), partnerPassword)
        params.put(appContext.getString(R.string.contactTypeId), contactTypeId)
        if (CommonUtils.isValidEmail(couponContact)) {
            params.put(appContext.getString(R.string._email), couponContact)
        } else {
            params.put(
                appContext.getString(R.string.phone),
                StringUtils.stripPhoneFormatting(couponContact)
            )
        }
        params.put(appContext.getString(R.string.ndc_caps), ndc)
        params.put(appContext.getString(R.string.drug), drug)
        params.put(appContext.getString(R.string.pharmacy), pharmacy)
        params.put(appContext.getString(R.string.locale), locale)
        params.put(appContext.getString(R.string.domainUrl), domainUrl)
        params.put(appContext.getString(R.string.qty), qty)
        params.put(appContext.getString(R.string.price), price)
        params.put(appContext.getString(R.string.seoName), seoName)
        params.put(
            appContext.getString(R.string.fullPrescriptionCost),
            fullPrescriptionCost
        )
        params.put(
            appContext.getString(R.string.bonusSavingsApplied),
            bonusSavingsApplied
        )
        params.put(appContext.getString(R.string.loyaltyExcluded), loyaltyExcluded)
        params.put(appContext.getString(R.string.loyaltyApplicable), loyaltyAppicable)
        params.put(appContext.getString(R.string.loyaltyDiscountType), discountType)
        params.put(appContext.getString(R.string.loyaltyDiscountAmount), presciptionDiscount)
        createContact(params, listener)
    }

    /**
     * prospectId comes from getMemberProspectId inside the try, so an unset dataCache ends in
     * onFailure. The success lambda hands the reply over without checking errorOcurred.
     */
    override fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        birthdate: String,
        listener: ApiCallback<SignInMetaData>
    ) {
        val url = microServiceBaseUrl + "/member/v1/Auth/UpdateUserProfile"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("prospectId", dataCache.getMemberProspectId())
            postParams.put("firstName", firstName)
            postParams.put("lastName", lastName)
            postParams.put("birthDate", birthdate)

            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> notifyProfileUpdated(listener, response) },
                { error -> onUpdateProfileFailure(transport, url, listener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * Counterpart of validateChangePasswordGuid: on success it starts verifyUserByResetGuid and
     * reports success right away.
     */
    override fun validateResetGuid(resetGuid: String?, listener: ApiCallback<SignInMetaData>) {
        val url = microServiceBaseUrl + "/member/v1/Auth/ValidateResetGuid"
        try {
            val postParams = org.json.JSONObject()
            postParams.put("resetGuid", resetGuid)

            val transport = this
            val request = SignInMetaDataRequestW(
                url, postParams, SignInMetaData::class.java,
                { response -> onValidateResetGuidResponse(response, transport, resetGuid, listener, url) },
                { error -> onValidateResetGuidFailure(transport, url, listener, error) })
            requestQueue.add(request)
        } catch (e: Exception) {
            listener.onFailure()
            reportError(e.message.toString(), url, -1)
        }
    }

    /**
     * seoName goes into the query unencoded. Errors are reported through reportErrorDetail with
     * seoName, and the retry policy is the 4000 ms doubling one that generateSession also uses.
     */
    override fun getDrugStructure(seoName: String?, listener: ApiCallback<Drug>) {
        val url = "$microServiceBaseUrl/druginformation/v4/GetDrugStructure?seoName=$seoName"
        try {
            val transport = this
            val request = JsonObjectGetRequestP(
                url,
                { response -> onDrugStructureResponse(listener, transport, url, seoName, response) },
                { error -> onDrugStructureFailure(listener, transport, url, seoName, error) })
            requestQueue.add(request).setRetryPolicy(DefaultRetryPolicy(4000, 3, 1.0f))
        } catch (e: Exception) {
            listener.onFailure()
            reportErrorDetail(e.message.toString(), url, -1, seoName!!)
        }
    }


    /**
     * State here is shared by every TransportApi: the preferences reference, the ClientDetails
     * object that GsonRequest's constructor adds to each body, and the reply and error handlers
     * that the request lambdas call.
     */
    companion object {
        // Static fields
        private var prefs: SharedPreferences? = null
        /**
         * GsonRequest's constructor calls addClientDetails on this helper for every body it sends.
         */
        val clientDetailsHelper = ClientDetailsHelper()

        /**
         * Filled once by buildClientDetails. The same instance is put into every GsonRequest body,
         * so any change to it shows in all later requests.
         */
        private val clientDetailsCache: JSONObject = JSONObject()

        /**
         * Returns the cached object itself, so puts made through it fill the shared cache.
         */
        fun getClientDetails(): JSONObject {
            return clientDetailsCache
        }

        /**
         * Holds no state of its own; all of its data lives in clientDetailsCache.
         */
        class ClientDetailsHelper {
            private fun buildClientDetails(): JSONObject {
                // A non-empty cache means it was built earlier, so the device fields are set at
                // most once per process.
                if (getClientDetails().length() > 0) return getClientDetails()
                try {
                    getClientDetails().put("DeviceName", "Android")
                    // The build value is a fixed string here, whereas buildHeaders reads
                    // appVersion from MainApp.
                    getClientDetails().put("DeviceBuild", "5.7.0")
                    // The model is the manufacturer and product joined by a space. DeviceVersion
                    // is the numeric SDK level.
                    getClientDetails().put(
                        "DeviceModel", Build.MANUFACTURER + " " +
                                Build.PRODUCT
                    )
                    getClientDetails().put("DeviceVersion", Build.VERSION.SDK_INT)
                } catch (ignored: JSONException) {
                }
                return getClientDetails()
            }

            /**
             * Adds the shared ClientDetails under the ClientDetails key, replacing any existing
             * key of that name. It returns the same object it was given, so the caller's
             * JSONObject is changed in place. A null argument gets a new empty object instead.
             */
            fun addClientDetails(json: JSONObject?): JSONObject {
                val result = if (json != null) json else JSONObject()
                try {
                    result.put("ClientDetails", buildClientDetails())
                } catch (ignored: JSONException) {
                }
                return result
            }

        }



        /**
         * generateSession's error path: any VolleyError becomes onFailure plus a report with -1,
         * even when the server sent a body.
         */
        private fun onGenerateSessionFailure(
            listener: ApiCallback<GenerateSession>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportError(error.message.toString(), url, -1)
        }

        /**
         * A reply that parsed can still carry errorOcurred. In that case the listener gets
         * onFailure, and the server's errorMessage and statusCode are reported.
         */
        private fun onResetPasswordResponse(
            listener: ApiCallback<SignInMetaData>,
            transport: TransportApi,
            url: String,
            response: SignInMetaData
        ) {
            if (!response.errorOcurred) {
                listener.onSuccess(response)
            } else {
                listener.onFailure()
                transport.reportError(response.errorMessage, url, response.statusCode)
            }
        }

        /**
         * HTTP errors reuse handleAuthError, which may call onError with the parsed body instead
         * of onFailure.
         */
        private fun onResetPasswordFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        /**
         * Uses the same errorOcurred check as onResetPasswordResponse.
         */
        private fun onSignInResponse(
            listener: ApiCallback<SignInMetaData>,
            transport: TransportApi,
            url: String,
            signInMetaData: SignInMetaData
        ) {
            if (!signInMetaData.errorOcurred) {
                listener.onSuccess(signInMetaData)
            } else {
                listener.onFailure()
                transport.reportError(
                    signInMetaData.errorMessage, url, signInMetaData.statusCode
                )
            }


        }

        private fun onSignInFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        private fun onDrugStructureResponse(
            listener: ApiCallback<Drug>,
            transport: TransportApi,
            url: String,
            seoName: String?,
            response: JSONObject
        ) {
            // The reply arrives as a JSONObject and is turned back into text so that a lenient
            // Gson can map it to Drug. errorOcurred then chooses between onSuccess and onFailure
            // with a detailed report.
            val data = GsonBuilder().setLenient().create().fromJson(response.toString(), Drug::class.java)
            if (!data.errorOcurred) {
                listener.onSuccess(data)
            } else {
                listener.onFailure()
                transport.reportErrorDetail(data.errorMessage, url, data.statusCode, seoName!!)
            }
        }

        private fun onDrugStructureFailure(
            listener: ApiCallback<Drug>,
            transport: TransportApi,
            url: String,
            seoName: String?,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportErrorDetail(error.message.toString(), url, -1, seoName!!)
        }

        /**
         * No error flag is checked here; whatever value array FAQResponse holds goes to onSuccess.
         */
        private fun onFaqsResponse(listener: ApiCallback<Array<FAQGroup>>, response: JSONObject) {
            val faqResponse =
                GsonBuilder().setLenient().create().fromJson(response.toString(), FAQResponse::class.java)
            listener.onSuccess(faqResponse.value)
        }

        /**
         * An IllegalStateException from parsing or from the listener is swallowed, which leaves
         * the listener without any callback. JsonSyntaxException is not caught here.
         */
        private fun onCreditsResponse(listener: ApiCallback<SignInMetaData>, response: JSONObject) {
            try {
                val data =
                    Gson().fromJson(response.toString(), SignInMetaData::class.java)
                listener.onSuccess(data)
            } catch (ignored: IllegalStateException) {
                // No-op
            }
        }

        private fun onCreditsFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        private fun onFaqsFailure(
            listener: ApiCallback<Array<FAQGroup>>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportError(error.message.toString(), url, -1)
        }

        /**
         * A price reply with errorOcurred is logged twice: once to ApiErrorLogger with the status
         * as text, and once through reportPricingError with ndc and quantity.
         */
        private fun onPricingResponse(
            listener: ApiCallback<TieredPrice>,
            transport: TransportApi,
            url: String,
            ndc: String?,
            quantity: Double?,
            response: JSONObject
        ) {
            val tieredPrice =
                GsonBuilder().setLenient().create().fromJson(response.toString(), TieredPrice::class.java)
            if (!tieredPrice.errorOcurred) {
                listener.onSuccess(tieredPrice)
            } else {
                listener.onFailure()
                ApiErrorLogger.logApiError(
                    transport.appContext, tieredPrice.errorMessage, url, tieredPrice.statusCode.toString()
                )
                transport.reportPricingError(tieredPrice.errorMessage, url, tieredPrice.statusCode, ndc, quantity)
            }
        }

        private fun onPricingFailure(
            listener: ApiCallback<TieredPrice>,
            transport: TransportApi,
            url: String,
            ndc: String?,
            quantity: Double?,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportPricingError(error.message.toString(), url, -1, ndc, quantity)
        }

        private fun onWalletResponse(
            listener: ApiCallback<WalletResult>,
            transport: TransportApi,
            url: String,
            walletResult: WalletResult
        ) {
            if (!walletResult.errorOcurred) {
                listener.onSuccess(walletResult)
            } else {
                listener.onFailure()
                transport.reportError(walletResult.errorMessage, url, walletResult.statusCode)
            }
        }

        private fun onWalletFailure(
            listener: ApiCallback<WalletResult>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportError(error.message.toString(), url, -1)
        }

        private fun onPublicIpResponse(listener: ApiCallback<String>, response: String) {
            listener.onSuccess(response)
        }

        /**
         * Nothing is reported for the public IP lookup; the error is dropped after onFailure.
         */
        private fun onPublicIpFailure(listener: ApiCallback<String>, error: VolleyError) {
            listener.onFailure()
        }

        /**
         * Success comes from the reply's Success flag. On failure, the first entry of Errors is
         * reported with status -1.
         */
        private fun onPharmacySearchResponse(
            listener: ApiCallback<NearbyPhamacies>,
            transport: TransportApi,
            url: String,
            pharmacies: NearbyPhamacies
        ) {
            if (pharmacies.Success) {
                listener.onSuccess(pharmacies)
            } else {
                listener.onFailure()
                transport.reportError(pharmacies.Errors!![0], url, -1)
            }
        }

        private fun onPharmacySearchFailure(
            listener: ApiCallback<NearbyPhamacies>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportError(error.message.toString(), url, -1)
        }

        /**
         * An empty or null error string, as TextUtils.isEmpty reads it, means success. Otherwise
         * the error text and its code are reported.
         */
        private fun onLocationByIpResponse(
            responseListener: ApiCallback<IPLocationResponse>,
            transport: TransportApi,
            url: String,
            response: IPLocationResponse
        ) {
            if (TextUtils.isEmpty(response.getError())) {
                responseListener.onSuccess(response)
            } else {
                responseListener.onFailure()
                transport.reportError(response.getError(), url, response.getCode())
            }
        }

        /**
         * Calls only onFailure; this path reports nothing.
         */
        private fun onLocationByIpFailure(
            responseListener: ApiCallback<IPLocationResponse>,
            error: VolleyError
        ) {
            responseListener.onFailure()
        }

        private fun onLocationByCoordinatesResponse(
            listener: ApiCallback<IPLocationResponse>,
            transport: TransportApi,
            url: String,
            response: IPLocationResponse
        ) {
            if (TextUtils.isEmpty(response.getError())) {
                listener.onSuccess(response)
            } else {
                listener.onFailure()
                transport.reportError(response.getError(), url, response.getCode())
            }
        }

        private fun onLocationByCoordinatesFailure(
            listener: ApiCallback<IPLocationResponse>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            listener.onFailure()
            transport.reportError(error.message.toString(), url, -1)
        }

        private fun onLocationByZipResponse(
            responseListener: ApiCallback<IPLocationResponse>,
            transport: TransportApi,
            url: String,
            response: IPLocationResponse
        ) {
            if (TextUtils.isEmpty(response.getError())) {
                responseListener.onSuccess(response)
            } else {
                responseListener.onFailure()
                transport.reportError(response.getError(), url, response.getCode())
            }
        }

        private fun onLocationByZipFailure(
            responseListener: ApiCallback<IPLocationResponse>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            responseListener.onFailure()
            transport.reportError(error.message.toString(), url, -1)
        }

        private fun onSignUpFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        /**
         * Used by signUp. It passes the reply on without the errorOcurred check that the other
         * auth handlers make.
         */
        private fun notifySignInSuccess(listener: ApiCallback<SignInMetaData>, response: SignInMetaData) {
            listener.onSuccess(response)
        }

        /**
         * No error flag is checked here; the whole reply maps to MemberCenter.
         */
        private fun onMemberTransactionsResponse(
            listener: ApiCallback<MemberCenter>,
            response: JSONObject
        ) {
            val memberCenter =
                Gson().fromJson(response.toString(), MemberCenter::class.java)
            listener.onSuccess(memberCenter)
        }

        private fun onMemberTransactionsFailure(
            listener: ApiCallback<MemberCenter>,
            transport: TransportApi,
            url: String,
            error: VolleyError?
        ) {
            // Without a response body, the listener gets onFailure and the error is reported. A
            // NullPointerException while parsing is silent.
            if (error?.networkResponse != null && error.networkResponse.data != null) {
                try {
                    val responseBody = String(error.networkResponse.data, Charsets.UTF_8)
                    val memberCenter =
                        Gson().fromJson(responseBody, MemberCenter::class.java)
                    // A body that parses goes to onError, and its error field is reported under
                    // the real HTTP status.
                    listener.onError(memberCenter)
                    transport.reportError(memberCenter.error, url, error.networkResponse.statusCode)
                } catch (ignored: NullPointerException) {
                    // no data available
                }
            } else {
                // error?.message.toString() gives the text "null" when the error or its message is
                // null.
                listener.onFailure()
                transport.reportError(error?.message.toString(), url, -1)
            }
        }

        private fun onForgotPasswordResponse(
            listener: ApiCallback<SignInMetaData>,
            transport: TransportApi,
            url: String,
            response: SignInMetaData
        ) {
            if (!response.errorOcurred) {
                listener.onSuccess(response)
            } else {
                listener.onFailure()
                transport.reportError(response.errorMessage, url, response.statusCode)
            }
        }

        private fun onForgotPasswordFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        private fun notifyProfileUpdated(listener: ApiCallback<SignInMetaData>, response: SignInMetaData) {
            listener.onSuccess(response)
        }

        private fun onUpdateProfileFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        /**
         * verifyUserByChangePasswordGuid is started before onSuccess and runs on its own; its
         * outcome does not reach this listener.
         */
        private fun onValidateChangePasswordGuidResponse(
            response: SignInMetaData,
            transport: TransportApi,
            changePasswordGuid: String?,
            listener: ApiCallback<SignInMetaData>,
            url: String
        ) {
            if (!response.errorOcurred) {
                transport.verifyUserByChangePasswordGuid(changePasswordGuid, listener)
                listener.onSuccess(response)
            } else {
                listener.onFailure()
                transport.reportError(response.errorMessage, url, response.statusCode)
            }
        }

        private fun onValidateChangePasswordGuidFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        private fun onValidateResetGuidResponse(
            response: SignInMetaData,
            transport: TransportApi,
            resetGuid: String?,
            listener: ApiCallback<SignInMetaData>,
            url: String
        ) {
            if (!response.errorOcurred) {
                transport.verifyUserByResetGuid(resetGuid, listener)
                listener.onSuccess(response)
            } else {
                listener.onFailure()
                transport.reportError(response.errorMessage, url, response.statusCode)
            }
        }

        private fun onValidateResetGuidFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        private fun onVerifyChangePasswordGuidResponse(
            response: SignInMetaData
        ) {
        }

        private fun onVerifyChangePasswordGuidFailure(
            error: VolleyError
        ) {
        }

        private fun onCreateContactResponse(
            transport: TransportApi,
            listener: ApiCallback<CreateContactModal>,
            url: String,
            response: CreateContactModal
        ) {
            if (!response.errorOccurred) {
                // On the first successful contact, while the stored prospect id is still -1, the
                // id from the reply is saved to dataCache and logged. Later createContact calls
                // and generateSession then send that id.
                if (transport.dataCache.getProspectId() == -1) {
                    val prospectid: Int = response.result.prospectId

                    transport.dataCache.setProspectId(prospectid)
                    Log.d(transport.tag, "Iterabe Token : ${prospectid}@company.example")
                    System.out.println("## iterable setEmaoil called on CreateCasontactAPI")
                    println("## create contact API call success")
                }
                println("## create contact API call success22")
                listener.onSuccess(response)
            } else {
                println("## create contact API call failed")
                listener.onFailure()
                // A failed reply with no errorMessage still produces onFailure, but nothing is
                // reported.
                if (response.errorMessage != null) {
                    transport.reportError(response.errorMessage!!, url, response.statusCode)
                }
            }
        }

        private fun onCreateContactFailure(
            listener: ApiCallback<CreateContactModal>,
            transport: TransportApi,
            url: String,
            error: VolleyError
        ) {
            listener.onFailure()

            // A null or empty message is reported as an empty string, whereas other handlers turn
            // a null message into the text "null".
            val errorMessage = error.message
            val errorMessageString = if (errorMessage != null && errorMessage.isNotEmpty()) {
                errorMessage
            } else {
                ""
            }
            transport.reportError(errorMessageString, url, -1)
            println("## create contact API call failed/error " + error.networkResponse)
        }


        private fun onVerifyResetGuidResponse(
            response: SignInMetaData
        ) {
        }

        private fun onVerifyResetGuidFailure(
            error: VolleyError
        ) {
        }

        private fun onChangePasswordResponse(
            listener: ApiCallback<SignInMetaData>,
            transport: TransportApi,
            url: String,
            response: SignInMetaData
        ) {
            if (!response.errorOcurred) {
                listener.onSuccess(response)
            } else {
                listener.onFailure()
                transport.reportError(response.errorMessage, url, response.statusCode)
            }
        }

        private fun onChangePasswordFailure(
            transport: TransportApi,
            url: String,
            listener: ApiCallback<SignInMetaData>,
            error: VolleyError
        ) {
            transport.handleAuthError(url, listener, error)
        }

        private fun onGenerateSessionResponse(
            transport: TransportApi,
            listener: ApiCallback<GenerateSession>,
            url: String,
            response: JSONObject
        ) {
            // The session lives under a key named by a string resource. org.json's getJSONObject
            // throws JSONException if that key is missing or is not an object, and the exception
            // leaves this handler.
            val generateSessionJSON = response.getJSONObject(
                transport.appContext.getString(R.string.result)
            )
                .toString()
            val generateSession =
                GsonBuilder().setLenient().create().fromJson(generateSessionJSON, GenerateSession::class.java)
            if (!generateSession.errorOcurred) {
                listener.onSuccess(generateSession)
            } else {
                listener.onFailure()
                transport.reportError(generateSession.errorMessage, url, generateSession.statusCode)
            }
        }
    }
}
