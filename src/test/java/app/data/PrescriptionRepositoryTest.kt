/*
 * Runs PrescriptionRepository on the Database that AppModules' databaseModule builds. Each
 * repository call opens a new instance, and all of them are closed after each test. Recent
 * searches are polled through getRecentSearches. saveIpLocation's result is waited on with get(),
 * and the location history is read from LiveData by observing it while idling the main looper. The
 * recent and history limits passed to the constructor are what the ordering and trimming tests
 * exercise.
 */
package app.data

import android.os.Looper
import androidx.lifecycle.Observer
import app.di.AppModules
import com.google.gson.Gson
import com.talteria.scma.data.Database
import com.talteria.scma.model.location.IPLocationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrescriptionRepositoryTest {

    /**
     * Holds every database opened here, so close can release each one after the test.
     */
    private val opened = mutableListOf<Database>()

    // The database as the app's own module builds it, a new instance each call.
    private fun openDatabase(): Database =
        koinApplication { modules(AppModules(RuntimeEnvironment.getApplication()).databaseModule()) }
            .koin.get<Database>(named("database"))
            .also { opened.add(it) }

    private fun repository(recentLimit: Int = 10, historyLimit: Int = 5) =
        PrescriptionRepository(openDatabase().prescriptionDao, recentLimit, historyLimit)

    @After
    fun close() = opened.forEach { it.close() }

    private fun search(name: String) = Prescriptions(prescriptionName = name, seoName = name, isStoredInRecent = true)

    private fun location(zip: String) = Gson().fromJson(
        """{"zipCode":"$zip","city":"Hampton","state":"VA","coordinate":{"latitude":37.03,"longitude":-76.35}}""",
        IPLocationResponse::class.java)

    // addPrescription writes in the background: wait until the list shows what is expected.
    private fun PrescriptionRepository.recentsOnceThey(expected: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        var names = getRecentSearches().map { it.seoName }
        while (names != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            names = getRecentSearches().map { it.seoName }
        }
        // After 5 s it returns whatever the list holds, so the caller's assertEquals reports the
        // mismatch instead of a timeout.
        return names
    }

    private fun PrescriptionRepository.history(): List<LocationHistory> {
        val liveData = getLocationHistory()
        // LiveData loads only while it has an active observer, so an empty one stays attached
        // until a value appears, for up to 5 s. It is then removed, so nothing stays registered.
        val observer = Observer<List<LocationHistory>> {}
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        return liveData.value!!
    }

    @Test
    fun databaseOpensThroughTheRepositoryAndReopensWithItsRows() {
        val first = repository()
        // get() blocks until the save has finished, so the row exists before the databases are
        // closed and a new repository opens the file again.
        first.saveIpLocation(location("23666")).get()
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("TalteRia").exists())
        opened.forEach { it.close() }

        assertEquals(listOf("23666"), repository().history().map { it.zipCode })
    }

    @Test
    fun recentSearchIsStoredListedNewestFirstAndCleared() {
        val repository = repository()
        repository.addPrescription(search("lipitor"))
        repository.recentsOnceThey(listOf("lipitor"))
        // The pause puts each add in a later millisecond than the one before.
        Thread.sleep(2)
        repository.addPrescription(search("metformin"))

        assertEquals(listOf("metformin", "lipitor"), repository.recentsOnceThey(listOf("metformin", "lipitor")))
        assertEquals(2, repository.clearRecentSearches())
        assertEquals(emptyList<Prescriptions>(), repository.getRecentSearches())
    }

    @Test
    fun searchingAgainMovesTheEntryFirstAndOverTheLimitTheOldestGoes() {
        val repository = repository(recentLimit = 2)
        for (name in listOf("lipitor", "metformin")) {
            repository.addPrescription(search(name))
            // listOf(name, "lipitor").distinct() is [lipitor] after the first add and [metformin,
            // lipitor] after the second.
            repository.recentsOnceThey(listOf(name, "lipitor").distinct())
            Thread.sleep(2)
        }
        repository.addPrescription(search("lipitor"))
        assertEquals(listOf("lipitor", "metformin"), repository.recentsOnceThey(listOf("lipitor", "metformin")))

        Thread.sleep(2)
        repository.addPrescription(search("zoloft"))
        // This call only waits for the list to reach three entries. With recentLimit 2 it still
        // holds zoloft, lipitor and metformin here, and only xanax pushes out metformin, the
        // oldest.
        repository.recentsOnceThey(listOf("zoloft", "lipitor", "metformin"))
        Thread.sleep(2)
        repository.addPrescription(search("xanax"))
        assertEquals(listOf("xanax", "zoloft", "lipitor"),
            repository.recentsOnceThey(listOf("xanax", "zoloft", "lipitor")))
    }

    @Test
    fun locationIsSavedToHistoryAndReadBackWithItsZip() {
        val repository = repository()
        repository.saveIpLocation(location("23666")).get()

        val saved = repository.history().single()
        assertEquals("23666", saved.zipCode)
        assertEquals("Hampton", saved.city)
        assertEquals("VA", saved.state)
        assertEquals(37.03, saved.latitude, 0.0)
    }

    @Test
    fun historyAtItsLimitRefreshesAKnownZipAndDropsTheOldestForANewOne() {
        val repository = repository(historyLimit = 2)
        // With historyLimit 2, the second 11111 moves the existing entry to the front rather than
        // adding a third. Then 33333 replaces 22222, the oldest.
        for (zip in listOf("11111", "22222", "11111")) {
            repository.saveIpLocation(location(zip)).get()
            Thread.sleep(2)
        }
        assertEquals(listOf("11111", "22222"), repository.history().map { it.zipCode })

        repository.saveIpLocation(location("33333")).get()
        assertEquals(listOf("33333", "11111"), repository.history().map { it.zipCode })
    }
}
