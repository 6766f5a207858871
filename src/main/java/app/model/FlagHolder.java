/*
 * Holds one public mutable boolean that can be serialized and prints as its value.
 */
package app.model;

import java.io.Serializable;

public final class FlagHolder implements Serializable {
    public boolean flag;

    @Override
    public final String toString() {
        return String.valueOf(this.flag);
    }
}
