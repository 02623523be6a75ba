/*
 * Implements the data-binding seek bar progress interface, not the platform listener, so it plugs
 * into the binding library's seek bar adapter. Each call reaches one shared Listener, with a
 * source id fixed at construction placed in front.
 */
package com.example.extool.generated.callback;

/**
 * Hands each progress change to its Listener with the source id that it was built with.
 */
public final class OnProgressChanged implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    final Listener mListener;
    final int mSourceId;

    public OnProgressChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // The fromUser flag passes through, so the Listener can tell touch changes from
        // programmatic ones.
        mListener._internalCallbackOnProgressChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
    }

    public interface Listener {
        void _internalCallbackOnProgressChanged(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2);
    }
}
