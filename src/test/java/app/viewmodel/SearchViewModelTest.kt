package app.viewmodel

import android.app.Application
import android.os.Looper
import app.analytics.IoMainTransformer
import app.di.AppModules
import app.viewmodel.factory.SearchViewModelFactory
import backend.BackendStub
import com.talteria.scma.model.request.PrescriptionSearchRequest
import domain.SearchRepository
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.DrugRepository
import repository.PrescriptionRepository

/** The search screens' view model over the Retrofit search API of the app's network module, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()
    }

    @Test
    fun aSearchByPartOfANameReturnsTheMatchingDrugs() {
        val app: Application = RuntimeEnvironment.getApplication()
        val search = koinApplication { modules(AppModules(app).networkModule()) }.koin.get<SearchRepository>()
        val viewModel = SearchViewModelFactory(
            PrescriptionRepository(IoMainTransformer(), search),
            DrugRepository(IoMainTransformer(), search)
        ).create(SearchViewModel::class.java)

        val found = viewModel.searchDrugs(PrescriptionSearchRequest(query = "am"))
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.isLoading.value != false) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(false, viewModel.isError.value)
        assertEquals(listOf("amoxicillin", "amlodipine"), found.value!!.Value.map { it.seoName })
    }
}
