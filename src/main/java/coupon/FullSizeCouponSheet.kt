/*
 * Displays one coupon's authorization number, BIN, group and PCN in a bottom sheet. The caller
 * passes the values in through setCoupon, and onViewCreated copies them into the four text views
 * once, so the coupon must be set before the sheet's view is created.
 */
package coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talteria.scma.R

/**
 * Class to handle display of full size coupon information.
 */
class FullSizeCouponSheet: BottomSheetDialogFragment() {

    /**
     * Null until setCoupon is called; while it is null, each text view is given null text.
     */
    private var coupon: CouponValues? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fullsizecoupon_bottomsheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The values are read only here, so a later setCoupon call does not change what is shown.
        view.apply {
            val txtAuthNumVal = findViewById<TextView>(R.id.txt_auth_num_val)
            txtAuthNumVal.text = coupon?.authorizationNum

            val txtBinVal = findViewById<TextView>(R.id.txt_bin_val)
            txtBinVal.text = coupon?.bin

            val txtGrpVal = findViewById<TextView>(R.id.txt_grp_val)
            txtGrpVal.text = coupon?.grp

            val txtPcnVal = findViewById<TextView>(R.id.txt_pcn_val)
            txtPcnVal.text = coupon?.pcn
        }
    }

    /**
     * Sets the [coupon] property with the passed in [couponValues] of the assigned coupon.
     */
    fun setCoupon(couponValues: CouponValues?) {
        coupon = couponValues
    }

    companion object
}
