package api

import com.talteria.scma.model.prescription.TopPrescriptions
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The most asked-for drugs of the drug-information service.
 */
interface SearchPrescriptionAPI {
    @GET("druginformation/v4/topprescriptions")
    fun getTopPrescriptions(): Observable<TopPrescriptions>
}
