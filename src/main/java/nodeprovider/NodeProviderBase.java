package nodeprovider;

import android.os.Bundle;

import nodeinfo.NodeInfoWrapper;

/**
 * Answers accessibility requests about the virtual views of a host view.
 */
public abstract class NodeProviderBase {
    public abstract NodeInfoWrapper createAccessibilityNodeInfo(int virtualViewId);

    public abstract NodeInfoWrapper findFocus(int focusType);

    public abstract boolean performAction(int virtualViewId, int action, Bundle arguments);
}
