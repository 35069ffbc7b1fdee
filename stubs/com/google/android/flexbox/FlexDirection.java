/* Stand-in for a flexbox layout library (not served here): the flex direction values the app
 * uses. */
package com.google.android.flexbox;

/**
 * Only ROW is declared; the library also has ROW_REVERSE, COLUMN and COLUMN_REVERSE.
 */
public interface FlexDirection {
    /** Children flow left to right, rows wrapping downward. */
    int ROW = 0;
}
