/*
 * Holds the typed handles of one data-bound screen. The final fields are the views that have an
 * id, and the subclass constructor passes each of them in once. The two @Bindable fields are the
 * variables. The setters are abstract, so the concrete binding decides how a new value is stored
 * and when the views refresh. The getters only read the protected fields that the subclass fills.
 */
package com.example.extool.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.extool.WaspWingViewModel;
import com.tormeren.sdk.waspwing.WaspWingInfo;

/**
 * Binding of activity_experimental_b6: the views with an id and the two variables.
 */
public abstract class ActivityExperimentalB6Binding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final RadioButton rbSmart;

  @NonNull
  public final RadioGroup rgRunMode;

  @NonNull
  public final SeekBar sbCold;

  @NonNull
  public final SeekBar sbWind;

  @NonNull
  public final TextView tvConnectState;

  /**
   * These two fields are the variables whose BR names, data and viewModel, the app mapper's
   * convertBrIdToString returns for ids 1 and 2.
   */
  @Bindable
  protected WaspWingInfo mData;

  @Bindable
  protected WaspWingViewModel mViewModel;

  protected ActivityExperimentalB6Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbManual, RadioButton rbSmart, RadioGroup rgRunMode,
      SeekBar sbCold, SeekBar sbWind, TextView tvConnectState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbManual = rbManual;
    this.rbSmart = rbSmart;
    this.rgRunMode = rgRunMode;
    this.sbCold = sbCold;
    this.sbWind = sbWind;
    this.tvConnectState = tvConnectState;
  }

  public abstract void setData(@Nullable WaspWingInfo data);

  @Nullable
  public WaspWingInfo getData() {
    return mData;
  }

  public abstract void setViewModel(@Nullable WaspWingViewModel viewModel);

  @Nullable
  public WaspWingViewModel getViewModel() {
    return mViewModel;
  }
}
