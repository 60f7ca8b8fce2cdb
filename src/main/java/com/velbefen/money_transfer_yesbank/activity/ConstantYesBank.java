/*
 * Seven public string constants, named for a monthly balance, a main balance, a beneficiary list,
 * a mobile number and the sender's mobile number, first name and last name; nothing in this file
 * reads them.
 */
package com.velbefen.money_transfer_yesbank.activity;

public class ConstantYesBank {
    public static final String MONTHLYBALANCE="monthlybalance";
    public static final String MAINBALANCE="mainbalanceyesbank";
    public static final String BENEFICIARYLIST="yesbankBeneficiaaryList";
    public static final String MOBILE="mobile";
    public static final String SENSERMOBILE="YesbanksenderMobile";
    public static final String SENDERFIRSTNAME="YesBanksenderfirstName";
    public static final String SENDERLASTNAME="YesBanksenderLastName";
}
