package api

import com.talteria.scma.model.prescription.TopPrescriptions
import com.talteria.scma.model.request.PrescriptionSearchRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Drug search of the drug-information service. The OkHttp client adds the prospect and session
 * headers to this call only, because its last path segment is "searchdrugs".
 */
interface SearchAPI {
    @POST("druginformation/v4/searchdrugs")
    fun searchDrugs(@Body request: PrescriptionSearchRequest): Observable<TopPrescriptions>
}
