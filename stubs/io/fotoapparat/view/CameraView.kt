// Stand-in for fotoapparat's CameraView, which no registry here serves: a plain view where the
// camera preview would be, so that layouts holding it inflate.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
