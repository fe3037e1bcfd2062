// Stand-in for ExoPlayer (2.9 API)'s DefaultRenderersFactory.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    /**
     * Both arguments are ignored here; the library keeps them to build renderers.
     */
    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    }
}
