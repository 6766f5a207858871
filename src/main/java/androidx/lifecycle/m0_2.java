package androidx.lifecycle;

import viewmodel.ModelExtras;

/**
 * Creates view models by class, optionally with extras.
 */
public interface m0_2 {
    l0_2 a(Class modelClass);

    l0_2 g(Class modelClass, ModelExtras extras);
}
