package app.analytics

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import mainthread.MainThreadSchedulers

/**
 * A transformer that moves the subscription of the given source to another scheduler and
 * delivers observations on the main android thread.
 */
class IoMainTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.getMainThread())
    }
}
