// Stand-in for the sliding drawer library's drag state listener: told when a move starts and how it ended.
package z3;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
