package api

import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.card.WalletResult
import com.talteria.scma.model.location.IPLocationResponse
import com.talteria.scma.model.prescription.NearbyPhamacies
import com.talteria.scma.model.prescription.SignInMetaData

import d2.n_2

import e2.g_2

import util.ValueHolder

import org.json.JSONObject

/**
 * Parses the reply into SignInMetaData. Headers are null, so GsonRequest.m() falls back to the
 * base headers.
 */
class SignInMetaDataRequestW(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    /**
     * Overrides j() with a fixed JSON string naming UTF-8. The same override appears in every
     * SignInMetaData and CreateContact request.
     */
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Passes null headers but overrides m(), so GsonRequest's headers fallback is never reached here.
 */
class WalletResultRequest(    url: String,
                              body: JSONObject,
                              private val transportApi: TransportApi,
                              responseClass: Class<WalletResult>,
                              listener: n_2.b_2<WalletResult>,
                              errorListener: n_2.a_2) :
    GsonRequest<WalletResult>(url, null, body, responseClass, listener, errorListener) {
    /**
     * buildHeaders() runs on every m() call, so the map reflects transportApi at that moment
     * rather than at construction.
     */
    override fun m(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}

/**
 * Same as SignInMetaDataRequestW; only the class name differs.
 */
class SignInMetaDataRequestX(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Headers come from transportApi.buildHeaders(). Unlike the SignInMetaData requests, this class
 * does not override j().
 */
class IpLocationRequest(    url: String,
                            body: JSONObject,
                            private val transportApi: TransportApi,
                            responseClass: Class<IPLocationResponse>,
                            listener: n_2.b_2<IPLocationResponse >,
                            errorListener: n_2.a_2) :
            GsonRequest<IPLocationResponse>(url, null, body, responseClass, listener, errorListener) {
    override fun m(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}
/**
 * Identical to IpLocationRequest apart from the class name.
 */
class IpLocationHeadersRequest(    url: String,
                                   body: JSONObject,
                                   private val transportApi: TransportApi,
                                   responseClass: Class<IPLocationResponse>,
                                   listener: n_2.b_2<IPLocationResponse >,
                                   errorListener: n_2.a_2) :
    GsonRequest<IPLocationResponse>(url, null, body, responseClass, listener, errorListener) {
    override fun m(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}

/**
 * Identical to IpLocationRequest apart from the class name.
 */
class IpLocationRetryRequest(    url: String,
                                 body: JSONObject,
                                 private val transportApi: TransportApi,
                                 responseClass: Class<IPLocationResponse>,
                                 listener: n_2.b_2<IPLocationResponse >,
                                 errorListener: n_2.a_2) :
    GsonRequest<IPLocationResponse>(url, null, body, responseClass, listener, errorListener) {
    override fun m(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}

class SignInMetaDataRequestU(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}
/**
 * Follows the same header rule as WalletResultRequest, with the response parsed into
 * NearbyPhamacies.
 */
class NearbyPharmaciesRequest(  url: String,
                                body: JSONObject,
                                private val transportApi: TransportApi,
                                responseClass: Class<NearbyPhamacies>,
                                listener: n_2.b_2<NearbyPhamacies>,
                                errorListener: n_2.a_2) :
    GsonRequest<NearbyPhamacies>(url, null, body, responseClass, listener, errorListener) {
    override fun m(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}
class SignInMetaDataRequestR(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataRequestS(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataRequestT(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}
class SignInMetaDataRequestV(   url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}


/**
 * Same as SignInMetaDataRequestW; only the class name differs.
 */
class SignInMetaDataPostRequest(url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

class SignInMetaDataJsonRequest(url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Same as SignInMetaDataRequestW; only the class name differs.
 */
class SignInMetaDataJsonBodyRequest(url: String,
                                        body: JSONObject,
                                        responseClass: Class<SignInMetaData>,
                                        listener: n_2.b_2<SignInMetaData>,
                                        errorListener: n_2.a_2) :
    GsonRequest<SignInMetaData>(url, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}

/**
 * Bypasses GsonRequest, so the reply stays a JSONObject and the body never goes through
 * buildRequestBody. Null is passed as the third argument, while headers still come from
 * buildHeaders().
 */
class HeadersJsonObjectRequest(url: String,
                                       private val transportApi: TransportApi,
                                       listener: n_2.b_2<JSONObject>,
                                       errorListener: n_2.a_2) :
    g_2(1, url, null, listener, errorListener) {
    override fun m(): Map<String, String> {
        return transportApi.buildHeaders()
    }
}
/**
 * urlHolder.value is read once here, so changing the holder later does not change this request's
 * URL. No header override, so the inherited m() applies.
 */
class JsonObjectPostRequest(urlHolder: ValueHolder<String>,
                                    listener: n_2.b_2<JSONObject>,
                                    errorListener: n_2.a_2) :
    g_2(1, urlHolder.value, null, listener, errorListener) {
}
/**
 * Passes 0 as the first argument where the other requests pass 1. There is no header override, so
 * g_2's inherited m() applies.
 */
class JsonObjectGetRequestP(url: String,
                                    listener: n_2.b_2<JSONObject>,
                                    errorListener: n_2.a_2) :
    g_2(0, url, null, listener, errorListener) {
}
/**
 * Built exactly like JsonObjectGetRequestP.
 */
class JsonObjectGetRequestQ(url: String,
                                    listener: n_2.b_2<JSONObject>,
                                    errorListener: n_2.a_2) :
    g_2(0, url, null, listener, errorListener) {
}
/**
 * Built exactly like JsonObjectGetRequestP.
 */
class JsonObjectGetNoHeadersRequest(url: String,
                                            listener: n_2.b_2<JSONObject>,
                                            errorListener: n_2.a_2) :
        g_2(0, url, null, listener, errorListener) {
}
/**
 * Built exactly like JsonObjectGetRequestP.
 */
class PlainJsonObjectGetRequest(url: String,
                                            listener: n_2.b_2<JSONObject>,
                                            errorListener: n_2.a_2) :
        g_2(0, url, null, listener, errorListener) {
}

/**
 * Like JsonObjectPostRequest, the URL is taken from the holder once at construction. The body
 * still passes through GsonRequest's buildRequestBody step, so a null result there throws here
 * too.
 */
class CreateContactRequest(urlHolder: ValueHolder<String>,
                                   body: JSONObject,
                                   responseClass: Class<CreateContactModal>,
                                   listener: n_2.b_2<CreateContactModal>,
                                   errorListener: n_2.a_2) :
    GsonRequest<CreateContactModal>(urlHolder.value, null, body, responseClass, listener, errorListener) {
    override fun j(): String {
        return "application/json; charset=utf-8"
    }
}
