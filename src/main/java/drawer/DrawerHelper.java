package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Whether a drawer child of a DrawerLayout is open. */
public final class DrawerHelper {
    public static boolean isOpen(View drawer) {
        return ((DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
    }
}
