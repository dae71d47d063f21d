package com.example.itp.mmspot.Activity.Main_Activity.Reload;

/**
 * Card, online-banking and UnionPay payment page: the same page as web_view_LR, and it tells its
 * caller the outcome (RESULT_OK after the page reports success).
 */
public class web_view_creditcard extends web_view_LR {

    @Override
    public void promptconfirm() {
        setResult(RESULT_OK);
        super.promptconfirm();
    }

    @Override
    public void prompterror() {
        setResult(RESULT_CANCELED);
        super.prompterror();
    }
}
