package store;

import androidx.core.util.Pools;

import java.util.List;

/**
 * A pool of the throwable lists that loaders collect failures in.
 */
public interface ListPool extends Pools.Pool<List<Throwable>> {
}
