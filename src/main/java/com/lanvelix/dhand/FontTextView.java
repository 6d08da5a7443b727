package com.lanvelix.dhand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The TextView that MoreApps' rows inflate; no font file is given, so it keeps the default typeface.
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
