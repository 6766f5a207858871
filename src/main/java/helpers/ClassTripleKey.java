/*
 * Map key of three classes, compared by identity; the hash mixes the three class hashes with a
 * factor of 31.
 */
package helpers;

/**
 * A map key made of three classes; equal when all three are.
 */
public final class ClassTripleKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public ClassTripleKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey key = (ClassTripleKey) other;
        // Class objects are compared with ==, and a null slot matches only a null slot.
        return key.first == first && key.second == second && key.third == third;
    }

    @Override
    public int hashCode() {
        // A null third slot counts as 0, so (A, B, null) hashes to (hA*31 + hB)*31. A null first
        // or second throws NullPointerException.
        return (first.hashCode() * 31 + second.hashCode()) * 31 + (third == null ? 0 : third.hashCode());
    }
}
