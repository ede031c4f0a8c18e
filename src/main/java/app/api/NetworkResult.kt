package app.api

import java.io.IOException

/**
 * The outcome of an ApiRequest call: the parsed body of a 2xx answer (null when it had none),
 * the server's error body with the HTTP status, a network failure, or any other failure.
 */
sealed class NetworkResult<out T, out U> {
    data class Success<T>(val body: T) : NetworkResult<T, Nothing>()
    data class ApiError<U>(val body: U, val code: Int) : NetworkResult<Nothing, U>()
    data class NetworkError(val error: IOException) : NetworkResult<Nothing, Nothing>()
    data class UnknownError(val error: Throwable?) : NetworkResult<Nothing, Nothing>()
}
