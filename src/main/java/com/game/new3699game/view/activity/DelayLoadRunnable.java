/*
 * Shows MainActivity's view pager and bottom navigation when the launching intent's is_delay_load
 * extra equals "1". A missing extra or any other value leaves them as they are.
 */
package com.game.new3699game.view.activity;

import android.view.View;

import com.game.new3699game.databinding.ActivityMainBinding;

class DelayLoadRunnable implements Runnable {
    MainActivity activity;

    DelayLoadRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        String delayLoad = this.activity.getIntent().getStringExtra("is_delay_load");
        // The null check comes first, so a missing extra is treated like any value other than "1".
        if (delayLoad != null && delayLoad.equals("1")) {
            ((ActivityMainBinding)this.activity.binding).viewPager.setVisibility(View.VISIBLE);
            ((ActivityMainBinding)this.activity.binding).bottomNavigation.setVisibility(View.VISIBLE);
        }
    }
}
