// Stand-in for the banner library (a renamed Youth Banner 1.4 fork, not served here): the banner
// that the sport page's layout names; it pages, titles and turns as Banner does.
package com.evroren.banner;

import android.content.Context;
import android.util.AttributeSet;

public class SportBanner extends Banner {

    public SportBanner(Context context) {
        super(context);
    }

    public SportBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
