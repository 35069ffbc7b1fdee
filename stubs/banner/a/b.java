/* Stand-in for a slideshow library (not served here): the listener of taps on a banner.Banner page. */
package banner.a;

public interface b {
    /** The page at this position (0-based, in the order of the image list) was tapped. */
    void a(int position);
}
