/*
 * Caches one Retrofit instance per base URL, built on first use with the NetworkResult call
 * adapter and a Gson converter.
 */
package app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client per base URL for ApiRequest, answering with NetworkResult.
 */
object ApiClient {
    private val clients = HashMap<String, Retrofit>()

    @JvmStatic
    fun getClient(baseUrl: String): Retrofit = synchronized(clients) {
        // The lock keeps two threads from building two clients for one URL. A missing trailing
        // slash is added for Retrofit, but the map key keeps the URL as given.
        clients.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .addCallAdapterFactory(NetworkResultCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
