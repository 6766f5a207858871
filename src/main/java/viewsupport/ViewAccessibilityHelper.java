/*
 * Static pass-through that asks the given view to perform an accessibility action with its
 * arguments.
 */
package viewsupport;

import android.os.Bundle;
import android.view.View;

public final class ViewAccessibilityHelper {
    public static boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        return view.performAccessibilityAction(action, arguments);
    }
}
