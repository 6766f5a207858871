package model;

/**
 * Marks a handler of models.
 */
public interface ModelHandler {
}
