/*
 * Checks that VirtualViewProvider answers accessibility requests for two virtual buttons by
 * passing them to a TouchExplorationHelper subclass. The test turns accessibility and touch
 * exploration on through the manager's shadow. It hosts a plain View in a FrameLayout that records
 * each event type it is asked to send, then requests nodes, focus changes and actions from the
 * provider. The helper and the parent write into the shared events and actions lists, so the
 * assertions can see what the provider sent and forwarded.
 */
package ui.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VirtualViewProviderTest {
    /**
     * Event types the parent was asked to send, in order.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Entries written as "virtualViewId:action" for each action that reaches the helper.
     */
    private final List<String> actions = new ArrayList<>();

    /** A custom view of two virtual buttons. */
    private final class ButtonsHelper extends TouchExplorationHelper {
        ButtonsHelper(View host) {
            super(host);
        }

        @Override
        protected void populateNode(int virtualViewId, AccessibilityNodeInfo info) {
            // Each node's text carries its id, so the tests can tell the two buttons apart.
            info.setText("Button " + virtualViewId);
        }

        @Override
        public boolean performVirtualViewAction(int virtualViewId, int action) {
            actions.add(virtualViewId + ":" + action);
            // Always reports the action as handled.
            return true;
        }
    }

    @Test
    public void answersNodeFocusAndActionRequests() {
        Context context = RuntimeEnvironment.getApplication();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setTouchExplorationEnabled(true);
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                events.add(event.getEventType());
                // Records the type and reports the event as sent without calling super.
                return true;
            }
        };
        View host = new View(context);
        boolean[] clicked = {false};
        host.setOnClickListener(v -> clicked[0] = true);
        parent.addView(host);
        ButtonsHelper helper = new ButtonsHelper(host);
        VirtualViewProvider provider = new VirtualViewProvider(helper);

        assertEquals("Button 1", provider.createAccessibilityNodeInfo(1).info.getText().toString());
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));

        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        // A second focus request on the button that already has focus returns false.
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        assertTrue(provider.performAction(2, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        AccessibilityNodeInfo focused = provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY).info;
        assertEquals("Button 2", focused.getText().toString());
        assertTrue(focused.isAccessibilityFocused());
        assertTrue(provider.performAction(2, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        assertFalse(provider.performAction(2, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        // These are the platform's event types for accessibility focus gained and cleared: button
        // 1 gains focus, loses it to button 2, then button 2 is cleared.
        assertEquals(Arrays.asList(32768, 65536, 32768, 65536), events);

        events.clear();
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_FOCUS, null));
        assertTrue(provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT).info.isFocused());
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null));
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        // Both taking and clearing input focus send 8, the view-focused event type.
        assertEquals(Arrays.asList(8, 8), events);

        shadowOf(manager).setTouchExplorationEnabled(false);
        // With touch exploration off, the provider refuses accessibility focus.
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        assertTrue(provider.performAction(2, AccessibilityNodeInfo.ACTION_CLICK, null));
        // 16 is ACTION_CLICK, so only button 2's click reached the helper.
        assertEquals(Arrays.asList("2:16"), actions);
        // Id -1 stands for the host view itself, so the click goes to the host's own listener.
        assertTrue(provider.performAction(-1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertTrue(clicked[0]);
    }
}
