/*
 * Hosts one HomeFragment in R.id.container and routes options-menu choices either into it or to
 * other screens. onCreate adds the fragment only on a fresh start, and otherwise finds the one the
 * FragmentManager restored, so mHomeFragment points at the live instance either way. While the
 * activity is started it is subscribed to the default EventBus. Each IncomingNotificationEvent
 * stores its count and invalidates the menu, and onPrepareOptionsMenu then writes that count into
 * the notifications item's title.
 */
package com.velbefen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.velbefen.activities.InviteFriendActivity;
import com.velbefen.events.IncomingNotificationEvent;
import com.velbefen.fragments.HomeFragment;
import com.velbefen.fragments.NotificationFragmnet;
import com.velbefen.fragments.UserProfileFragment;
import com.velbefen.fragments.dialog_fragments.FeedbackDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It holds HomeFragment, which shows the dashboard and the screens the dashboard
 * hands it; the options menu reaches the account screen, notifications, invite friends and
 * feedback. A logged-out user may stay here: the dashboard tiles send such a user to LoginActivity.
 */
public class MainActivity extends AppCompatActivity {

    private HomeFragment mHomeFragment;
    private int notificationCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only a fresh start adds the fragment. After recreation the FragmentManager has already
        // restored it, and adding again would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            mHomeFragment = new HomeFragment();
            // Making it the primary navigation fragment lets Back reach HomeFragment's child back
            // stack first. A screen pushed through onFragmentCreated is then popped before the
            // activity itself closes.
            getSupportFragmentManager().beginTransaction().add(R.id.container, mHomeFragment)
                    .setPrimaryNavigationFragment(mHomeFragment).commit();
        } else {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregister in onStop, so events arrive only while the activity is started.
        // Events posted while it is stopped are not received, and the menu keeps the last count
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotification(IncomingNotificationEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, where invalidateOptionsMenu must be
        // called.
        notificationCount = event.getCount();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_notifications);
        // Example: a count of 3 gives the notifications title followed by " (3)". A count of zero
        // or below shows the plain title.
        item.setTitle(notificationCount > 0 ? getString(R.string.notificationsTitle) + " (" + notificationCount + ")"
                : getString(R.string.notificationsTitle));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_account:
                // The account screen is not started as an activity. It replaces the dashboard
                // inside HomeFragment's child container and goes on its back stack, and the
                // toolbar takes the menu item's title.
                mHomeFragment.onFragmentCreated(UserProfileFragment.newInstance("Account"));
                setHeaderTitle(item.getTitle().toString());
                return true;
            case R.id.action_notifications:
                // NotificationFragmnet is an Activity, so it is started with an Intent rather than
                // handed to HomeFragment.
                startActivity(new Intent(this, NotificationFragmnet.class));
                return true;
            case R.id.action_invite:
                startActivity(new Intent(this, InviteFriendActivity.class));
                return true;
            case R.id.action_feedback:
                new FeedbackDialogFragment().show(getSupportFragmentManager(), "feedback");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
