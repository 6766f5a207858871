package com.bumptech.glide.manager;

/**
 * Marks a node of the request-manager tree.
 */
public interface RequestManagerNode {
}
