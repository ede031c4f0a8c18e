package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteria.scma.model.prescription.TopPrescriptions
import com.talteria.scma.model.request.PrescriptionSearchRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import repository.DrugRepository
import repository.PrescriptionRepository

/**
 * Loads the popular drugs and drug searches for the search screens. Each call returns its own
 * LiveData; isLoading turns false and isError tells the outcome before the answer (null on an
 * error) is posted to it.
 */
class SearchViewModel(
    private val prescriptionRepository: PrescriptionRepository,
    private val drugRepository: DrugRepository
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val isError = MutableLiveData<Boolean>()
    private val subscriptions = CompositeDisposable()

    fun getTopPrescriptions(): LiveData<TopPrescriptions> = load(prescriptionRepository.getTopPrescriptions())

    fun searchDrugs(request: PrescriptionSearchRequest): LiveData<TopPrescriptions> =
        load(drugRepository.searchDrugs(request))

    private fun load(source: Observable<TopPrescriptions>): LiveData<TopPrescriptions> {
        val result = MutableLiveData<TopPrescriptions>()
        subscriptions.add(source.subscribe({ prescriptions ->
            isError.value = false
            isLoading.value = false
            result.value = prescriptions
        }, {
            isError.value = true
            isLoading.value = false
            result.value = null
        }))
        return result
    }

    override fun onCleared() {
        subscriptions.clear()
    }
}
