package repository

import app.analytics.IoMainTransformer
import com.talteria.scma.model.prescription.TopPrescriptions
import com.talteria.scma.model.request.PrescriptionSearchRequest
import domain.SearchRepository
import io.reactivex.Observable

/**
 * Drug searches by name, sent in the background and delivered on the main thread.
 */
class DrugRepository(
    private val transformer: IoMainTransformer<TopPrescriptions>,
    private val searchRepository: SearchRepository
) {
    fun searchDrugs(request: PrescriptionSearchRequest): Observable<TopPrescriptions> =
        searchRepository.searchDrugs(request).compose(transformer)
}
