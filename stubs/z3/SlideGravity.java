// Stand-in for the sliding drawer library's slide side (used by MainActivity.kt's inlined drawer setup).
package z3;

public enum SlideGravity {
    LEFT,
    RIGHT
}
