package com.solrovia.commonlib.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with extra space between letters (0.1em) unless its XML sets android:letterSpacing.
 */
public class SpaceTextView extends TextView {

    private static final float LETTER_SPACING = 0.1f;

    public SpaceTextView(Context context) {
        this(context, null);
    }

    public SpaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Letter spacing exists from API 21 on; older systems show the text as a plain TextView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getLetterSpacing() == 0f) {
            setLetterSpacing(LETTER_SPACING);
        }
    }
}
