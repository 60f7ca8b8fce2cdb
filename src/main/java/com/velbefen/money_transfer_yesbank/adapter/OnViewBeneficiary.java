/*
 * Callback contract through which the beneficiary list's popup menu hands the chosen beneficiary
 * to the screen for delete, transfer, validate or OTP check.
 */
package com.velbefen.money_transfer_yesbank.adapter;

import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;

public interface OnViewBeneficiary {
    public void onDelete(BENEFICIARYDATum b);

    public void onTransfer(BENEFICIARYDATum b);

    public void onValidate(BENEFICIARYDATum b);

    public void onOTPVerify(BENEFICIARYDATum b);
}
