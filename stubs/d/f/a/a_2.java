/* Stand-in for a side-bar index library (not served here): what an index side bar asks of the list
 * beside it, the list position of the first entry under a letter (the app's singer adapter
 * implements it). */
package d.f.a;

public interface a_2 {
    /** The position to show for the letter, or -1 when no entry starts with it. */
    int a(String letter);
}
