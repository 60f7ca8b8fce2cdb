/*
 * A guest opening the launcher sees the dashboard: a three-slide banner whose images all load, the
 * home title and the tiles. Tapping Add Money without a login sends the guest to the login screen.
 */
package com.velbefen;

import android.widget.ImageView;
import android.widget.TextView;

import com.velbefen.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.stream.IntStream;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsDashboardAndSendsGuestToLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoScrollViewPager banner = activity.findViewById(R.id.view_pager);
        // The banner gets its adapter only after the slide list has loaded, so the test waits for
        // it before counting slides.
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        // Glide puts each slide's image, fetched from the stand-in, into its page (no placeholder is set).
        waitFor(() -> banner.getChildCount() == 3 && IntStream.range(0, 3)
                .allMatch(i -> ((ImageView) banner.getChildAt(i)).getDrawable() != null));
        assertEquals(activity.getString(R.string.nav_home), activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.linearLayoutHistory));
        assertNotNull((TextView) activity.findViewById(R.id.txtMoneyTransfer));

        // No member is logged in here, which is why the tile leads to LoginActivity instead of the
        // Add Money panel.
        click(activity, R.id.linearLayoutAddMoney);
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
