package com.velbefen.activities;

import com.velbefen.R;

/**
 * Shows the frequently asked questions, on the same page as the terms.
 */
public class FAQActivity extends TermsAndCondition {

    @Override
    int titleId() {
        return R.string.faqTitle;
    }

    @Override
    int textId() {
        return R.string.faqText;
    }
}
