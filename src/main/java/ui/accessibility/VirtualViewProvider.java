/*
 * Answers the platform's accessibility queries for virtual views inside a host view by delegating
 * to a TouchExplorationHelper. Node info, focus lookups and actions all read or change the
 * helper's accessibilityFocusedId and keyboardFocusedId, where Integer.MIN_VALUE means no view
 * holds that focus. Changing accessibility focus invalidates the host view and sends an
 * accessibility event for the affected virtual view.
 */
package ui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import nodeinfo.NodeInfoWrapper;
import nodeprovider.NodeProviderBase;
import viewsupport.ViewAccessibilityHelper;

public final class VirtualViewProvider extends NodeProviderBase {
    public final TouchExplorationHelper host;

    public VirtualViewProvider(TouchExplorationHelper host) {
        this.host = host;
    }

    @Override
    public final NodeInfoWrapper createAccessibilityNodeInfo(int virtualViewId) {
        // Hands out a copy of the helper's node info
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(virtualViewId).info);
        return new NodeInfoWrapper(info);
    }

    @Override
    public final NodeInfoWrapper findFocus(int focusType) {
        TouchExplorationHelper helper = this.host;
        int focusedId;
        // 2: accessibility focus, otherwise keyboard focus
        if (focusType == 2) {
            focusedId = helper.accessibilityFocusedId;
        } else {
            focusedId = helper.keyboardFocusedId;
        }
        // Integer.MIN_VALUE marks that no view is focused, so null tells the framework nothing has
        // focus.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        TouchExplorationHelper helper = this.host;
        View view = helper.hostView;
        // Id -1 stands for the host view itself and goes to the view's own action handling at the
        // end; every other id is a virtual view.
        if (virtualViewId != -1) {
            boolean handled = true;
            if (action == 1) {
                return helper.requestKeyboardFocus(virtualViewId);
            }
            if (action != 2) {
                if (action != 64) {
                    if (action != 128) {
                        // Actions other than 1, 2, 64 and 128 are left to the helper's own
                        // handling for that virtual view.
                        return helper.performVirtualViewAction(virtualViewId, action);
                    }
                    // Clear accessibility focus
                    if (helper.accessibilityFocusedId == virtualViewId) {
                        helper.accessibilityFocusedId = Integer.MIN_VALUE;
                        view.invalidate();
                        helper.sendEventForVirtualView(virtualViewId, 65536);
                        return true;
                    }
                    handled = false;
                } else {
                    // Give accessibility focus, moving it away from the previous view
                    AccessibilityManager accessibilityManager = helper.accessibilityManager;
                    // Focus is refused unless accessibility and touch exploration are both
                    // enabled.
                    if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                        return false;
                    }
                    int previousId = helper.accessibilityFocusedId;
                    // Focusing the view that already has focus returns false and sends no event.
                    if (previousId == virtualViewId) {
                        return false;
                    }
                    // The previous view is cleared with event 65536, as in the clear branch above,
                    // before the new view gets event 32768, so only one id holds focus at a time.
                    if (previousId != Integer.MIN_VALUE) {
                        helper.accessibilityFocusedId = Integer.MIN_VALUE;
                        helper.hostView.invalidate();
                        helper.sendEventForVirtualView(previousId, 65536);
                    }
                    helper.accessibilityFocusedId = virtualViewId;
                    view.invalidate();
                    helper.sendEventForVirtualView(virtualViewId, 32768);
                    return true;
                }
            } else {
                return helper.clearKeyboardFocus(virtualViewId);
            }
            return handled;
        }
        return ViewAccessibilityHelper.performAccessibilityAction(view, action, bundle);
    }
}
