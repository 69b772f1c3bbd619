/*
 * Switches the app's locale at run time to a language code, for the default locale and the given
 * context's resources.
 */
package com.peltatix.learnarabic.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Applies the locale of the code (EN, DE, FR) to the context's resources.
     */
    public static void updateLanguage(Context context, String code) {
        // The code is lowercased with the root locale, so "EN" becomes "en" whatever the device
        // locale is.
        Locale locale = new Locale(code.toLowerCase(Locale.ROOT));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
