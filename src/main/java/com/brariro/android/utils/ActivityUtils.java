package com.brariro.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.brariro.android.respectclub.R;

public class ActivityUtils {
    /**
     * The activity icon's drawable "ic_&lt;iconId&gt;", or a placeholder where the app has none.
     */
    public static Drawable getDrawable(Context context, String iconId) {
        int drawableId = context.getResources().getIdentifier("ic_" + iconId, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, drawableId != 0 ? drawableId : R.drawable.ic_activity);
    }
}
