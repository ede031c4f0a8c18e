/*
 * Shows a map of nearby locations for one pharmacy next to a list of them, and moves the map to a
 * location when its row is tapped. onCreateView inflates the layout and calls initViews, which
 * reads the fragment arguments, starts the asynchronous MapView setup and requests the
 * nearby-pharmacy search. The search response and the map's readiness can come in either order,
 * and markers appear only once both have arrived: onSuccess and onMapReady both call addMarkers,
 * which puts the markers in mMapCoordinates in pharmacyList order for later clicks. The fragment's
 * lifecycle overrides pass create, resume, destroy, low-memory and saved-state calls on to the
 * MapView.
 */
package com.talteria.scma.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.CouponDialog
import app.analytics.UiMessages
import app.biometric.ScreenFragment
import app.ui.adapter.PharmacyLocationAdapter
import app.ui.adapter.loadImage
import com.talteria.scma.model.prescription.NearbyPhamacies
import com.talteria.scma.model.prescription.PharmacyLocation
import com.talteria.scma.model.tiered.TieredPharmacyPrice
import org.koin.android.ext.android.inject

/**
 * Acts as the map's ready callback and as the click listener for the list adapter created in
 * setupRecyclerView.
 */
class PharmacyLocationFragment : ScreenFragment(), OnMapReadyCallback,
    PharmacyLocationAdapter.PharmacyClickListener {
    /**
     * Assigned only in onMapReady, so every use first checks isInitialized.
     */
    private lateinit var mMap: GoogleMap
    private var mapView: MapView? = null
    private var tieredPrice: TieredPharmacyPrice? = null
    private lateinit var pharmacy: PharmacyLocation
    private var recyclerView: RecyclerView? = null
    private var adapter: PharmacyLocationAdapter? = null
    private var pharmacyList = mutableListOf<PharmacyLocation>()
    /**
     * Rebuilt by each addMarkers call, one entry per marker the map returned, in pharmacyList
     * order.
     */
    private lateinit var mMapCoordinates: MutableList<Marker>
    private var toolbarTitle: AppCompatTextView? = null
    val viewModel: CouponDialog by inject()

    private var initialized: Boolean = true
    private lateinit var mContext: Context
    private var pharmacyNameView: MaterialTextView? = null
    private var pharmacyIconView: AppCompatImageView? = null

    /**
     * Stays -1 unless the arguments carry an index, and is passed to the adapter before any data
     * loads.
     */
    private var selectedIndex = -1
    companion object {
        private val TAG = PharmacyLocationFragment::class.java.simpleName
        private const val pharmacyPriceKey = "pharmacy_price_key"
        private const val pharmacyKey = "pharmacy_key"
        private const val selectedIndexKey = "selected_index"

        fun newInstance(
            fragmentManager: FragmentManager,
            pharmacyPrice: TieredPharmacyPrice?,
            pharmacy: PharmacyLocation
        ): PharmacyLocationFragment {
            // If the manager already holds a fragment under this tag, that fragment is returned as
            // it is, with the arguments it was first given.
            var fragment: PharmacyLocationFragment? = fragmentManager.findFragmentByTag(tag) as PharmacyLocationFragment?
            if (fragment == null) {
                fragment = PharmacyLocationFragment()
                val bundle = Bundle()
                bundle.putSerializable(pharmacyPriceKey, pharmacyPrice)
                bundle.putSerializable(pharmacyKey, pharmacy)
                // The pharmacy's index is stored separately so initViews can restore the list
                // selection.
                bundle.putSerializable(selectedIndexKey, pharmacy.index)
                fragment.arguments = bundle
            }
            return fragment
        }

        val tag: String
            get() = TAG
    }

    fun initViews(savedInstanceState: Bundle?) {
        // The arguments are read only when both the price and the pharmacy are present; otherwise
        // tieredPrice stays null and pharmacy stays unset.
        if (requireArguments().getSerializable(pharmacyPriceKey) != null) {
            if (requireArguments().getSerializable(pharmacyKey) != null) {
                tieredPrice = requireArguments().getSerializable(pharmacyPriceKey) as TieredPharmacyPrice
                pharmacy = requireArguments().getSerializable(pharmacyKey) as PharmacyLocation
                if (requireArguments().getSerializable(selectedIndexKey) != null) {
                    selectedIndex =
                        requireArguments().getSerializable(selectedIndexKey) as Int
                }
            }
        }

        // When the build fingerprint contains "generic", map setup is skipped: mapView stays null,
        // onMapReady never runs, and the lifecycle forwarding and marker code do nothing.
        if (!Build.FINGERPRINT.contains("generic")) {
            setupMap(containerView, savedInstanceState)
        }

        toolbarTitle = containerView.findViewById<AppCompatTextView>(R.id.toolbar_title)
        toolbarTitle?.text = getString(R.string.pharmacy_map)

        val toolbar: Toolbar? = this.toolbar
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_navigation)

        recyclerView = containerView.findViewById(R.id.nearbyPharmacyList)
        setupRecyclerView()
        // refresh is false, so addMarkers later centres on the passed pharmacy's index when that
        // index is in range.
        loadNearbyPharmacies(locationService.userLocation.zipCode, false)

        PharmacyFragment.FACTORY.set(false)

        pharmacyNameView = containerView.findViewById(R.id.pharmacy_name)
        pharmacyIconView = containerView.findViewById(R.id.pharmacy_icon)
        // With no logo URL the pharmacy name is shown as text; otherwise the logo replaces the
        // name.
        if (tieredPrice?.pharmacy?.logoUrl.isNullOrBlank()) {
            pharmacyNameView?.text = tieredPrice?.pharmacy?.name
            pharmacyNameView?.visibility = View.VISIBLE
            pharmacyIconView?.visibility = View.GONE

        } else {
            // Occurrences of the svg resource string in the URL are replaced with the png resource
            // string before the image is loaded.
            var logoUrl: String? = tieredPrice?.pharmacy?.logoUrl?.replace(getString(R.string.svg), getString(R.string.png))
            loadImage(pharmacyIconView!!, logoUrl)
            pharmacyIconView?.visibility = View.VISIBLE
            pharmacyNameView?.visibility = View.GONE
        }
    }

    private fun loadNearbyPharmacies(postalCode: String?, refresh: Boolean) {
        showLoading()
        // The list is hidden until a response with a non-null list arrives, so a failed or empty
        // search leaves it hidden.
        recyclerView!!.visibility = View.GONE
        adapter?.setShowAll(true)
        adapter?.setSelectionMode(true)
        var postalCode = postalCode
        // A blank or empty location postal code falls back to the postal code in the pharmacy's
        // own address.
        if (CommonUtils.isEmptyOrBlank(postalCode)) {
            postalCode = tieredPrice!!.pharmacy.address.postalCode
        }
        // Only the first five characters of the postal code are logged and sent, so "12345-6789"
        // becomes "12345".
        AnalyticsLogger2.logPharmacyLocationsMap(
            context,
            postalCode?.take(5),
            tieredPrice!!.pharmacy.address.city,
            tieredPrice!!.pharmacy.name
        )
        transport.searchPharmacies(
            tieredPrice?.pharmacy?.name,
            postalCode?.take(5),
            getString(R.string.tenant_id),
            object : ApiCallback<NearbyPhamacies> {
                // Every callback path ends with hideLoading, so the loading indicator started
                // above is always cleared.
                override fun onError(data: NearbyPhamacies?) {
                    hideLoading()
                }
                override fun onSuccess(data: NearbyPhamacies?) {
                    if (data?.List != null) {
                        recyclerView!!.visibility = View.VISIBLE
                        // pharmacyList is kept so that onMapReady can build the markers if the map
                        // becomes ready after this response.
                        pharmacyList = data.List.toMutableList()
                        adapter!!.setLocations(data.List, tieredPrice!!)
                        addMarkers(refresh)
                    }
                    hideLoading()
                }

                override fun onFailure() {
                    hideLoading()
                }
            })
    }

    /**
     * Markers are built only when the map is ready; onMapReady calls this again for a response
     * that arrived before the map was ready.
     */
    private fun addMarkers(firstLoad: Boolean) {
        // A fresh list is made on each call, but markers already on the map are not removed here.
        mMapCoordinates = ArrayList()
        for (i in pharmacyList.indices) {
            val `object` = pharmacyList[i]
            val address = LatLng(`object`.Address.Latitude, `object`.Address.Longitude)
            // Until onMapReady has run, no markers are added and mMapCoordinates stays empty.
            if (::mMap.isInitialized) {
                val marker = mMap.addMarker(
                    MarkerOptions()
                        .position(address)
                        .title(`object`.Name)
                )
                marker?.let { mMapCoordinates.add(it) }
            }
        }
        if (mMapCoordinates.size > 0) {
            // Example: with 3 markers and pharmacy.index 2 the camera goes to marker 2; with index
            // 5, or on a first load, it goes to marker 0.
            val indexToCheck = if (firstLoad || mMapCoordinates.size <= pharmacy.index) 0 else pharmacy.index
            moveCameraToMarker(mMapCoordinates[indexToCheck])
        }
        initialized = true
        // Rebuilding the options menu runs onCreateOptionsMenu again, which clears it.
        hostActivity?.invalidateOptionsMenu()
    }

    private fun setupMap(view: View, savedInstanceState: Bundle?) {
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            // Reads the nested bundle that onSaveInstanceState stored under "mapState", so the
            // MapView can restore its own state.
            mapViewBundle = savedInstanceState.getBundle("mapState")
        }
        mapView = view.findViewById(R.id.fragment_pharmacy_detail_mapView)
        MapsInitializer.initialize(requireActivity())
        val googleAPI = GoogleApiAvailability.getInstance()
        // mContext is set in onAttach, which runs before onCreateView calls this.
        val errorCode = googleAPI.isGooglePlayServicesAvailable(mContext)
        if (errorCode == ConnectionResult.SUCCESS) {
            mapView!!.onCreate(mapViewBundle)
            // The map loads asynchronously and is handed back through onMapReady.
            mapView!!.getMapAsync(this)
        } else if (googleAPI.isUserResolvableError(errorCode)) {
            // For errors the user can resolve, Play Services shows its own dialog, using the given
            // request code.
            val dialog: Dialog? = googleAPI.getErrorDialog(requireActivity(), errorCode, 1648)
            dialog?.show()
        } else if (errorCode == ConnectionResult.SERVICE_UPDATING) {
            UiMessages.showSnackbarOnMain(activity, "Service is updating...")
        } else {
            UiMessages.showSnackbarOnMain(activity, "Google Map failed to load")
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        // The fragment is passed as the row click listener, and the saved selection is applied
        // before any locations are set.
        adapter = PharmacyLocationAdapter(this).also { it.setSelectedIndex(selectedIndex) }
        recyclerView!!.adapter = adapter
    }

    private fun moveCameraToMarker(marker: Marker) {
        if (::mMap.isInitialized) {
            // Zoom level 15 is street level, close enough to tell nearby pharmacies apart.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom( // center the map on the marker
                marker.position, 15f
            )
            mMap.moveCamera(cameraUpdate)
            // Opens the marker's info window, which shows the pharmacy name set as its title.
            marker.showInfoWindow()
        }
    }

    override fun onAttach(context: Context) {
        // The injected viewModel gets the context before the base class attaches.
        viewModel.setActivity(context)
        super.onAttach(context)
        // Stored for setupMap's Play Services check, which runs later from onCreateView.
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turned on before super.onCreate so the fragment gets menu callbacks, which only clear
        // the menu.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes all menu items, so this screen shows none.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // containerView must be set before initViews, which looks up every view through it.
        containerView = inflateContent(inflater, container, R.layout.fragment_pharmacy_location)
        AnalyticsLogger2.logCurrentScreen(activity, this.getString(R.string.pharmacy_location))
        initViews(savedInstanceState)
        return containerView
    }

    override fun onDestroy() {
        // MapView needs the host's lifecycle calls forwarded by hand; the null-safe call covers
        // the case where the map was never set up.
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mMap.uiSettings.isZoomControlsEnabled = false
        mMap.uiSettings.isCompassEnabled = false
        mMap.isTrafficEnabled = false
        // Covers a search response that arrived before the map; when the map comes first,
        // onSuccess adds the markers instead.
        if (pharmacyList.isNotEmpty()) {
            addMarkers(false)
        }
    }

    override fun onResume() {
        // Resumes the MapView before the base class resumes.
        mapView?.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapViewBundle = Bundle()
        // The MapView writes its state into its own bundle, which setupMap reads back on
        // recreation.
        mapView?.onSaveInstanceState(mapViewBundle)
        outState.putBundle("mapState", mapViewBundle)
    }

    override fun onPharmacyLocationClicked(
        pharmacy: PharmacyLocation,
        tieredPharmacy: TieredPharmacyPrice?,
        position: Int
    ) { // move the map to the clicked pharmacy
        // pharmacy.index is used as the marker position, so it must match the pharmacy's place in
        // pharmacyList; the position argument is not used.
        if (mMapCoordinates.size > 0) {
            moveCameraToMarker(mMapCoordinates[pharmacy.index])
        }
    }
}
