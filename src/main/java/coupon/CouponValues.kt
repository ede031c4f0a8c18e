package coupon

/**
 * Class to handle coupon values to display.
 *
 * @property authorizationNum the assigned drug coupon number
 * @property bin the coupon's BIN number
 * @property grp the coupon's GRP group
 * @property pcn the coupon's PCN number
 */
data class CouponValues(
    val authorizationNum: String,
    val bin: String,
    val grp: String,
    val pcn: String
)
