package com.bumptech.glide.manager;

/**
 * A lifecycle: l adds a listener, m removes it.
 */
public interface f_2 {
    void l(h_2 listener);

    void m(h_2 listener);
}
