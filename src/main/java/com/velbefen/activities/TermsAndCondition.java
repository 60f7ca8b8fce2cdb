/*
 * Inflates the shared text page, titles the toolbar with titleId() and fills the content view with
 * textId(). The back arrow finishes the activity. Subclasses such as FAQActivity override the two
 * hooks to reuse the page for other text.
 */
package com.velbefen.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velbefen.R;

/**
 * Shows the wallet's terms under a Toolbar.
 */
public class TermsAndCondition extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(titleId());
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txtContent)).setText(textId());
    }

    /**
     * Both hooks are read once, in onCreate, so a subclass's overrides decide the title and text
     * shown.
     */
    int titleId() {
        return R.string.termsTitle;
    }

    int textId() {
        return R.string.termsText;
    }
}
