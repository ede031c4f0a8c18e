package domain

import com.talteria.scma.model.prescription.TopPrescriptions
import com.talteria.scma.model.request.PrescriptionSearchRequest
import io.reactivex.Observable

/**
 * Where the search screens get drugs from: the popular drugs and a search by name.
 */
interface SearchRepository {
    fun getTopPrescriptions(): Observable<TopPrescriptions>

    fun searchDrugs(request: PrescriptionSearchRequest): Observable<TopPrescriptions>
}
