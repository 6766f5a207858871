// Stand-in for the sliding drawer library's DrawerLayout adapter: lets ActionBarDrawerToggle open, close and
// query the sliding menu (its adaptee) as if it were the start drawer.
package b4;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

public class a_2 extends DrawerLayout {
    private z3.g_2 adaptee;

    public a_2(Context context) {
        super(context);
    }

    public void setAdaptee(z3.g_2 menu) {
        adaptee = menu;
    }

    @Override
    public boolean isDrawerOpen(int gravity) {
        return adaptee.isMenuOpened();
    }

    @Override
    public boolean isDrawerVisible(int gravity) {
        return !adaptee.isMenuHidden();
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.a(1f, true);
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.b();
    }

    @Override
    public int getDrawerLockMode(int gravity) {
        if (!adaptee.isMenuLocked()) {
            return LOCK_MODE_UNLOCKED;
        }
        return adaptee.isMenuHidden() ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_LOCKED_OPEN;
    }
}
