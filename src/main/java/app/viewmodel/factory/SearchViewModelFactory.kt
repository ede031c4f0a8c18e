/*
 * Each create call builds a new SearchViewModel on the two repositories passed in, whatever
 * modelClass asks for. ViewModelProvider calls create only when its store holds no model for the
 * requested key.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.SearchViewModel
import repository.DrugRepository
import repository.PrescriptionRepository

class SearchViewModelFactory(
    private val prescriptionRepository: PrescriptionRepository,
    private val drugRepository: DrugRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(prescriptionRepository, drugRepository) as T
}
