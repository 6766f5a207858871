// Stand-in for the sliding drawer library's composite transformation: applies each one in order.
package a4;

import android.view.View;

import java.util.List;

public class a_2 implements c_2 {
    private final List<c_2> transformations;

    public a_2(List<c_2> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void transform(float dragProgress, View root) {
        for (c_2 transformation : transformations) {
            transformation.transform(dragProgress, root);
        }
    }
}
