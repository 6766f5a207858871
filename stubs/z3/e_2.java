// Stand-in for the sliding drawer library's builder: only the settings MainActivity.kt reads and writes.
package z3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public Activity a;
    public ViewGroup b;
    public View c;
    public int d;
    public List<a4.c_2> e = new ArrayList<>();
    public List<DragListener> f = new ArrayList<>();
    public List<DragStateListener> g = new ArrayList<>();
    public int h;
    public Toolbar i;
    public SlideGravity j = SlideGravity.LEFT;
    public boolean k;
    public boolean l;
    public Bundle m;

    public e_2(Activity activity) {
        a = activity;
        // Maximum drag distance: 180 dp in pixels
        h = Math.round(activity.getResources().getDisplayMetrics().density * 180);
    }
}
