package enums;

public final class EnumOrdinals {
    /**
     * Whether two enum values, given by ordinal, are the same constant.
     */
    public static boolean same(int first, int second) {
        return first == second;
    }
}
