/*
 * Application entry point that defers to the Tinker loader, naming FaunaApplicationLike as the
 * delegate class receiving lifecycle calls.
 */
package com.galbeto.fauna.config;

import com.tencent.tinker.loader.app.TinkerApplication;

public class FaunaApplication extends TinkerApplication {

    public FaunaApplication() {
        super(
                15,
                "com.galbeto.fauna.config.FaunaApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
