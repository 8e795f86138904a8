/*
 * A four-column grid of shortcut sites read from a JSON string kept in app preferences. The
 * constructor loads the list first and then builds the grid, so the adapter is attached only when
 * loading produced at least one site. A tap on a cell logs an analytics event with that site's
 * details and passes the site to the registered SiteClickListener.
 */
package com.briredex.privatebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briredex.privatebrowser.roombean.TopSiteEntity;
import com.briredex.privatebrowser.roombean.TopSitesEntity;

import java.util.ArrayList;
import java.util.List;

import pribrowser.JsonUtils;
import pribrowser.AppPreferences;
import pribrowser.RecyclerItemClickListener;
import pribrowser.AnalyticsTracker2;
import pribrowser.TopSiteAdapter;
import pribrowser.StringDecoder;

public class TopSiteView extends RecyclerView {
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int SPAN_THREE = 3;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_FOUR = 4;
    /**
     * Tap positions index straight into this list, which is also the list given to the adapter.
     */
    public List<TopSitesEntity> sites = new ArrayList<>();
    public SiteClickListener clickListener;

    public TopSiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must precede setupRecycler, which decides from the loaded list whether to attach an
        // adapter.
        loadSites();
        setupRecycler();
    }

    public final void loadSites() {
        String topSite = AppPreferences.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        try {
            // Parsing happens before clear, so a missing or malformed preference leaves the
            // current list untouched; at construction that is empty.
            TopSiteEntity topSiteEntity = JsonUtils.fromJson(topSite, TopSiteEntity.class);
            this.sites.clear();
            this.sites.addAll(topSiteEntity.getTop_sites());
        } catch (Exception e) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    public final void setupRecycler() {
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With no sites no adapter is set and the grid shows nothing.
        if (sites.size() != 0) {
            setAdapter(new TopSiteAdapter(this.sites));
        }
        addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this, (view, position) -> {
            onSiteClick(view, position);
        }));
    }


    /**
     * Does nothing, not even logging, while no listener is registered.
     */
    private void onSiteClick(View view, int position) {
        if (clickListener != null) {
            // Logs the tapped position together with the site's URL, name and image.
            AnalyticsTracker2.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(position), sites.get(position).getUrl(), sites.get(position).getName(), sites.get(position).getImage(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            clickListener.onSiteSelected(sites.get(position));
        }
    }

    public void setOnSiteClickListener(SiteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface SiteClickListener {
        void onSiteSelected(TopSitesEntity siteEntity);
    }
}
