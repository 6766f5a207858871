// Stand-in for the sliding drawer library's click catcher laid between menu and root: while the menu is
// hidden it takes the touches that fall through the root, so the hidden menu never gets them.
package b4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class c_2 extends View {
    private z3.g_2 menuHost;

    public c_2(Context context) {
        super(context);
    }

    public void setMenuHost(z3.g_2 host) {
        menuHost = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return menuHost.isMenuHidden();
    }
}
