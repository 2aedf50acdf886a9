package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Snackbar action; kind 1 (the player error's action) closes the message. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final int kind;

    public SnackbarActionListener(Snackbar snackbar, int kind) {
        this.snackbar = snackbar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
