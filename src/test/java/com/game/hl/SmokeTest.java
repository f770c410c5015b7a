package com.game.hl;

import static org.junit.Assert.assertNotNull;

import com.game.hl.activity.SplashActivity;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void splashStarts() {
        SplashActivity a = launch(SplashActivity.class);
        assertNotNull(a.findViewById(R.id.splash_layout_bg));
        settle(3000);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
