package com.telrivo.zkyp.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {


    /**
     * Constructs a {@code URLSpan} from a url string.
     *
     * @param url the url string
     */
    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and turns underlining on, so the override must come after
        // it to keep the color without the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
