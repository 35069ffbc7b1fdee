/* Stand-in for a slideshow library (not served here): the image loader that fills each page of a
 * banner.Banner; the app extends it to load the image with its image library. */
package banner.b;

import android.content.Context;
import android.widget.ImageView;

public abstract class a_2 {
    /** Shows the image given by path (one entry of the Banner's image list) in imageView. */
    public abstract void a(Context context, Object path, ImageView imageView);
}
