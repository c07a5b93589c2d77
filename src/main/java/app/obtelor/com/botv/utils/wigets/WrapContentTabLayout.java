package app.obtelor.com.botv.utils.wigets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout for layouts that give it a wrap_content height, so it is as tall as its tabs.
 */
public class WrapContentTabLayout extends TabLayout {

    public WrapContentTabLayout(Context context) {
        super(context);
    }

    public WrapContentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
