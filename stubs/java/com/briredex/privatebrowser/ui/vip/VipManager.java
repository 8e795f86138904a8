// Stand-in for the VIP state of the billing store (unpaid); the lead joins it with unnamed.PurchaseStatus.
package com.briredex.privatebrowser.ui.vip;

public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return false;
    }
}
