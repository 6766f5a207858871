// Stand-in for the sliding drawer library's root layout: a FrameLayout holding menu, click catcher and root.
// Opening and closing jump to the end state; there are no drag gestures.
package z3;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class g_2 extends FrameLayout {
    public final List<DragListener> z = new ArrayList<>();
    public final List<DragStateListener> A = new ArrayList<>();
    private a4.c_2 rootTransformation;
    private int maxDragDistance;
    private SlideGravity gravity = SlideGravity.LEFT;
    private View rootView;
    private boolean contentClickableWhenMenuOpened;
    private boolean menuLocked;
    private float dragProgress;

    public g_2(Context context) {
        super(context);
    }

    public void setRootTransformation(a4.c_2 transformation) {
        rootTransformation = transformation;
    }

    public void setMaxDragDistance(int distance) {
        maxDragDistance = distance;
    }

    public void setGravity(SlideGravity slideGravity) {
        gravity = slideGravity;
    }

    public void setRootView(View view) {
        rootView = view;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
    }

    public void setMenuLocked(boolean locked) {
        menuLocked = locked;
    }

    public boolean isMenuLocked() {
        return menuLocked;
    }

    public boolean isMenuOpened() {
        return dragProgress == 1f;
    }

    public boolean isMenuHidden() {
        return dragProgress == 0f;
    }

    // Moves the root to the given progress (1 = menu open) at once and tells the listeners.
    public void a(float progress, boolean animated) {
        if (progress == dragProgress) {
            return;
        }
        for (DragStateListener listener : A) {
            listener.onDragStart();
        }
        dragProgress = progress;
        float shift = progress * maxDragDistance;
        rootView.setTranslationX(gravity == SlideGravity.LEFT ? shift : -shift);
        rootTransformation.transform(progress, rootView);
        for (DragListener listener : z) {
            listener.onDrag(progress);
        }
        for (DragStateListener listener : A) {
            listener.onDragEnd(isMenuOpened());
        }
    }

    public void b() {
        a(0f, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchesClosingRoot(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchesClosingRoot(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                b();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    // While the menu shows and the content is not clickable, a tap on the root closes the menu.
    private boolean touchesClosingRoot(MotionEvent event) {
        if (isMenuHidden() || contentClickableWhenMenuOpened) {
            return false;
        }
        Rect bounds = new Rect();
        rootView.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }
}
