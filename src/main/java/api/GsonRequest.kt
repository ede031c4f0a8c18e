package api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response

import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONObject

// Simple class that determines how to parse and deliver GSON requests
open class GsonRequest<T>(url: String, private val headers: Map<String, String>?, body: JSONObject, private val responseClass: Class<T>, private val listener: Response.Listener<T>, errorListener: Response.ErrorListener) : JsonRequest<T>(1, url, TransportApi.clientDetailsHelper.addClientDetails(body)?.toString()!!, listener, errorListener)
{
    /**
     * One Gson per request, built once in init and reused by every parseNetworkResponse() call.
     */
    private val gson: Gson

    /**
     * This runs after the superclass constructor, which has already received the rebuilt body. If
     * addClientDetails returns null, the !! throws there, before this block.
     */
    init {
        this.gson = GsonBuilder().setLenient().create()
    }

    // Request headers: the given ones, or the defaults when none were given
    override fun getHeaders(): Map<String, String> {
        return headers ?: super.getHeaders()
    }

    // Parses the response body as JSON into the response class
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        // Only the two caught exception types become an error result wrapping ParseError. Any other
        // exception thrown here propagates out of parseNetworkResponse().
        try {
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            return Response.error(ParseError(e))
        }

    }

    // Hands the parsed response to the listener
    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }
}
