package app.analytics

/**
 * A transformer that moves the subscription of the given source to another scheduler and
 * delivers observations on the main android thread.
 */
class IoMainTransformer<T> : SchedulerTransformer<T>() {
    override fun transform(upstream: cd.e_2<T>): cd.f_2<T> {
        return upstream.r(td.a_2.c()).k(ed.a_2.a())
    }
}
