/*
 * Binds a device info object (data) and a view model to a control screen. The setters store a
 * value, set a bit in mDirtyFlags and request a rebind. executeBindings later copies and clears
 * those bits, derives label texts, enabled states, checked states and seek bar positions from
 * data, and pushes them into the views. Listener objects built in the constructor send clicks,
 * checked changes and seek bar drags to three numbered dispatch methods, which call the view model
 * read from mViewModel at the time of each event. The invalidate-all bit (0x4) makes a pass also
 * attach those listeners and set the seek bar ranges.
 */
package com.example.extool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.extool.R;

public class ActivityExperimentalB6BindingImpl extends ActivityExperimentalB6Binding implements com.example.extool.generated.callback.OnCheckedChangeListener.Listener, com.example.extool.generated.callback.OnClickListener.Listener, com.example.extool.generated.callback.OnProgressChanged.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry only an id, not a binding expression, are listed here with their slot in
     * the bindings array; rg_run_mode goes to slot 31, the last of the 32 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_run_mode, 31);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.Button mboundView14;
    @NonNull
    private final android.widget.SeekBar mboundView15;
    @NonNull
    private final android.widget.Button mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.Button mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.Button mboundView24;
    @NonNull
    private final android.widget.Button mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    /**
     * Each listener keeps the source id it was created with, and that id picks the case in the
     * matching _internalCallback method; for example mCallback9 (id 9) is attached to mboundView24
     * and ends in case 9, which calls downColdPwm.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback7;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback6;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;
    private final android.view.View.OnClickListener mCallback5;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback4;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback10;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated tree and fills a 32-slot array by binding index; the private
     * constructor then casts each slot to its view type.
     */
    public ActivityExperimentalB6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The six views exposed through the superclass's public fields come from slots 10, 9, 31, 25,
     * 19 and 1; every other bound slot goes into a private mboundView field named after its index.
     */
    private ActivityExperimentalB6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[31]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tag is reset once mapBindings has found the view, and the same is done for every
        // bound view below, including the public ones.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.SeekBar) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.Button) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.Button) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.Button) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rbManual.setTag(null);
        this.rbSmart.setTag(null);
        this.sbCold.setTag(null);
        this.sbWind.setTag(null);
        this.tvConnectState.setTag(null);
        // Links the root view to this binding object so the root can later be used to look the
        // binding up.
        setRootTag(root);
        // listeners
        mCallback2 = new com.example.extool.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback9 = new com.example.extool.generated.callback.OnClickListener(this, 9);
        mCallback1 = new com.example.extool.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback8 = new com.example.extool.generated.callback.OnClickListener(this, 8);
        mCallback7 = new com.example.extool.generated.callback.OnProgressChanged(this, 7);
        mCallback11 = new com.example.extool.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.example.extool.generated.callback.OnClickListener(this, 6);
        mCallback12 = new com.example.extool.generated.callback.OnCheckedChangeListener(this, 12);
        mCallback5 = new com.example.extool.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.example.extool.generated.callback.OnProgressChanged(this, 4);
        mCallback10 = new com.example.extool.generated.callback.OnProgressChanged(this, 10);
        mCallback3 = new com.example.extool.generated.callback.OnClickListener(this, 3);
        // Called last because the rebind it requests reads every view and listener field assigned
        // above. Flag 0x4 makes the first pass attach the listeners and also render the views
        // while data is still null.
        invalidateAll();
    }

    /**
     * The flags are overwritten, not ORed, so only bit 0x4 remains. Because 0x5 & 0x4 is nonzero,
     * the next pass reruns every data-driven view update as well as the listener and range setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is still set, which means a rebind has been requested but
     * executeBindings has not yet cleared the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 maps to data and id 2 maps to viewModel. Any other id changes nothing and
     * returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((com.tormeren.sdk.waspwing.WaspWingInfo) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.example.extool.WaspWingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls inside the 0x5 mask tested in executeBindings, so any new data object, null
     * included, re-renders every data-driven view on the next pass.
     */
    @Override
    public void setData(@Nullable com.tormeren.sdk.waspwing.WaspWingInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is outside the 0x5 mask, so the pass this requests updates no view. The view model
     * is used only by the callback methods, which read mViewModel when an event arrives.
     */
    @Override
    public void setViewModel(@Nullable com.example.extool.WaspWingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so nothing inside data marks views dirty. Views change
     * only after a new setData call or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes every displayed value first and only then writes the views. Data-driven work runs
     * when bit 0x1 or 0x4 is set, and listener and range setup runs only when bit 0x4 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock. A setter that runs during this pass
            // therefore sets its bit on the fresh field and gets a later pass, and the bit is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tormeren.sdk.waspwing.WaspWingInfo data = mData;
        com.example.extool.WaspWingViewModel viewModel = mViewModel;
        java.lang.String dataFirmwareVersion = null;
        int dataRealWindLevel = 0;
        java.lang.String dataAddress = null;
        boolean dataFirmwareVersionJavaLangObjectNull = false;
        boolean dataAddressJavaLangObjectNull = false;
        java.lang.String targetTemperatureText = null;
        java.lang.String windLevelText = null;
        boolean dataRunModeInt0 = false;
        boolean dataOverClockUsable = false;
        int dataRealColdLevel = 0;
        java.lang.String connectStateText = null;
        boolean dataConnected = false;
        boolean dataConnected1 = false;
        boolean dataRunModeIntNot0 = false;
        java.lang.String overClockText = null;
        int dataTargetTemperature = 0;
        boolean experimentalModeChecked = false;
        java.lang.String realColdLevelText = null;
        boolean dataRunModeInt2 = false;

        // value is nonzero for a data change (0x1) or invalidate-all (0x4). Example: flags 0x2
        // alone (only the view model changed) give 0x5 & 0x2 = 0, so nothing below is recomputed
        // or applied.
        long value = 0x5L & dirtyFlags;
        if (value != 0) {
                java.lang.Integer dataExperimentalRunModeValue = null;
                int dataRunMode = 0;

                // When data is null every read keeps its default: strings stay null, numbers stay
                // 0 and booleans stay false. The experimental value stays null, and runMode counts
                // as 0.
                if (data != null) {
                    // read data.firmwareVersion
                    dataFirmwareVersion = data.getFirmwareVersion();
                    // read data.connected
                    dataConnected1 = data.isConnected();
                    // read data.realWindLevel
                    dataRealWindLevel = data.getRealWindLevel();
                    // read data.connected
                    dataConnected = data.isConnected();
                    // read data.overClockUsable
                    dataOverClockUsable = data.getOverClockUsable();
                    // read data.runMode
                    dataRunMode = data.getRunMode();
                    // read data.experimentalRunModeValue
                    dataExperimentalRunModeValue = data.getExperimentalRunModeValue();
                    // read data.targetTemperature
                    dataTargetTemperature = data.getTargetTemperature();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.realColdLevel
                    dataRealColdLevel = data.getRealColdLevel();
                }
            if(value != 0) {
                if(dataConnected1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // These branch bits exist only in the local copy. The connected case sets 0x400,
            // 0x1000, 0x40000 and 0x100000, and those bits later decide whether cold run level,
            // hot surface temperature, cold surface temperature and speed are read from data at
            // all.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataConnected) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataOverClockUsable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read data.firmwareVersion == null
            dataFirmwareVersionJavaLangObjectNull = (dataFirmwareVersion == null);
            // read data.connected ? "已连接" : "扫描中"
            java.lang.String dataConnectedText = dataConnected1 ? ("已连接") : ("扫描中");
            // read String.valueOf(data.realWindLevel)
            java.lang.String dataRealWindLevelValue = String.valueOf(dataRealWindLevel);
            // read data.overClockUsable ? "可用" : "不可用"
            java.lang.String dataOverClockUsableText = dataOverClockUsable ? ("可用") : ("不可用");
            // read (data.runMode == 0)
            dataRunModeInt0 = (dataRunMode == 0);
            // read (data.runMode != 0)
            dataRunModeIntNot0 = (dataRunMode != 0);
            // read (data.runMode == 2)
            dataRunModeInt2 = (dataRunMode == 2);
            // safeUnbox turns a null Integer into 0, so a missing experimental value leaves the
            // switch unchecked instead of throwing.
            int dataExperimentalRunModeValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataExperimentalRunModeValue);
            // read String.valueOf(data.targetTemperature)
            java.lang.String dataTargetTemperatureValue = String.valueOf(dataTargetTemperature);
            // read data.address == null
            dataAddressJavaLangObjectNull = (dataAddress == null);
            // read String.valueOf(data.realColdLevel)
            java.lang.String dataRealColdLevelValue = String.valueOf(dataRealColdLevel);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataFirmwareVersionJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // runMode 0 checks rbSmart, shows mboundView11 and picks the first wind label. runMode
            // 2 checks rbManual and shows the switch and its two texts. Any other value, such as
            // 1, leaves both radios unchecked and shows mboundView21.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataRunModeInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataAddressJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // read ("连接状态：") + (data.connected ? "已连接" : "扫描中")
            connectStateText = ("连接状态：").concat(dataConnectedText);
            // read ("超频功能：") + (data.overClockUsable ? "可用" : "不可用")
            overClockText = ("超频功能：").concat(dataOverClockUsableText);
            // read (data.runMode == 0) ? ("最大风速：") : ("风速：")
            java.lang.String windLevelLabel = dataRunModeInt0 ? ("最大风速：") : ("风速：");
            // read data.experimentalRunModeValue != 0
            experimentalModeChecked = (dataExperimentalRunModeValueUnboxed != 0);
            // read ("目标温度：") + String.valueOf(data.targetTemperature)
            targetTemperatureText = ("目标温度：").concat(dataTargetTemperatureValue);
            // read "制冷片强度：" + String.valueOf(data.realColdLevel)
            realColdLevelText = ("制冷片强度：").concat(dataRealColdLevelValue);
            // The prefix is chosen by runMode and the digits come from realWindLevel. Example:
            // runMode 0 with level 3000 gives the first prefix followed by "3000", and runMode 2
            // gives the second prefix followed by "3000".
            windLevelText = windLevelLabel.concat(dataRealWindLevelValue);
        }
        long value1 = 0x5L & dirtyFlags;
        java.lang.String macText = null;
        java.lang.String firmwareVersionText = null;
        // A null firmware version or address yields the prefix alone, with no "null" text
        // appended.
        if (value1 != 0) {
            // read ("固件版本：") + (data.firmwareVersion == null ? "" : data.firmwareVersion)
            firmwareVersionText = ("固件版本：").concat(dataFirmwareVersionJavaLangObjectNull ? ("") : (dataFirmwareVersion));
            // read "Mac：" + (data.address == null ? "" : data.address)
            macText = ("Mac：").concat(dataAddressJavaLangObjectNull ? ("") : (dataAddress));
        }
        java.lang.String dataSpeedValue = null;
        // Speed is read only when the connected branch set 0x100000. Otherwise dataSpeedValue
        // stays null until the disconnected substitution further down.
        if ((dirtyFlags & 0x100000L) != 0) {
                int dataSpeed = 0;

                if (data != null) {
                    // read data.speed
                    dataSpeed = data.getSpeed();
                }
                dataSpeedValue = "" + dataSpeed;
        }
        java.lang.String coldSurfaceTemperatureValue = null;
        // The integer and decimal parts are joined with a dot. Example: temperature 23 and decimal
        // 5 give "23.5", which later gets a degree sign appended. A decimal of 12 would give
        // "23.12", because the decimal part is not padded or scaled.
        if ((dirtyFlags & 0x40000L) != 0) {
                int dataTemperature = 0;
                int dataTemperatureDecimal = 0;

                if (data != null) {
                    // read data.temperature
                    dataTemperature = data.getTemperature();
                    // read data.temperatureDecimal
                    dataTemperatureDecimal = data.getTemperatureDecimal();
                }
                // read data.temperature + "." + data.temperatureDecimal
                coldSurfaceTemperatureValue = (dataTemperature + ".") + dataTemperatureDecimal;
        }
        java.lang.String hotSurfaceTemperatureValue = null;
        // The (int) cast drops any fractional part of the reading, and the degree sign is appended
        // here. A null data object shows "0°".
        if ((dirtyFlags & 0x1000L) != 0) {
                // read (int) data.hotSurfaceTemperature + "°"
                hotSurfaceTemperatureValue = (data != null ? (int) data.getHotSurfaceTemperature() : 0) + "°";
        }
        java.lang.String coldRunLevelValue = null;
        // Read only when connected, which is marked by bit 0x400. A null data object yields "0".
        if ((dirtyFlags & 0x400L) != 0) {
                // read data.coldRunLevel
                coldRunLevelValue = "" + (data != null ? data.getColdRunLevel() : 0);
        }

        java.lang.String coldRunLevelText = null;
        java.lang.String hotSurfaceText = null;
        java.lang.String coldSurfaceText = null;
        java.lang.String fanSpeedText = null;
        // When disconnected, the four values above were never computed and are still null. They
        // must be replaced before the concat calls, because String.concat throws
        // NullPointerException on a null argument.
        if (value1 != 0) {
            // values shown only while connected, "--" otherwise
            if(!dataConnected) {
                coldRunLevelValue = "--";
            }
            if(!dataConnected) {
                hotSurfaceTemperatureValue = "--";
            }
            if(!dataConnected) {
                coldSurfaceTemperatureValue = "--";
            }
            if(!dataConnected) {
                dataSpeedValue = "--";
            }
            coldRunLevelText = ("制冷片强度\r\n").concat(coldRunLevelValue);
            hotSurfaceText = ("热面温度\r\n").concat(hotSurfaceTemperatureValue);
            // The degree sign is appended after the substitution. Example: disconnected gives
            // "--°" for the cold surface but plain "--" for the hot surface, whose sign is part of
            // its connected value.
            coldSurfaceText = ("冷面温度\r\n").concat(coldSurfaceTemperatureValue).concat("°");
            fanSpeedText = ("风扇转速\r\n").concat(dataSpeedValue);
        }
        // Enabled states follow two flags. connected controls the temperature buttons, the
        // temperature seek bar and both radios. overClockUsable controls the wind and cold
        // buttons, their seek bars and their containers.
        if (value1 != 0) {

            com.example.extool.BindingAdapterKt.goneUnless(this.mboundView11, dataRunModeInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, targetTemperatureText);
            this.mboundView13.setEnabled(dataOverClockUsable);
            this.mboundView14.setEnabled(dataConnected);
            this.mboundView15.setEnabled(dataConnected);
            // This progress change reaches mCallback4 with fromUser false, so it is not sent back
            // to the view model.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mboundView15, dataTargetTemperature);
            this.mboundView16.setEnabled(dataConnected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, windLevelText);
            this.mboundView18.setEnabled(dataOverClockUsable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, macText);
            this.mboundView20.setEnabled(dataOverClockUsable);
            com.example.extool.BindingAdapterKt.goneUnless(this.mboundView21, dataRunModeIntNot0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, realColdLevelText);
            this.mboundView23.setEnabled(dataOverClockUsable);
            this.mboundView24.setEnabled(dataOverClockUsable);
            this.mboundView26.setEnabled(dataOverClockUsable);
            com.example.extool.BindingAdapterKt.goneUnless(this.mboundView27, dataOverClockUsable);
            // The switch's checked state comes from the experimental value being nonzero, and its
            // visibility depends on runMode being 2. The two settings are independent, so a hidden
            // switch can still be checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView28, experimentalModeChecked);
            com.example.extool.BindingAdapterKt.goneUnless(this.mboundView28, dataRunModeInt2);
            com.example.extool.BindingAdapterKt.goneUnless(this.mboundView29, dataRunModeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, firmwareVersionText);
            com.example.extool.BindingAdapterKt.goneUnless(this.mboundView30, dataRunModeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, overClockText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, coldSurfaceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, hotSurfaceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, fanSpeedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, coldRunLevelText);
            // Setting these checked states can fire mCallback2 and mCallback1, because their
            // listeners stay attached after the first pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbManual, dataRunModeInt2);
            this.rbManual.setEnabled(dataConnected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbSmart, dataRunModeInt0);
            this.rbSmart.setEnabled(dataConnected);
            this.sbCold.setEnabled(dataOverClockUsable);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbCold, dataRealColdLevel);
            this.sbWind.setEnabled(dataOverClockUsable);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sbWind, dataRealWindLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConnectState, connectStateText);
        }
        // Runs only when bit 0x4 is set, which happens on the first pass and after invalidateAll;
        // passes triggered by setData skip it. The listeners therefore stay attached across data
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView14.setOnClickListener(mCallback3);
            // The maximum is set before the listener so the range is in place before the first
            // user drag can report a progress value.
            this.mboundView15.setMax(35);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView15
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
            , mCallback4
            , (androidx.databinding.InverseBindingListener)null
            );
            this.mboundView16.setOnClickListener(mCallback5);
            this.mboundView18.setOnClickListener(mCallback6);
            this.mboundView20.setOnClickListener(mCallback8);
            this.mboundView24.setOnClickListener(mCallback9);
            this.mboundView26.setOnClickListener(mCallback11);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView28, mCallback12, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbManual, mCallback2, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbSmart, mCallback1, (androidx.databinding.InverseBindingListener)null);
            this.sbCold.setMax(229);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbCold
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
            , mCallback10
            , (androidx.databinding.InverseBindingListener)null
            );
            this.sbWind.setMax(6000);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbWind
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null
            , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
            , mCallback7
            , (androidx.databinding.InverseBindingListener)null
            );
            // SeekBar.setMin exists only from API 26. On older devices each minimum stays at the
            // default 0, so sbWind's range starts at 0 instead of 2000 and mboundView15's at 0
            // instead of 5.
            if(getBuildSdkInt() >= 26) {
                // api target 26

                this.mboundView15.setMin(5);
                this.sbCold.setMin(0);
                this.sbWind.setMin(2000);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.example.extool.WaspWingViewModel viewModel = mViewModel;

        // Ids 1 (rbSmart) and 2 (rbManual) both pass the button's view id and its new checked
        // state to updateDefaultMode, so the view model tells the buttons apart by id. Id 12 (the
        // switch) passes only the checked state to enableExperimentalMode. Unlike the seek bar
        // callbacks, nothing here filters out checked changes made by a rebind. Events that arrive
        // before a view model is set are dropped.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && callbackArg_0 != null) {




                    viewModel.updateDefaultMode(callbackArg_0.getId(), callbackArg_1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1 && callbackArg_0 != null) {




                    viewModel.updateDefaultMode(callbackArg_0.getId(), callbackArg_1);
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.enableExperimentalMode(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Each button id maps to one step on the view model. Ids 3 and 5 (mboundView14, mboundView16)
     * lower and raise the target temperature, 6 and 8 (mboundView18, mboundView20) lower and raise
     * the wind value, and 9 and 11 (mboundView24, mboundView26) lower and raise the cold value.
     * Clicks that arrive before a view model is set do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.example.extool.WaspWingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.downTargetTemperature();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.upTargetTemperature();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.downWindPwm();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.upWindPwm();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.downColdPwm();
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.upColdPwm();
                }
                break;
            }
        }
    }
    /**
     * Id 4 is mboundView15 and goes to updateDefaultTemperature, id 7 is sbWind and goes to
     * updateWindPwm, and id 10 is sbCold and goes to updateColdPwm. Each receives the new progress
     * value.
     */
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // callbackArg_2
        boolean callbackArg_2_1 = callbackArg_2;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.example.extool.WaspWingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 4: {
                // Only user drags pass this check, so setProgress calls made in executeBindings
                // never reach the view model. As a result, the fromUser argument forwarded below
                // is always true.
                if(callbackArg_2_1) {
                        // viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                            viewModel.updateDefaultTemperature(callbackArg_1, callbackArg_2);
                        }
                }
                break;
            }
            case 7: {
                if(callbackArg_2_1) {
                        // viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                            viewModel.updateWindPwm(callbackArg_1, callbackArg_2);
                        }
                }
                break;
            }
            case 10: {
                if(callbackArg_2_1) {
                        // viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {



                            viewModel.updateColdPwm(callbackArg_1, callbackArg_2);
                        }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all (listener setup)
    flag mapping end*/
}
