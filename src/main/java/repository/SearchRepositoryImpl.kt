/*
 * Each SearchRepository call goes straight to one of two injected APIs, and the Observable comes
 * back unchanged; DrugRepository and PrescriptionRepository apply their transformer to it.
 */
package repository

import api.SearchAPI
import api.SearchPrescriptionAPI
import com.talteria.scma.model.prescription.TopPrescriptions
import com.talteria.scma.model.request.PrescriptionSearchRequest
import domain.SearchRepository
import io.reactivex.Observable

/**
 * Popular drugs from the prescription API, searches from the search API.
 */
class SearchRepositoryImpl(
    private val searchPrescriptionAPI: SearchPrescriptionAPI,
    private val searchAPI: SearchAPI
) : SearchRepository {

    override fun getTopPrescriptions(): Observable<TopPrescriptions> = searchPrescriptionAPI.getTopPrescriptions()

    override fun searchDrugs(request: PrescriptionSearchRequest): Observable<TopPrescriptions> =
        searchAPI.searchDrugs(request)
}
