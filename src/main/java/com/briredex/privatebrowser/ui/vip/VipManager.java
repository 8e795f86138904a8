package com.briredex.privatebrowser.ui.vip;

import unnamed.PurchaseStatus;

/** The VIP (paid) state: the billing store's power-mode purchase. */
public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return PurchaseStatus.isPowerModeOwned();
    }
}
