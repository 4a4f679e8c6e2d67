// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served here): the
// application class that keeps the context the ORM opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    /**
     * Gives null if no LitePalApplication was made, where LitePal throws.
     */
    public static Context getContext() {
        return context;
    }
}
