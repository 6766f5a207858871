// Stand-in for the sliding drawer library's slide side (used by MainActivity.kt's drawer setup).
package z3;

public enum SlideGravity {
    LEFT,
    RIGHT
}
