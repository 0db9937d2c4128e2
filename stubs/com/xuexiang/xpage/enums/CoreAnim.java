// Stand-in for the XPage page framework (not served here): the switch animations of a page.
package com.xuexiang.xpage.enums;

import androidx.fragment.app.FragmentTransaction;

public enum CoreAnim {
    none(FragmentTransaction.TRANSIT_NONE, 0, 0),
    slide(FragmentTransaction.TRANSIT_FRAGMENT_OPEN, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
    fade(FragmentTransaction.TRANSIT_FRAGMENT_FADE, android.R.anim.fade_in, android.R.anim.fade_out);

    /** Transition used when the page opens inside the current activity. */
    public final int transit;
    /** Window animations used when the page opens in a new container activity. */
    public final int enter, exit;

    CoreAnim(int transit, int enter, int exit) {
        this.transit = transit;
        this.enter = enter;
        this.exit = exit;
    }
}
