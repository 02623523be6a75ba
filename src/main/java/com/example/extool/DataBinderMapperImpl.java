/*
 * Maps the one data-bound layout to its binding and back. getDataBinder checks the layout id
 * first, then the root view's tag, and builds ActivityExperimentalB6BindingImpl only on an exact
 * tag match. getLayoutId is the reverse lookup from that tag.
 */
package com.example.extool;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.extool.databinding.ActivityExperimentalB6BindingImpl;

/**
 * Gives the binding for each data-bound layout of the app, by its root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_ACTIVITY_EXPERIMENTAL_B6 = "layout/activity_experimental_b6_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null tells the caller that this mapper has no binding for that id.
    if (layoutId != R.layout.activity_experimental_b6) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (TAG_ACTIVITY_EXPERIMENTAL_B6.equals(tag)) {
      return new ActivityExperimentalB6BindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for activity_experimental_b6 is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form always returns null, so no layout here binds from several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown or null tags give 0, which is never a valid resource id.
    return TAG_ACTIVITY_EXPERIMENTAL_B6.equals(tag) ? R.layout.activity_experimental_b6 : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 is the _all id for every property, while 1 and 2 name the two binding variables.
    switch (localId) {
      case 0: return "_all";
      case 1: return "data";
      case 2: return "viewModel";
      default: return null;
    }
  }
}
