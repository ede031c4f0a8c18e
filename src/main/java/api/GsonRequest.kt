package api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.t_2

import d2.i_2
import d2.k_2
import d2.n_2

import e2.d_2
import e2.h_2

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONObject

// Simple class that determines how to parse and deliver GSON requests
open class GsonRequest<T>(url: String, private val headers: Map<String, String>?, body: JSONObject, private val responseClass: Class<T>, private val listener: n_2.b_2<T>, errorListener: n_2.a_2) : h_2<T>(1, url, TransportApi.clientDetailsHelper.buildRequestBody(body)?.toString()!!, listener, errorListener)
{
    /**
     * One Gson per request, built once in init and reused by every T() call.
     */
    private val gson: Gson

    /**
     * This runs after the superclass constructor, which has already received the rebuilt body. If
     * buildRequestBody returns null, the !! throws there, before this block.
     */
    init {
        this.gson = GsonBuilder().c().create()
    }

    // Request headers: the given ones, or the defaults when none were given
    override fun m(): Map<String, String> {
        return headers ?: super.m()
    }

    // Parses the response body as JSON into the response class
    override fun T(response: i_2): n_2<T> {
        // Only the two caught exception types become an error result wrapping k_2. Any other
        // exception thrown here propagates out of T().
        try {
            val json = String(response.b, Charset.forName(d_2.b(response.c)))
            return n_2.c(gson.fromJson(json, responseClass), d_2.a(response))
        } catch (e: UnsupportedEncodingException) {
            return n_2.a(k_2(e))
        } catch (e: t_2) {
            return n_2.a(k_2(e))
        }

    }

    // Hands the parsed response to the listener
    override fun e(response: T) {
        listener.a(response)
    }
}
