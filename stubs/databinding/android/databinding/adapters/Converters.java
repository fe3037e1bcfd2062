// Stand-in for the data binding adapters' Converters: the color-to-drawable conversion the generated code calls.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
