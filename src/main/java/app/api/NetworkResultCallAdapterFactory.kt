/*
 * Plugs into Retrofit so that a service method declared to return NetworkResult<T, E> gets a call
 * that never fails outward. The factory picks out such return types and finds a converter for E.
 * The adapter tells Retrofit to parse bodies as T and wraps each call. The wrapping call maps 2xx
 * answers, error bodies and exceptions to the result kinds, always inside a successful Response.
 */
package app.api

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiRequest's suspend functions return NetworkResult<body, error body> instead of throwing:
 * a non-2xx answer's body is parsed into the error type.
 */
class NetworkResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Suspend functions reach the factory as Call<NetworkResult<...>>. Any other return type
        // gets null, so Retrofit tries its next factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != NetworkResult::class.java || resultType !is ParameterizedType) return null
        // Passing null as the factory to skip makes Retrofit search all converter factories, here
        // finding Gson's converter for E.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, resultType), annotations)
        return NetworkResultCallAdapter(getParameterUpperBound(0, resultType), errorConverter)
    }
}

private class NetworkResultCallAdapter(
    private val bodyType: Type,
    private val errorConverter: Converter<ResponseBody, Any>
) : CallAdapter<Any, Call<NetworkResult<Any?, Any>>> {
    /**
     * Retrofit converts 2xx bodies to the first type argument, for example TieredPrice.
     */
    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<Any>): Call<NetworkResult<Any?, Any>> = NetworkResultCall(call, errorConverter)
}

private class NetworkResultCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, Any>
) : Call<NetworkResult<Any?, Any>> {

    override fun enqueue(callback: Callback<NetworkResult<Any?, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // HTTP errors are also handed on through Response.success, so the suspend caller
                // never gets an exception; the NetworkResult carries the outcome.
                callback.onResponse(this@NetworkResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Transport failures are turned into results too; an IOException such as a dropped
                // connection becomes NetworkError.
                callback.onResponse(this@NetworkResultCall, Response.success(failure(t)))
            }
        })
    }

    override fun execute(): Response<NetworkResult<Any?, Any>> =
        Response.success(try { toResult(delegate.execute()) } catch (t: Throwable) { failure(t) })

    private fun toResult(response: Response<Any>): NetworkResult<Any?, Any> {
        // A 2xx answer without a body gives Success(null).
        if (response.isSuccessful) return NetworkResult.Success(response.body())
        // A missing error body, or one that the converter throws on, leaves error null and ends in
        // UnknownError(null) rather than ApiError.
        val error = try {
            response.errorBody()?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        return if (error != null) NetworkResult.ApiError(error, response.code()) else NetworkResult.UnknownError(null)
    }

    private fun failure(t: Throwable): NetworkResult<Any?, Any> =
        if (t is IOException) NetworkResult.NetworkError(t) else NetworkResult.UnknownError(t)

    /**
     * A Call runs only once, so clone wraps a fresh clone of the delegate.
     */
    override fun clone(): Call<NetworkResult<Any?, Any>> = NetworkResultCall(delegate.clone(), errorConverter)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
