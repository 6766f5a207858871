package com.bumptech.glide.manager;

/**
 * Told when the lifecycle it listens to starts.
 */
public interface h_2 {
    void j();
}
