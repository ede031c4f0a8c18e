package api;

/**
 * An ApiCallback that ignores every outcome; callers override only the ones they handle.
 */
public abstract class DefaultApiCallback<T> implements ApiCallback<T> {

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError(T errorResponse) {
    }
}
