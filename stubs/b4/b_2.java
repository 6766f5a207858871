// Stand-in for the sliding drawer library's listener adapter: passes the sliding menu's moves on to a
// DrawerLayout.DrawerListener (the toolbar toggle), with the menu view as the drawer.
package b4;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import z3.DragListener;
import z3.DragStateListener;

public class b_2 implements DragListener, DragStateListener {
    private final DrawerLayout.DrawerListener listener;
    private final View drawer;

    public b_2(DrawerLayout.DrawerListener listener, View drawer) {
        this.listener = listener;
        this.drawer = drawer;
    }

    @Override
    public void onDrag(float progress) {
        listener.onDrawerSlide(drawer, progress);
    }

    @Override
    public void onDragStart() {
        listener.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING);
    }

    @Override
    public void onDragEnd(boolean isMenuOpened) {
        if (isMenuOpened) {
            listener.onDrawerOpened(drawer);
        } else {
            listener.onDrawerClosed(drawer);
        }
        listener.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
    }
}
