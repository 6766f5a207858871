// Stand-in for the sliding drawer library's scale (mode 1) and elevation (mode 0) transformations.
package a4;

import android.view.View;

public class b_2 implements c_2 {
    private final int mode;
    private final float value;

    public b_2(int mode, float value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void transform(float dragProgress, View root) {
        if (mode == 1) {
            // Scale from 1 (closed) to value (open)
            float scale = 1f - (1f - value) * dragProgress;
            root.setScaleX(scale);
            root.setScaleY(scale);
        } else {
            // Elevation from 0 (closed) to value px (open)
            root.setElevation(value * dragProgress);
        }
    }
}
