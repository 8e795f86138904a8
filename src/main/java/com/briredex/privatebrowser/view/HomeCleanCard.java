/*
 * Wraps a RocketClearCard taken from its own inflated layout and hooks it to the CardCallbacks
 * actions. The constructor inflates the layout and then runs initViews. initViews registers two
 * listeners: one starts CleanResultActivity, the other opens the VIP screen through
 * VipUtils.openVip. It then refreshes the card once. refreshCard and setOnFunctionClickListener
 * only forward to the inner card.
 */
package com.briredex.privatebrowser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briredex.privatebrowser.R;
import com.briredex.privatebrowser.ui.vip.VipUtils;

import module.speed.cleaner.widget.RocketClearCard;

import pribrowser.CardCallbacks;
import pribrowser.CleanResultActivity;

public class HomeCleanCard extends FrameLayout {

    /**
     * Null when the layout has no view with this id; each use in this class checks for that first.
     */
    public RocketClearCard clearCard;

    public HomeCleanCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initViews so findViewById can find the card.
        LayoutInflater.from(context).inflate(R.layout.lc, this);
        initViews();
    }

    public void refreshCard() {
        if (clearCard != null) {
            clearCard.refresh();
        }
    }

    public void setOnFunctionClickListener(RocketClearCard.ClearCardListener listener) {
        if (clearCard != null) {
            clearCard.setListener(listener);
        }
    }

    public final void initViews() {

        clearCard = findViewById(R.id.ib);

        try {
            // The listeners are set through static CardCallbacks methods, not on this view. Each
            // one captures this view's context for its launch.
            CardCallbacks.setOpenResultListener(new CardCallbacks.OnOpenResultListener() {
                @Override
                public void onOpenResult() {
                    Intent intent = new Intent(getContext(), CleanResultActivity.class);

                    // Starting an activity from a context that is not an Activity, such as the
                    // application context, needs FLAG_ACTIVITY_NEW_TASK.
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    getContext().startActivity(intent);
                }
            });

            CardCallbacks.setCleanListener(new CardCallbacks.OnCleanListener() {
                @Override
                public void onClean() {
                    VipUtils.openVip(getContext());
                }
            });

            if (clearCard != null) {
                clearCard.refresh();
            }

        } catch (Exception e) {
            // Any setup exception is only printed, so the card keeps whatever state it had
            // reached.
            e.printStackTrace();
        }
    }
}
