package com.bumptech.glide.manager;

/**
 * Marks a watcher of network connectivity.
 */
public interface ConnectivityWatcher {
}
