/*
 * Applies text, fonts and placeholder text to a TextView. Fonts are loaded from the app's assets
 * and kept in a shared cache.
 */
package com.github.florent37.carpaccio.controllers;

import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.TextView;

import com.github.florent37.carpaccio.controllers.helper.LoremHelper;

public class TextViewController {

    /**
     * Static, so every instance and TextView shares it. Once it holds 12 typefaces, adding another
     * evicts the least recently used one.
     */
    private static LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<String, Typeface>(3 * 4);

    public void setText(TextView textView,String value){
        textView.setText(value);
    }

    public void text(TextView textView,String value){
        setText(textView, value);
    }

    public void setFont(TextView textView, String font) {
        font(textView, font);
    }

    /**
     * A null font is ignored. Otherwise "Roboto.ttf" resolves to the asset path
     * "fonts/Roboto.ttf", is loaded once, and is reused from the cache after that.
     */
    public void font(TextView textView, String font) {
        if (font != null) {
            try {
                Typeface typeface = TYPEFACE_CACHE.get(font);
                if (typeface == null) {
                    typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + font);
                    TYPEFACE_CACHE.put(font, typeface);
                }
                textView.setTypeface(typeface);
            } catch (Exception ex) {
                // Uses Log directly rather than the flag-gated logger, so a missing font is always
                // reported and the TextView keeps its current typeface.
                Log.e("FONT", font + " not found", ex);
            }
        }
    }

    public void lorem(TextView textView) {
        textView.setText(LoremHelper.LOREM);
    }
}
