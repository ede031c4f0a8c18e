/*
 * Static UI helpers for activities: touch-blocking and screen-on window flags, highlighting a text
 * range, checking whether the app process is in the foreground, a non-cancelable message dialog,
 * toasts and styled snackbars. The only shared state is the static dialog field, which showDialog
 * fills and dismissDialog closes, so dismissDialog does nothing until showDialog has run. Snackbar
 * actions open the saved section, go back, or dismiss the bar.
 */
package app.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.talteria.scma.R;
import com.talteria.scma.view.activity.SavedSectionActivity;

import java.util.List;

import ui.BaseDialog;

public class UiMessages {

    /**
     * Holds only the most recent dialog. Each showDialog call replaces it, so an earlier dialog
     * still showing can no longer be reached through dismissDialog.
     */
    public static MessageDialog dialog;

    public static void dismissDialog() {
        // Read through BaseDialog, to which MessageDialog is assignable. The value is null when no
        // dialog has been shown yet, and then nothing happens.
        BaseDialog current = dialog;
        if (current != null) {
            current.dismiss();
        }
    }

    public static void blockTouches(Activity activity) {
        Window window = activity.getWindow();
        // While FLAG_NOT_TOUCHABLE is set, the window ignores all touches until unblockTouches
        // clears the flag.
        window.setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public static void unblockTouches(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Keeps the screen on until allowScreenOff is called for the same activity.
     */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void allowScreenOff(Activity activity) {
        activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * start is inclusive and end is exclusive for both spans, so ("Sign up today", 0, 7) colors
     * and underlines "Sign up". Indexes outside the text make setSpan throw.
     */
    public static SpannableString highlightText(String main_text, int start, int end, Context context) {
        SpannableString sentence_to_highlight = new SpannableString(main_text);
        ForegroundColorSpan text_color = new ForegroundColorSpan(context.getColor(R.color.lawn_green));
        sentence_to_highlight.setSpan(text_color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlined_text = new UnderlineSpan();
        sentence_to_highlight.setSpan(underlined_text, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sentence_to_highlight;
    }

    public static void hideKeyboard(Activity act) {
        View view = act.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True if this package's process is running at foreground importance, compared ignoring case. A
     * null context or no match gives false.
     */
    public static boolean isAppInForeground(Context applicationContext) {
        if (applicationContext != null) {
            ActivityManager am = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

            // getRunningAppProcesses can return null, which is treated the same as no matching
            // process.
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && applicationContext.getPackageName().equalsIgnoreCase(process.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void showDialog(Context applicationContext, String message) {
        // The store URL is a formatted string resource filled in with this app's package name.
        MessageDialog.Builder builder = new MessageDialog.Builder(applicationContext, message)
                .setDismissText(applicationContext.getString(R.string.not_now))
                .setStoreUrl(applicationContext.getString(R.string.talteria_google_play, applicationContext.getPackageName()));
        dialog = builder.build();
        // Not cancelable, so back presses and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showViewSnackbar(Activity activity, String message) {
        View view = activity.findViewById(android.R.id.content);

        if (view != null) {

            // Duration 0 equals Snackbar.LENGTH_LONG. The action opens SavedSectionActivity with
            // DRUG_PAGE set to 1 and finishes the current activity, so back does not return to it.
            Snackbar snackbar = Snackbar.make(view, message, 0)
                    .setAction(activity.getString(R.string.view), (View v) -> {
                        Intent intent = new Intent(activity, SavedSectionActivity.class);
                        intent.putExtra("DRUG_PAGE", 1);
                        activity.startActivity(intent);
                        activity.finish();
                    });

            snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_pink));

            // snackbar_text is the message view inside the snackbar layout; single-line mode cuts
            // long messages to one line.
            TextView snackbar_action_text = snackbar.getView().findViewById(R.id.snackbar_text);
            snackbar_action_text.setSingleLine(true);

            snackbar.show();
        }
    }

    public static void showSnackbarOnMain(Context applicationContext, String message) {
        if (applicationContext != null && applicationContext instanceof Activity && message != null) {
            Activity activity = (Activity) applicationContext;
            View container = activity.findViewById(R.id.main);
            // Falls back to the content root when the layout has no R.id.main view.
            if (container == null) container = activity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(container, message, 0);

            TextView snackbar_text = snackbar.getView().findViewById(R.id.snackbar_text);
            // The font is loaded from assets on every call and applied to the message text.
            Typeface mCustomFont = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/fellix_regular.otf");
            snackbar_text.setTypeface(mCustomFont);

            snackbar.show();
        }
    }
    public static void showToast(Context applicationContext, String message) {
        if (applicationContext != null && message != null) {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
        }
    }
    public static void showSnackbar(Activity activity, int message) {
        if (activity != null) {
            // message is a string resource id, which Snackbar resolves itself.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, 0);

            snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
            View sbView = snackbar.getView();

            TextView snackbar_action_text = sbView.findViewById(R.id.snackbar_text);
            snackbar_action_text.setSingleLine(true);
            Typeface mCustomFont = Typeface.createFromAsset(activity.getAssets(), "fonts/fellix_regular.otf");
            snackbar_action_text.setTypeface(mCustomFont);

            snackbar.show();
        }
    }

    public static void showActionSnackbar(Activity activity, String message, String action) {
        View view = activity.findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(view, message, 0);

        if (view != null) {
            // The action handler captures this snackbar so that onSnackbarAction can dismiss it.
            snackbar.setAction(action,
                    (View v) -> onSnackbarAction(action, activity, snackbar, v));

            snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_pink));

            View sbView = snackbar.getView();
            TextView snackbar_action_text = sbView.findViewById(R.id.snackbar_text);
            snackbar_action_text.setSingleLine(true);

            snackbar.show();
        }
    }

    private static void onSnackbarAction(String action, Activity activity, Snackbar snackbar, View v) {
        // Matches on display text: an action labelled with the log_in string goes back as if the
        // back key were pressed, and any other label only closes the snackbar.
        if (action.equals(activity.getString(R.string.log_in))) {
            activity.onBackPressed();
        } else {
            snackbar.dismiss();
        }
    }


    /**
     * Adapter for TextWatcher: the first two callbacks do nothing, and afterTextChanged passes the
     * full current text to onText, with a null Editable delivered as "". Subclasses implement only
     * onText.
     */
    public static abstract class SimpleTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (s == null) {
                onText("");
            } else {
                onText(s.toString());
            }
        }

        public abstract void onText(String s);
    }
}
