// Stand-in for the sliding drawer library's drag listener: told the menu's open progress (0 closed, 1 open).
package z3;

public interface DragListener {
    void onDrag(float progress);
}
