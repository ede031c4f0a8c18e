package repository

import app.analytics.IoMainTransformer
import com.talteria.scma.model.prescription.TopPrescriptions
import domain.SearchRepository
import io.reactivex.Observable

/**
 * The popular drugs, fetched in the background and delivered on the main thread.
 */
class PrescriptionRepository(
    private val transformer: IoMainTransformer<TopPrescriptions>,
    private val searchRepository: SearchRepository
) {
    fun getTopPrescriptions(): Observable<TopPrescriptions> =
        searchRepository.getTopPrescriptions().compose(transformer)
}
