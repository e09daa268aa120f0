/*
 * Builds a one-button message dialog as a DialogFragment. The Builder writes the icon name,
 * message, button text, listener and cancel settings into a new fragment, and onCreateDialog reads
 * them to fill the mpg_dialog layout. onDismiss forwards the dismissal to an optional listener.
 * The settings live in plain fields read when the dialog is created, so the Builder calls must
 * come before the fragment creates its dialog.
 */
package com.meta.android.mpg.mix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.mpg.foundation.internal.ResourceUtil;

/**
 * The SDK's message dialog: an icon, a message and one button that runs its listener and then
 * dismisses the dialog.
 */
public class MpgDialog extends DialogFragment {

    private String icon;
    private CharSequence message;
    /**
     * Defaults to true, so a touch outside closes the dialog unless the Builder turns this off.
     */
    private boolean canceledOnTouchOutside = true;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private DismissListener dismissListener;

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public MpgDialog setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, MpgDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "mpg_dialog"));
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((ImageView) dialog.findViewById(ResourceUtil.getViewId(activity, "iv_dialog_icon")))
                .setImageResource(ResourceUtil.getDrawableId(icon));
        ((TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "tv_dialog_message"))).setText(message);
        TextView positiveButton = (TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "tv_dialog_positive"));
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss. It must be set through setPositiveButton,
                // because it is called without a null check.
                positiveListener.onClick(v);
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal handling runs before the optional listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public static class Builder {

        private final Activity activity;
        /**
         * The Builder writes straight into this fragment's fields, and build returns that same
         * instance, so one Builder makes one dialog.
         */
        private final MpgDialog dialog = new MpgDialog();

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * @param icon the name of a drawable
         */
        public Builder setIcon(String icon) {
            dialog.icon = icon;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Cancelability is set on the fragment itself, so DialogFragment applies it rather
            // than onCreateDialog reading a field.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * @param text the button's text; null for mpg_make_sure
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            // The activity is needed only here, to read the default button text when text is null.
            dialog.positiveText = text != null ? text : ResourceUtil.getString(activity, "mpg_make_sure");
            dialog.positiveListener = listener;
            return this;
        }

        public MpgDialog build() {
            return dialog;
        }
    }
}
