package model;

/**
 * A URL as a model to load.
 */
public final class UrlModel {
}
