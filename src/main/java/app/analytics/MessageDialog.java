/*
 * Builds a dialog in code, with no layout file: a padded vertical LinearLayout holds the message
 * text and a right-aligned row of two buttons. The Builder gathers the context, message, dismiss
 * label and store URL. build() passes them to the private constructor, which reads them once.
 */
package app.analytics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteria.scma.R;

import ui.BaseDialog;

/**
 * A message with two buttons: one opens the store page, the other only closes the dialog.
 */
public class MessageDialog extends BaseDialog {

    private MessageDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Converts 16dp to pixels. On a density 3.0 screen this gives 48, and the int cast drops
        // any fraction, so a density of 1.33 gives 21.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setText(builder.message);
        content.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        // Gravity.END puts the buttons at the trailing edge, which is the right side in
        // left-to-right locales.
        buttons.setGravity(Gravity.END);
        Button dismiss = new Button(context);
        dismiss.setText(builder.dismissText);
        dismiss.setOnClickListener(v -> dismiss());
        buttons.addView(dismiss);
        Button store = new Button(context);
        store.setText(R.string.rate_app);
        store.setOnClickListener(v -> {
            // Dismisses first, so the dialog is gone whether or not an activity opens the link.
            dismiss();
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when the builder's
                // context is not an activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // No app on the device opens the store link; the dialog is closed all the same.
            }
        });
        buttons.addView(store);
        content.addView(buttons);

        setContentView(content);
    }

    /**
     * The setters return the builder so calls can chain; a setter that is never called leaves its
     * field null.
     */
    public static class Builder {
        private final Context context;
        private final String message;
        private String dismissText;
        private String storeUrl;

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public Builder setDismissText(String dismissText) {
            this.dismissText = dismissText;
            return this;
        }

        public Builder setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }
}
