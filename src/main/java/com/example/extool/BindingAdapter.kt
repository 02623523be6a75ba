/*
 * Gives layouts a goneUnless attribute, and GONE, unlike INVISIBLE, frees the view's space as
 * well.
 */
package com.example.extool

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Shows the view when visible is true, else takes it out of the layout.
 */
@BindingAdapter("goneUnless")
fun goneUnless(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
