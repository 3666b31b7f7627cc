package com.pelmevex.utils;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Text view helpers.
 */
public class TextViewUtils {

    /**
     * Makes the web links in the view's text clickable; call it after the text is set.
     */
    public static void setLinkClick(TextView textView) {
        // Only web addresses become links; phone numbers and emails stay plain.
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        // Without this the links show but taps do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
