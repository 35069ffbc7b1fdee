/*
 * Holds one public int constant and defines no behavior.
 */
package app.constants;

public final class DefaultValues {
    public static final int default_preview = 2130903040;
}
