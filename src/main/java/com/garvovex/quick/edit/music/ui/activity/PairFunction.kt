/*
 * Packs many unrelated two-argument operations into one function object and picks one by the type
 * given at construction. Several cases are fold steps over coroutine context elements: merging a
 * context with an element, counting and finding ThreadContextElement entries, and updating thread
 * state for each. The last two cases build kotlinx.serialization serializers for a class and its
 * type arguments. Every case casts its arguments to fixed types, so wrong argument kinds for a
 * type throw ClassCastException.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.widget.lyric.DragAnchor
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import serialtypes.TypeArgumentClassifier
import support.SerializerSupport

// Two-argument functions selected by type
class PairFunction public constructor(val type:Int) : (Any?, Any?) -> Any? {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when(type){
            0->{
                // Cases 0 to 2 only check that p1 is a View and return Unit, ignoring p2.
                p1 as View
                return Unit
            }
            1->{
                p1 as View
                return Unit
            }
            2->{
                p1 as View
                return Unit
            }
            3->{
                val dragAnchor = p1 as SaverScope
                val offsetYState = p2 as MutableState<DragAnchor?>
                return DragAnchor.saveState(dragAnchor, offsetYState)
            }
            4->{
                // The index is only type-checked; the key comes from the node alone.
                p1 as Int
                val node = p2 as LyricNode
                return node.key
            }
            5->{
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                return CombinedContext.q_fx_10(acc, element)
            }
            6->{
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var combined: Any = element // Default value if left + element is empty

                // Follows the CoroutineContext.plus pattern: any old entry with the element's key
                // is dropped and a ContinuationInterceptor is kept last. For example, left = Job +
                // Dispatcher with element = Name gives CombinedContext(CombinedContext(Job, Name),
                // Dispatcher). If left holds only that key, the result is the element itself.
                val removed = left.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                        .let {  cont ->
                        if (cont == null) {
                            CombinedContext(removed, element)
                        } else {
                            val leftWithoutInterceptor = removed.minusKey(ContinuationInterceptor)
                            if (leftWithoutInterceptor === EmptyCoroutineContext) {
                                CombinedContext(element,  cont)
                            } else {
                                CombinedContext(
                                    CombinedContext(leftWithoutInterceptor, element), cont
                                )
                            }
                        }
                    }

                    combined = interceptor
                }
                return combined
            }
            7->{
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            8->{
                // Returns the accumulator untouched; the element is only type-checked.
                val acc = p1 as Boolean
                p2 as CoroutineContext.Element
                return acc
            }
            9->{
                val acc = p1 as Any?
                val element = p2 as Any?
                return (acc == element)
            }
            10->{
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                return SafeCollector.q_fx_12(count, element)
            }
            11->{
                val element = p2 as CoroutineContext.Element
                // Counts ThreadContextElements, and other elements pass the accumulator through. A
                // first match with accumulator 0 returns the element itself. A later match sees a
                // non-Int accumulator and yields 2, then 3 and so on.
                if (element !is ThreadContextElement<*>) return p1
                var countInt:Int = 1
                val count: Int? = p1 as? Int
                if(count!=null){
                    countInt = count
                }
                return if (countInt == 0) element else countInt + 1
            }
            12->{
                val acc = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                var bus:Any? = null
                // Keeps the first ThreadContextElement seen; the result stays null until one is
                // found.
                if (acc != null) bus=acc else if (element is ThreadContextElement<*>)bus=element
                return bus
            }
            13->{
                val state = p1 as kotlinx.coroutines.internal.Qa28_2
                val element = p2 as CoroutineContext.Element
                // Each ThreadContextElement swaps in its value from state.q_fx_10 and saves the
                // old value and the element at the same index before advancing it. The arrays need
                // one slot per such element, or the store throws ArrayIndexOutOfBoundsException.
                if (element is ThreadContextElement<*>) {
                    val oldValue = element.updateThreadContext(state.q_fx_10)
                    val index: Int = state.q_fx_13
                    state.q_fx_11[index] = oldValue
                    state.q_fx_13 = index + 1
                    state.q_fx_12[index] = element as ThreadContextElement<Any?>
                }
                return state
            }
            14->{
                val track = p1 as KClass<*>
                val c = p2 as List<*>
                val module = EmptySerializersModule()
                // The !! throws NullPointerException if serializersFor returns null. The empty
                // module supplies no contextual serializers.
                val serializers = SerializerSupport.serializersFor(module, c, true)!!
                return SerializerSupport.parametrizedSerializer(track, serializers, TypeArgumentClassifier(c, 0))
            }
            else -> {
                val track = p1 as KClass<*>
                val c = p2 as List<*>
                val module = EmptySerializersModule()
                val serializers = SerializerSupport.serializersFor(module, c, true)!!
                // Same as case 14, except the classifier gets 1 and a serializer that is found is
                // made nullable; a null result stays null.
                val serializer = SerializerSupport.parametrizedSerializer(track, serializers, TypeArgumentClassifier(c, 1))
                return if (serializer != null) {
                    serializer.nullable
                } else {
                    null
                }
            }
        }
    }

}
