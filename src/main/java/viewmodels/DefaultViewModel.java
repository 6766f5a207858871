package viewmodels;

import androidx.lifecycle.l0_2;

/**
 * A view model that needs no arguments.
 */
public final class DefaultViewModel extends l0_2 {
}
