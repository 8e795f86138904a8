/*
 * Custom RelativeLayout row for one subscription plan, showing a plan name, a price and a savings
 * badge. The three child views are looked up in onFinishInflate, so the setters work only on an
 * instance inflated from a layout with those ids, and only after inflation finishes. setPrice
 * decides whether the row and the badge show, styleSaveBadge restyles the badge, and setActive
 * swaps between the selected and unselected look and notifies an optional listener.
 */
package com.briredex.privatebrowser.ui.vip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briredex.privatebrowser.R;

import pribrowser.PriceFormatter;

public final class SubscriptionBuyItem extends RelativeLayout {

    public TextView planNameView;
    public TextView saveBadge;
    public TextView priceView;

    public SubscriptionBuyItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        planNameView = findViewById(R.id.aey);
        saveBadge    = findViewById(R.id.ae9);
        priceView    = findViewById(R.id.ae5);
    }

    public void setPlanName(final String planName) {
        planNameView.setText(planName);
    }

    /**
     * A price of zero or less hides the whole row with GONE, freeing its space. Otherwise the
     * price is formatted with the currency. A discount of 0 returns early and leaves the badge as
     * it was. A positive discount shows the badge with the percent passed into a format string,
     * for example 30 as "30". A negative discount hides the badge with INVISIBLE, so the row keeps
     * its layout.
     */
    public void setPrice(final double price, final int discountPercent, final String currency) {
        if ( price <= 0.0d ) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

               priceView.setText(PriceFormatter.formatPrice(getContext().getResources(), price, currency));

               if ( discountPercent == 0 )
               {
                   return;
               }

               if ( discountPercent > 0 )
               {
                   saveBadge.setVisibility(View.VISIBLE);
                   saveBadge.setText(getContext().getString(R.string.u1, Integer.toString(discountPercent)));
               } else
               {
                   saveBadge.setVisibility(INVISIBLE);
               }
        }
    }

    /**
     * Also forces the badge visible, overriding an INVISIBLE set by a negative discount in
     * setPrice.
     */
    public void styleSaveBadge() {
        saveBadge.setBackgroundResource(R.drawable.ya);
        saveBadge.setVisibility(View.VISIBLE);
        saveBadge.setTextColor(Color.WHITE);
    }

    public void setActive(final boolean isActive, final ActiveListener activeListener) {
        Context context = getContext();

        if ( isActive )
        {
            setBackgroundResource(R.drawable.y_);
            planNameView.setTextColor(ContextCompat.getColor(context, R.color.rs));

            // The listener is called only on activation, never on deactivation, and may be null.
            if ( activeListener != null )
            {
                activeListener.onActivated();
            }
        } else
        {
            setBackgroundResource(R.drawable.y7);
            planNameView.setTextColor(ContextCompat.getColor(context, R.color.rt));
        }
    }

    public interface ActiveListener
    {
        void onActivated();
    }
}
