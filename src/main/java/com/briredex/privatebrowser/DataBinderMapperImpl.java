/*
 * Maps data-binding layout and variable ids for the app module and hands three library mappers
 * back through collectDependencies. Both getDataBinder overloads look the layout id up in
 * layoutIds. They check the root view tag only for ids mapped to a positive value, and they return
 * null whenever they do not throw. getLayoutId and convertBrIdToString read the two nested holder
 * tables.
 */
package com.briredex.privatebrowser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pribrowser.StringDecoder;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty; SparseIntArray.get yields 0 for an absent key, which both binder methods treat
   * as an unmapped layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.com.weather.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout must carry a tag on its root view; a missing tag ends in a
        // RuntimeException instead of a null result.
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdsByTag.get(tag);
    // An unknown tag maps to 0 instead of unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id not put into brIdNames.
    String tmpVal = BrIdHolder.brIdNames.get(id);
    return tmpVal;
  }
  public static class BrIdHolder {
    /**
     * Filled by the static block on the first use of BrIdHolder, with a single entry at id 0.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(0);
  }
}
