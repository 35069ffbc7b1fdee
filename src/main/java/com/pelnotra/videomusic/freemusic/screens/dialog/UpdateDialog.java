/*
 * The layout is built in code in onCreate: a title, the description, then Close and Update buttons
 * aligned to the end, both handled by onClick. setDismissible decides whether back presses and
 * outside taps cancel the dialog, and how onClick treats each button; dismissible defaults to
 * true.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that a new version is out: the description, an update button that opens the
 * download url, and a close button. A dialog that is not dismissible (a forced update) closes the
 * owner activity along with itself, so the old version cannot be used on.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final String description;
    private final String url;
    /**
     * Finished only when Close is pressed on a non-dismissible dialog; when it is null, nothing is
     * finished.
     */
    private final Activity activity;
    private boolean dismissible = true;
    private Button updateButton;
    private Button closeButton;

    public UpdateDialog(Context context, String description, String url, Activity activity) {
        super(context);
        this.description = description;
        this.url = url;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes at the end of this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp in pixels, e.g. 48 at density 3. The description gets half of it above and all of
        // it below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText("Update available");
        titleView.setTextSize(18);
        root.addView(titleView);

        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        descriptionView.setPadding(0, padding / 2, 0, padding);
        root.addView(descriptionView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(this);
        buttons.addView(closeButton);
        updateButton = new Button(context);
        updateButton.setText("Update");
        updateButton.setOnClickListener(this);
        buttons.addView(updateButton);
        root.addView(buttons);

        setContentView(root);
    }

    /**
     * A non-dismissible dialog ignores back presses and outside taps, so it can only be left
     * through its buttons.
     */
    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    @Override
    public void onClick(View v) {
        if (v == updateButton) {
            try {
                // If no app can open the url, the exception is only logged, and the rules below
                // still apply.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Close always dismisses. Update dismisses only when dismissible, so a forced update stays
        // on screen after the url opens.
        if (v == closeButton || dismissible) {
            dismiss();
        }
        // Example: on a forced update, tapping Close dismisses the dialog and then finishes the
        // owner activity.
        if (v == closeButton && !dismissible && activity != null) {
            activity.finish();
        }
    }
}
