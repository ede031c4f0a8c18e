package listeners

/**
 * Marks the screen that owns a saved-coupon list; the adapters hold it for their rows.
 */
interface CouponItemListener
