/*
 * Draws an inner shadow over a composable. The content is drawn first, then a layer filled with
 * the shape, from which a shifted and optionally blurred copy of the same outline is erased. The
 * rim left over is composited on top. All size arguments are in dp.
 */
package org.pritetix.audio.ui.common

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.dp

fun Modifier.innerShadow(
    shape: Shape,
    color: Color,
    blur: Float,
    offsetY: Float,
    offsetX: Float,
    spread: Float
) = drawWithContent {
    // Content is drawn first so the shadow layer lands on top of it.
    drawContent()

    // Example: a 100 by 40 px box at density 2 with spread 4 gives a 108 by 48 px outline. The
    // layer bounds clip the extra 8 px at the right and bottom.
    val canvas = drawContext.canvas
    // Spread enlarges width and height only. The outline stays anchored at the top-left.
    val shadowGeometry = shape.createOutline(
        Size(size.width + spread.dp.toPx(), size.height + spread.dp.toPx()),
        layoutDirection,
        this
    )

    val paint = Paint()
    paint.color = color
    // A separate layer makes DST_OUT erase only the shadow fill, not the content beneath.
    // restore() composites it.
    canvas.saveLayer(size.toRect(), paint)
    canvas.drawOutline(shadowGeometry, paint)

    // cut the shifted, blurred outline out of the filled layer
    val frameworkPaint = paint.asFrameworkPaint()
    frameworkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    // A zero radius means a hard edge, so no mask filter is set.
    if (blur.dp.toPx() > 0f) {
        frameworkPaint.maskFilter = BlurMaskFilter(blur.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    // DST_OUT uses only the source alpha, so opaque black erases fully whatever the shadow colour
    // is.
    paint.color = Color.Black
    // The shifted cut-out leaves a filled sliver on the opposite edges, and that sliver forms the
    // shadow.
    canvas.translate(offsetX.dp.toPx(), offsetY.dp.toPx())
    canvas.drawOutline(shadowGeometry, paint)
    // restore also undoes the translate, because saveLayer saved the matrix along with the layer.
    canvas.restore()
}
