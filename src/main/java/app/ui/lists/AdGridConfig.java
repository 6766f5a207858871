package app.ui.lists;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings used by {@link NativeAdInsertAdapter} to insert native ads into a wrapped adapter.
 */
public final class AdGridConfig {

  public RecyclerView.Adapter adapter;
  /**
   * Must be positive, because the insert adapter divides by it.
   */
  public int adInterval;
  public int adContainerId;
  public int adLayoutId;
  public boolean adEnabled;
}
