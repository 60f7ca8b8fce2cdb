/*
 * Reads every stored push message from DBHelper once, in onCreate, and binds them to a ListView
 * through NotificationAdapter. It reuses the beneficiary list layout. Because loading happens only
 * in onCreate, messages stored while the screen is open appear only after it is reopened.
 */
package com.velbefen.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velbefen.R;
import com.velbefen.adapter.NotificationAdapter;
import com.velbefen.component.GCMMessage;
import com.velbefen.utils.DBHelper;

import java.util.List;

/**
 * The stored push messages, newest first. It is an Activity, since a notification's tap opens it.
 */
public class NotificationFragmnet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_benefiary_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.notificationsTitle);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout's progress bar is hidden at once, because the database read below is
        // synchronous.
        findViewById(R.id.progressabr).setVisibility(View.GONE);

        List<GCMMessage> messages = new DBHelper(this).fetchAllNotification();
        TextView emptyView = (TextView) findViewById(R.id.txtEmptyView);
        emptyView.setText("No notifications yet");
        // The empty text shows only when the query returns no rows; the list is bound in both
        // cases.
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.listView)).setAdapter(new NotificationAdapter(this, messages));
    }
}
