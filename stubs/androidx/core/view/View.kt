// Stand-in for AndroidX core-ktx's View.isVisible extension (the support-library build has no core-ktx).
package androidx.core.view

import android.view.View

inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
