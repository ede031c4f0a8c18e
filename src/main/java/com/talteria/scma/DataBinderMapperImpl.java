/*
 * Resolves a layout id and its inflated root view to a binding object. getDataBinder first maps
 * the layout resource id to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root's tag against the expected string before constructing the binding. getLayoutId
 * goes the other way, from tag to layout resource id, and convertBrIdToString turns a BR variable
 * id into its name. Layouts not listed here give null or 0.
 */
package com.talteria.scma;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.databinding.DrugItemBinding2;
import app.databinding.LocationRowBindingImpl;
import app.databinding.PrescriptionItemBindingImpl;

/**
 * What the data binding compiler generates into the app: maps each data-binding layout to its
 * binding class. A layout's root carries the tag "layout/<name>_0" that the binding is made for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FAVORITEROWITEM = 1;

  private static final int LAYOUT_ITEMSEARCH = 2;

  private static final int LAYOUT_ROWLOCATIONITEM = 3;

  /**
   * Keys are layout resource ids and values are the local constants above. SparseIntArray.get
   * returns 0 for a missing key, and the constants start at 1, so 0 can only mean the layout is
   * not listed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_row_item, LAYOUT_FAVORITEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_location_item, LAYOUT_ROWLOCATIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id absent from the table gives 0, so the method skips the tag check and falls
    // through to return null.
    if (localizedLayoutId > 0) {
      // The tag is the one set on the layout's root. A listed layout id whose view has a missing
      // or different tag throws an exception and does not return null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FAVORITEROWITEM: {
          if ("layout/favorite_row_item_0".equals(tag)) {
            return new DrugItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_row_item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new PrescriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case LAYOUT_ROWLOCATIONITEM: {
          if ("layout/row_location_item_0".equals(tag)) {
            return new LocationRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_location_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-binding layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is built on first use of InnerLayoutIdLookup through Java class initialisation. An
    // unknown tag gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, e.g. 5 or above, since only 0 to 4 are
    // put in below.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.drugItems, "drugItems");
      sKeys.put(BR.prescriptionMetaData, "prescriptionMetaData");
      sKeys.put(BR.model, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/favorite_row_item_0", R.layout.favorite_row_item);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/row_location_item_0", R.layout.row_location_item);
    }
  }
}
