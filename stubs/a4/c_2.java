// Stand-in for the sliding drawer library's root transformation: applied to the root view for a drag progress.
package a4;

import android.view.View;

public interface c_2 {
    void transform(float dragProgress, View root);
}
