package model;

/**
 * Loads the data of a model, e.g. the stream behind a URL.
 */
public interface Loader {
}
