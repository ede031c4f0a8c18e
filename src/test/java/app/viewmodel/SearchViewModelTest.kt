/*
 * Checks that SearchViewModel, built by its factory from a prescription repository and a drug
 * repository that share the SearchRepository Koin holds, returns the drugs that match part of a
 * name from BackendStub. BackendStub is started once for the class. The test pumps the Robolectric
 * main looper until the view model's loading flag turns false, and only then reads the error flag
 * and the result.
 */
package app.viewmodel

import android.os.Looper
import app.analytics.IoMainTransformer
import app.viewmodel.factory.SearchViewModelFactory
import backend.BackendStub
import com.talteria.scma.model.request.PrescriptionSearchRequest
import domain.SearchRepository
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.DrugRepository
import repository.PrescriptionRepository

/** The search screens' view model over the search repository the started app holds (Retrofit), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()
    }

    @Test
    fun aSearchByPartOfANameReturnsTheMatchingDrugs() {
        val search = KoinJavaComponent.get<SearchRepository>(SearchRepository::class.java)
        val viewModel = SearchViewModelFactory(
            PrescriptionRepository(IoMainTransformer(), search),
            DrugRepository(IoMainTransformer(), search)
        ).create(SearchViewModel::class.java)

        val found = viewModel.searchDrugs(PrescriptionSearchRequest(query = "am"))
        val end = System.currentTimeMillis() + 20_000
        // `!= false` keeps looping while isLoading is true or still null. Each pass runs queued
        // main-looper work so the answer posted back can land, and the 20-second deadline turns a
        // lost answer into a failed check instead of a hang.
        while (viewModel.isLoading.value != false) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(false, viewModel.isError.value)
        // The list comparison is order-sensitive, so the matches must come back in exactly this
        // order.
        assertEquals(listOf("amoxicillin", "amlodipine"), found.value!!.Value.map { it.seoName })
    }
}
