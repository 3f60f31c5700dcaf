/*
 * Walks a context's wrapper chain to the AppCompatActivity behind it, returning null when the
 * chain ends without one.
 */
package io.legado.app.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity

fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun View.getActivity(): AppCompatActivity? = context.getActivity()
