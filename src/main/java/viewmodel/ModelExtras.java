package viewmodel;

/**
 * Extra information given to a view-model factory when it creates a view model.
 */
public class ModelExtras {
}
