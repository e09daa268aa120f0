package com.meta.android.mpg.mix.dialog;

import android.content.DialogInterface;

/**
 * Told when an MpgDialog is dismissed.
 */
public interface DismissListener {
    /**
     * Runs on every dismissal: the button, back, or a touch outside.
     */
    void onDismiss(DialogInterface dialog);
}
