package api;

/**
 * Receives the outcome of a transport call: the parsed answer, a failure without a usable answer
 * (no connection, a flagged error, a request that could not be built), or the error body the
 * server sent.
 */
public interface ApiCallback<T> {

    void onSuccess(T response);

    void onFailure();

    void onError(T errorResponse);
}
