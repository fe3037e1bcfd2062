// Stand-in for the China Merchants Bank keyboard helper: its secure keyboard is not installed, so it handles no URL.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {
    public CMBKeyboardFunc(Activity activity) {
    }

    /** False: the page's keyboard call is left to the WebView. */
    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
