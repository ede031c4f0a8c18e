/*
 * Builds ApiRequest from ApiClient at micro_service_base_url and calls it inside runBlocking
 * against BackendStub, which starts once for the class. A good answer must arrive as
 * NetworkResult.Success with a parsed body, and an error as NetworkResult.ApiError with the HTTP
 * code and the parsed error body.
 */
package app.api

import android.app.Application
import backend.BackendStub
import com.talteria.scma.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ApiRequest as the saved-items and account screens build it: answers and error bodies as NetworkResult. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()
    }

    @Test
    fun answersAndErrorBodiesArriveAsNetworkResults() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val api = ApiClient.getClient(app.getString(R.string.micro_service_base_url)).create(ApiRequest::class.java)

        val price = api.getTieredPrices("99001000120", 30.0, "23666", 0, app.getString(R.string.tenant_id))
        assertEquals("4700011", (price as NetworkResult.Success).body.pharmacyPricings[0].pharmacy.nabp)

        // For prospect -1 the expected answer is 404 with "Unknown prospect"; the cast fails the
        // test on any other result type.
        val unknown = api.getSavedCoupons(-1) as NetworkResult.ApiError
        assertEquals(404, unknown.code)
        assertEquals("Unknown prospect", unknown.body.message)
    }
}
