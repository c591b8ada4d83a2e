/*
 * Runs one of many small functions chosen by caseId, each casting the untyped argument to the type
 * it expects. The cases cover canvas drawing, graphics layer setup, fixed results for list and
 * offset callbacks, sequence and value helpers, serializer lookup and descriptor building. A wrong
 * argument type throws ClassCastException, except in the as? cases, which return null.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import builtins.TextSerializer
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.ui.theme.QuickGold
import com.garvovex.quick.edit.music.widget.lyric.DragAnchor
import descriptors.ClassDescriptorBuilder
import lookup.SerializerLookup
import platform.PlatformClasses
import serializers.InterfaceSerializer

/** Shared body of several small lambdas; [caseId] selects which one runs. */
class ScopeLambdaDispatcher(
    val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * caseId is fixed at construction, so an instance always runs the same branch, and any id
     * other than 0 to 28 falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> p1 as Int
        // Draws concentric circles sized from the smaller canvas side: a filled disc, then 1.2px
        // rings at 80% and 60% of the radius, a QuickGold disc at 32% and a dot at 12%. For a
        // 100×60 canvas the radius is 30.
        1 -> { val scope = p1 as DrawScope; val center = Offset(scope.size.width / 2f, scope.size.height / 2f); val radius = scope.size.minDimension / 2f; scope.drawCircle(Color(0xFF1E2026), radius, center); scope.drawCircle(Color(0xFF2B2E38), radius * 0.8f, center, style = Stroke(1.2f)); scope.drawCircle(Color(0xFF2B2E38), radius * 0.6f, center, style = Stroke(1.2f)); scope.drawCircle(QuickGold, radius * 0.32f, center); scope.drawCircle(Color(0xFF111318), radius * 0.12f, center) }
        // Fills a right-pointing triangle from the top-left and bottom-left corners to the middle
        // of the right edge.
        2 -> { val scope = p1 as DrawScope; val path = Path().apply { moveTo(0f, 0f); lineTo(scope.size.width, scope.size.height / 2f); lineTo(0f, scope.size.height); close() }; scope.drawPath(path, QuickGold) }
        // Cases 3 to 5, 7, 12, 13 and 26 only check the argument type and return Unit.
        3 -> { p1 as MediaItemInfo?; Unit }
        4 -> { p1 as MediaItemInfo?; Unit }
        5 -> { p1 as MediaItemInfo?; Unit }
        6 -> DragAnchor.fromInt(p1 as Int)
        7 -> { p1 as Boolean; Unit }
        8 -> { p1 as LazyListItemInfo; false }
        9 -> { p1 as LazyListItemInfo; 0 }
        // Returns an offset of 100 pixels down for any size, including null.
        10 -> { p1 as IntSize?; IntOffset(0, 100) }
        11 -> { p1 as IntSize?; IntOffset(0, 100) }
        12 -> { p1 as LyricNode; Unit }
        13 -> { p1 as LyricNode; Unit }
        14 -> { (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen; Unit }
        15 -> { (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen; Unit }
        16 -> (p1 as Sequence<*>).iterator()
        17 -> p1
        18 -> (p1 as IndexedValue<*>).value
        19 -> p1 == null
        20 -> p1 as String
        21 -> p1 as? kotlinx.coroutines.Qa15_2
        22 -> p1 as? kotlinx.coroutines.Qb10_2
        23 -> p1
        // If no serializer is found for target, an interface gets an InterfaceSerializer and
        // anything else gives null.
        24 -> { val target = p1 as kotlin.reflect.QaTrack; val wave = SerializerLookup.findSerializer(target); wave ?: if (PlatformClasses.isInterface(target)) InterfaceSerializer(target) else null }
        // Same lookup as case 24, but a found serializer is wrapped by PlatformClasses.nullableOf,
        // and null stays null.
        25 -> { val target = p1 as kotlin.reflect.QaTrack; val wave = SerializerLookup.findSerializer(target); val serializer = wave ?: if (PlatformClasses.isInterface(target)) InterfaceSerializer(target) else null; serializer?.let { PlatformClasses.nullableOf(serializer) } }
        26 -> { p1 as ClassDescriptorBuilder; Unit }
        27 -> { val builder = p1 as ClassDescriptorBuilder; val textSerializer = TextSerializer; builder.element("prefix", textSerializer.descriptor) ; builder.element("namespaceURI", textSerializer.descriptor) ; Unit }
        // Adds three text elements, where namespace and prefix are optional and localPart is
        // required.
        28 -> { val builder = p1 as ClassDescriptorBuilder; val textSerializer = TextSerializer; builder.element("namespace", textSerializer.descriptor, isOptional = true) ; builder.element("localPart", textSerializer.descriptor) ; builder.element("prefix", textSerializer.descriptor, isOptional = true) ; Unit }
        else -> { val attribute = p1 as nl.adaptivity.xmlutil.Qa15_2; "${attribute.localName} = ${attribute.value} " }
    }
}
