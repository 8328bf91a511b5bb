/*
 * Builds a vertical form in code: a title, a number field preset to the given step count, two
 * spinners over the from and scene lists, and an OK button. Pressing OK parses the field. Blank or
 * unparsable text keeps the dialog open. Otherwise the dialog closes and the listener gets the
 * number and both selected items as text. The title is set separately through setTitleMsg.
 */
package com.pelmenex.sport_module.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/**
 * Asks for the step count the user counted by hand, how it was counted (from) and in which scene,
 * and hands the three on through the confirm listener.
 */
public class StepSelectDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(int handStep, String from, String scenes);
    }

    private final TextView titleText;
    private final EditText stepEdit;
    private final Spinner fromSpinner;
    private final Spinner scenesSpinner;
    private OnConfirmListener onConfirmListener;

    public StepSelectDialog(Context context, int step, List<String> fromList, List<String> scenesList,
                            int deviceStepLevel) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        stepEdit = new EditText(context);
        // Number input offers digits only, so the typed count carries no sign.
        stepEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        stepEdit.setText(String.valueOf(step));
        fromSpinner = new Spinner(context);
        fromSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, fromList));
        scenesSpinner = new Spinner(context);
        scenesSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, scenesList));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            String text = stepEdit.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            int handStep;
            try {
                // Digits past int range also throw here, for example 9999999999, and leave the
                // dialog open just like blank text.
                handStep = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return;
            }
            // Closed before the listener is told, so the listener runs with the dialog already
            // dismissed.
            dismiss();
            if (onConfirmListener != null) {
                // String.valueOf turns a spinner with no selection, as with an empty list, into
                // the text null rather than failing.
                onConfirmListener.onConfirm(handStep,
                        String.valueOf(fromSpinner.getSelectedItem()), String.valueOf(scenesSpinner.getSelectedItem()));
            }
        });
        layout.addView(titleText);
        layout.addView(stepEdit);
        layout.addView(fromSpinner);
        layout.addView(scenesSpinner);
        layout.addView(confirm);
        setContentView(layout);
    }

    public void setTitleMsg(String msg) {
        titleText.setText(msg);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
