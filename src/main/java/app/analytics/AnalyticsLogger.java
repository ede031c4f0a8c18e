/*
 * Sends fixed, parameterless analytics events through the EventLogger library, one method per user
 * action such as checkout, search, sign-up steps and coupon generation. Callers go through the
 * single static instance. Each method checks its Context for null, builds a new logger from that
 * Context and logs one constant event name. No state is kept between calls, so the methods can be
 * called in any order.
 */
package app.analytics;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import events.EventLogger;

public final class AnalyticsLogger {
    @NotNull
    public static final AnalyticsLogger instance;

    /**
     * Private so that the static instance stays the only one.
     */
    private AnalyticsLogger() {
    }

    static {
        instance = new AnalyticsLogger();
    }

    public final void logAddToCart(Context context) {
        // A null Context drops the event silently: no logger is built and nothing is thrown. Every
        // method in this class follows the same rule.
        if (context != null) {
            // A fresh logger is built for every event rather than kept in a field, so it always
            // uses the Context passed to this call.
            EventLogger.Companion.newLogger(context).logEvent("fb_mobile_add_to_cart");
        }
    }

    public final void logWalletAddition(Context context) {
        if (context != null) {
            // Sends the same event name as logAddToWallet, so the two calls produce events that
            // cannot be told apart.
            EventLogger.Companion.newLogger(context).logEvent("Add_to_Wallet");
        }
    }

    public final void logDrugCardScreen(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Drug_Card_Screen");
        }
    }

    public final void logDrugScreen(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Drug_Screen");
        }
    }

    public final void logFindPriceTap(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Find_Price_Tap");
        }
    }

    public final void logGetCouponTap(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Get_Coupon_Tap");
        }
    }

    public final void logInitiatedCheckout(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("fb_mobile_initiated_checkout");
        }
    }

    /**
     * Paired with logPrescriptionCouponRxsense: the two event names differ only in their last
     * word, so each coupon source is counted separately.
     */
    public final void logPrescriptionCouponNavitus(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("prescription_coupon_generated_navitus");
        }
    }

    public final void logPrescriptionCouponRxsense(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("prescription_coupon_generated_rxsense");
        }
    }

    public final void logRecentlySearchedTap(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Recently_Searched_Tap");
        }
    }

    public final void logAddToWallet(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Add_to_Wallet");
        }
    }

    public final void logSearchString(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("fb_search_string");
        }
    }

    public final void logSearchResult(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("Search_Result");
        }
    }

    public final void logSignUpButtonTap(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("sign_up_button");
        }
    }

    public final void logSignUpFormView(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("sign_up_form");
        }
    }

    public final void logSignUpSubmit(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("sign_up_submit");
        }
    }

    public final void logRegistrationComplete(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("fb_mobile_complete_registration");
        }
    }

    public final void logSignUpToday(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("sign_up_today");
        }
    }

    public final void logContentView(Context context) {
        if (context != null) {
            EventLogger.Companion.newLogger(context).logEvent("fb_mobile_content_view");
        }
    }
}
