/*
 * A two-button confirmation dialog. The constructor stores four labels, and onCreate inflates the
 * layout and copies them into its text views. Tapping yes closes the dialog and then calls the
 * listener given to setYesListener, which returns the dialog so calls can be chained. Tapping no
 * only closes it. The yes handler calls the stored listener directly, so a listener has to be set
 * before yes is tapped.
 */
package com.selroVex.a4foto1slovonarusskom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;

public class ConfirmDialog extends Dialog {
    private String yesText, noText, titleText, messageText;
    /**
     * Public, and null until onCreate runs, which happens when the dialog is first shown.
     */
    public View yesButton;
    public View noButton;
    private View.OnClickListener yesListener;

    public ConfirmDialog(Context context, String yesText,String noText, String titleText, String messageText) {
        super(context);
        this.yesText = yesText;
        this.noText = noText;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public ConfirmDialog setYesListener(View.OnClickListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ignore) {

        }
        setContentView(R.layout.customm_dialog);

        yesButton = findViewById(R.id.button_yes);
        noButton = findViewById(R.id.button_no);
        TextView yesText = findViewById(R.id.yes_text);
        TextView noText = findViewById(R.id.no_text);
        TextView titleText = findViewById(R.id.title_text);
        TextView messageText = findViewById(R.id.sublitile_text);

        yesText.setText(this.yesText);
        noText.setText(this.noText);
        titleText.setText(this.titleText);
        messageText.setText(this.messageText);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs with the dialog already closing.
                dismiss();
                yesListener.onClick(v);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
