package options;

/**
 * Told which drawer row was chosen.
 */
public interface OptionSelectionListener {
    void onOptionSelected(int position);
}
