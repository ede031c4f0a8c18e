package app.biometric

import app.data.PrescriptionRepository
import org.koin.android.ext.android.inject

/**
 * A BaseFragment for the tab screens that also read and change the local database.
 */
open class ScreenFragment : BaseFragment() {

    /**
     * The same Koin single that BaseActivity holds as cacheService.
     */
    val repository: PrescriptionRepository by inject()

    /**
     * Called when the screen's saved list has arrived from the server.
     */
    open fun onDataLoaded() {
    }
}
