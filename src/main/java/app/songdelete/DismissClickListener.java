/*
 * Click listener that dismisses its AlertDialog. Both branches of the type switch dismiss the same
 * way, so the type value does not change the result.
 */
package app.songdelete;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener
implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog, int type) {
        this.type = type;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
