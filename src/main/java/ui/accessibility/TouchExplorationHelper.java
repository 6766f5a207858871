package ui.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import nodeinfo.NodeInfoWrapper;

/**
 * Accessibility for a custom view made of virtual views: keeps which virtual view has accessibility
 * focus and which keyboard focus (Integer.MIN_VALUE: none), builds their node info and sends their
 * events. Subclasses describe and act on the virtual views.
 */
public abstract class TouchExplorationHelper {
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public TouchExplorationHelper(View hostView) {
        this.hostView = hostView;
        this.accessibilityManager =
                (AccessibilityManager) hostView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Fills in the text, bounds and actions of a virtual view.
     */
    protected abstract void populateNode(int virtualViewId, AccessibilityNodeInfo info);

    public abstract boolean performVirtualViewAction(int virtualViewId, int action);

    public NodeInfoWrapper obtainNodeInfo(int virtualViewId) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(hostView, virtualViewId);
        info.setPackageName(hostView.getContext().getPackageName());
        info.setParent(hostView);
        populateNode(virtualViewId, info);
        info.setAccessibilityFocused(accessibilityFocusedId == virtualViewId);
        info.setFocused(keyboardFocusedId == virtualViewId);
        return new NodeInfoWrapper(info);
    }

    /**
     * False when the view already has keyboard focus; otherwise takes it from the previous one.
     */
    public boolean requestKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId == virtualViewId) {
            return false;
        }
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearKeyboardFocus(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean clearKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * Sent through the host's parent; false when accessibility is off or the host has no parent.
     */
    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = hostView.getParent();
        if (!accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(hostView, virtualViewId);
        event.setPackageName(hostView.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(hostView, event);
    }
}
