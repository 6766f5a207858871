package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * A view model that needs no arguments.
 */
public final class DefaultViewModel extends ViewModel {
}
