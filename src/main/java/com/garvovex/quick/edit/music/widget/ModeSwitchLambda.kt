package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import javax.xml.namespace.QName
import kotlinx.serialization.DeserializationStrategy
import nl.adaptivity.xmlutil.XmlException
import nl.adaptivity.xmlutil.serialization.Qa16_2
import nl.adaptivity.xmlutil.serialization.Qa18_2
import nl.adaptivity.xmlutil.serialization.Qa21_2
import nl.adaptivity.xmlutil.serialization.Qb18_2
import nl.adaptivity.xmlutil.serialization.Qb20_2
import nl.adaptivity.xmlutil.serialization.Qb22_2
import nl.adaptivity.xmlutil.serialization.structure.DocumentPreserveSpace
import nl.adaptivity.xmlutil.serialization.structure.Qa28_2
import qname.QNames
import xmlreader.XmlReaders

/**
 * 按 mode 分派的单参数回调：
 * 0 —— 在网格中按列表逐项展示工具项；
 * 其他 —— 按给定的反序列化策略从 XML 读取器解析根元素。
 */
class ModeSwitchLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val mode: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each argument is cast according to mode, so callers must pass the types that mode
        // expects. Any mismatch throws ClassCastException.
        when (this.mode) {
            0 -> {
                val tools = this.firstArg as ArrayList<MusicTools>
                val onToolSelected = this.secondArg as (MusicInfo, MusicTools) -> Unit
                val musicInfo = this.thirdArg as MusicInfo
                val onDismiss = this.fourthArg as () -> Unit
                // In mode 0, the argument passed to invoke must be the LazyGridScope that receives
                // the items.
                val scope = arg as LazyGridScope
                // Each tool gets its own handler bound to that item, so a selection always reports
                // the grid's own item.
                scope.itemsIndexed(tools) { _, item ->
                    MusicToolItem(
                        item,
                        MusicSelectionHandler(onToolSelected, musicInfo, item, onDismiss),
                    )
                }
                return Unit
            }

            else -> {
                // This fails with ClassCastException unless firstArg is a Qa21_2.
                this.firstArg as Qa21_2
                val deserializer = this.secondArg as DeserializationStrategy<Any?>
                val reader = this.thirdArg as nl.adaptivity.xmlutil.QbCore_2
                val rootName = this.fourthArg as QName?
                val codecConfig = arg as Qa18_2
                val config = codecConfig.config
                val serializersModule = codecConfig.serializersModule
                XmlReaders.prepare(reader)
                val decoderBase = Qb20_2(serializersModule, config, reader)
                val descriptor = deserializer.descriptor
                // readerName may be replaced by the type's QName below, but the tag-matching
                // checks still use reader.name.
                var readerName = reader.name
                // 未指定根名时，优先使用类型描述中的 QName
                val nameInfo = if (rootName != null) {
                    Qb22_2(readerName.localPart, rootName, false)
                } else {
                    val typeQname = nl.adaptivity.xmlutil.serialization.structure.QbCore_2(
                        codecConfig,
                        descriptor,
                        Qb22_2(readerName.localPart)
                    ).typeDescriptor.typeQname
                    if (typeQname != null) {
                        readerName = typeQname
                    }
                    Qb22_2(readerName.localPart, readerName, false)
                }
                val rootDescriptor = nl.adaptivity.xmlutil.serialization.structure.QbCore_2(
                    decoderBase,
                    deserializer.descriptor,
                    nameInfo
                )
                val elementDescriptor = rootDescriptor.q_fx_15(0)
                // For a polymorphic root, a tag that matches no subtype, or more than one, gives
                // null polyInfo instead of an error.
                val polyInfo = if (elementDescriptor is Qa28_2) {
                    val tagName = reader.name
                    // 仅当恰好一个多态子类型的标签名与根标签匹配时才采用它
                    val match = elementDescriptor.polyInfo.values.singleOrNull {
                        QNames.matches(tagName, it.tagName)
                    }
                    if (match != null) Qa16_2(tagName, 0, match) else null
                } else {
                    val tagName = rootDescriptor.q_fx_15(0).tagName
                    // A non-polymorphic root must match the expected tag name, or decoding stops
                    // with XmlException.
                    if (!QNames.matches(tagName, reader.name)) {
                        throw XmlException("Local name \"" + reader.name + "\" for root tag does not match expected name \"" + tagName + "\"")
                    }
                    null
                }
                return Qb18_2(
                    decoderBase, elementDescriptor, polyInfo, false,
                    DocumentPreserveSpace.DEFAULT, 12
                ).q_fx_23(deserializer)
            }
        }
    }
}
