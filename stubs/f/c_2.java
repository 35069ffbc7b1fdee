/* Stand-in for a floating-bubble library (not served here): the listener of the floating view
 * manager e_2, implemented by the app's video service. */
package f;

public interface c_2 {
    /** The floating view was dropped on the trash and removed. */
    void onFinishFloatingView();

    /** The floating view was tapped. */
    void onFloatingViewClicked();

    /** Called by the library when a full-screen app hides the view; this stand-in never calls it. */
    void onFloatingViewFullScreen();
}
