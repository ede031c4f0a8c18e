// Stand-in for the Facebook SDK's com.facebook.GraphRequest / GraphResponse and the Graph API
// server behind them: a POST is written to the log (tag "GraphRequest") with its path and
// parameters, and answered on the main thread, {"success": true} when every parameter is a JSON
// array text, else with an error. Nothing leaves this machine.
package com.facebook

import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

class FacebookRequestError(val errorMessage: String)

class GraphResponse(val error: FacebookRequestError?, val json: JSONObject?)

class GraphRequest private constructor(
    private val graphPath: String?,
    private val parameters: JSONObject,
    private val callback: Callback?
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(answer()) }
    }

    private fun answer(): GraphResponse {
        Log.i(TAG, "POST $graphPath $parameters")
        for (key in parameters.keys()) {
            try {
                JSONArray(parameters.getString(key))
            } catch (e: Exception) {
                return GraphResponse(FacebookRequestError("Invalid parameter: $key"), null)
            }
        }
        return GraphResponse(null, JSONObject().put("success", true))
    }

    companion object {
        private const val TAG = "GraphRequest"

        @JvmStatic
        fun newPostRequest(
            accessToken: Any?,
            graphPath: String?,
            graphObject: JSONObject?,
            callback: Callback?
        ): GraphRequest = GraphRequest(graphPath, graphObject ?: JSONObject(), callback)
    }
}
