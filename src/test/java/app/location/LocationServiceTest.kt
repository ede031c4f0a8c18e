/*
 * Tests LocationService from Koin, and LocationServiceImpl directly, with the application created
 * lazily and Geocoder replaced by PointGeocoder, against BackendStub started once for the class. A
 * saved address must show up in the service and in a service made afterwards. A zip must be looked
 * up into a city, and a simulated GPS fix must turn into a zip and a city. Answer records which of
 * the two callbacks fired, and each lookup idles until one of them has.
 */
package app.location

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import api.ApiTransport
import backend.BackendStub
import com.talteria.scma.MainApp
import com.talteria.scma.MainAppTest.Companion.idleUntil
import com.talteria.scma.model.location.IPLocationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The location service as the app's Koin module builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [LocationServiceTest.PointGeocoder::class])
class LocationServiceTest {

    /** A geocoder that knows one address at every point: the point itself. */
    @Implements(Geocoder::class)
    class PointGeocoder {
        companion object {
            @JvmStatic
            @Implementation
            fun isPresent() = true
        }

        /**
         * Returns one address that carries only the requested coordinates, with no postal code,
         * city or state.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.US).also { it.latitude = latitude; it.longitude = longitude })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()
    }

    private val app get() = RuntimeEnvironment.getApplication() as MainApp

    @Before
    fun startApp() {
        // Reading app forces the lazily loaded application into being, which the Koin lookups in
        // the tests rely on.
        app
    }
    private val service get() = KoinJavaComponent.get<LocationService>(LocationService::class.java)

    /**
     * Records which callback fired; the tests wait until either field changes.
     */
    private class Answer : LocationServiceImpl.LocationCallback {
        var found: IPLocationResponse? = null
        var unavailable = false
        override fun onLocationFound(ip: IPLocationResponse) { found = ip }
        override fun onLocationUnavailable() { unavailable = true }
    }

    @Test
    fun aSavedAddressIsWhatTheNextServiceReturns() {
        val address = Address(Locale.US).apply {
            postalCode = "60601"; locality = "Chicago"; adminArea = "IL"; latitude = 41.8858; longitude = -87.6229
        }
        (service as LocationServiceImpl).saveAddress(address)

        // The display name joins zip, " - ", city, a comma and state: 60601 - Chicago,IL.
        assertTrue(service.hasSavedLocation())
        assertEquals("60601 - Chicago,IL", service.userLocation.displayName)

        // A service made later reads the zip back from the preferences. (Under Robolectric the
        // instrumented Address and Location do not go through Gson, so only the zip survives.)
        val next = LocationServiceImpl(app, KoinJavaComponent.get<ApiTransport>(ApiTransport::class.java))
        assertEquals("60601", next.userLocation.zipCode)
        assertEquals(listOf("60601"), next.loadLastZips())
    }

    @Test
    fun aZipIsLookedUpThroughTheBackend() {
        val answer = Answer()
        service.fetchLocationByZip("94103", answer)
        idleUntil("zip answer") { answer.found != null || answer.unavailable }
        assertEquals("San Francisco", answer.found!!.city)
        assertEquals("94103", answer.found!!.zipCode)
    }

    @Test
    fun theCurrentLocationComesFromTheLocationManager() {
        // The fine-location permission, an enabled GPS provider and a fresh fix are all set on the
        // shadows before the service asks for the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.06; longitude = -76.41; time = System.currentTimeMillis()
        })

        val answer = Answer()
        service.fetchLocation(answer)
        idleUntil("current location") { answer.found != null || answer.unavailable }
        // PointGeocoder gives an address with only coordinates, so 23666 and Hampton are not taken
        // from the geocoder's address fields.
        assertEquals("23666", answer.found!!.zipCode)
        assertEquals("Hampton", answer.found!!.city)
    }
}
