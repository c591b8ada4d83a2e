/*
 * Packs a deferred action into a single Function0 whose branch is chosen by an integer code. The
 * value captured at construction is cast to what that code expects and used when invoke runs. The
 * branches look up permission managers, run DAO list queries, create view models and layout
 * managers, refresh a media fragment, build XML serialization descriptors and format error texts.
 * Each branch casts value without checking it first, so a value that doesn't match its code fails
 * with ClassCastException at invoke time, not at construction.
 */
package coil3.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import builders.MathUtils
import coil3.disk.QaWave_2
import com.garvovex.quick.edit.music.dao.QuickMusicDao
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.DeletePermissionManager
import com.garvovex.quick.edit.music.model.MainViewModel
import com.garvovex.quick.edit.music.repository.db.MusicDbRepository
import com.garvovex.quick.edit.music.ui.dialog.MusicPlayListDialog
import com.garvovex.quick.edit.music.ui.fragment.MediaItemFragment
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment
import com.garvovex.quick.exoplayer.dialog.ExoSpeedDialog
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.DescriptorKinds
import descriptors.DescriptorType
import formats.DescriptorFormatter
import helpers.CoroutineHelper
import nl.adaptivity.xmlutil.QaSync
import nl.adaptivity.xmlutil.serialization.OutputKind
import nl.adaptivity.xmlutil.serialization.QbTrack_2
import nl.adaptivity.xmlutil.serialization.structure.Qa11_2
import nl.adaptivity.xmlutil.serialization.structure.Qa14_2
import nl.adaptivity.xmlutil.serialization.structure.Qa17_2
import nl.adaptivity.xmlutil.serialization.structure.Qa23
import nl.adaptivity.xmlutil.serialization.structure.Qa28_2
import nl.adaptivity.xmlutil.serialization.structure.QaNode
import readers.NamedInput
import serializers.BaseClassSerializer

public class CallbackThunk(
    @JvmField val value: Any?,
    @JvmField val type: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // No case exists for codes 0, 1 or any number above 19, so those codes fall through to the
        // else branch and require a Qa28_2.
        return when (type) {
            // Codes 2 and 3 get a permission manager, from a Fragment and from a FragmentActivity
            // respectively.
            2 -> CommonPermissionManager.fromFragment(value as Fragment)
            3 -> CommonPermissionManager.fromActivity(value as FragmentActivity)
            4 -> DeletePermissionManager.lazyValue(value as DeletePermissionManager)
            // Codes 5 and 7 both call the DAO's findList. Code 5 first reaches the DAO through the
            // repository's database.
            5 -> (value as MusicDbRepository).database.getQuickMusicDao().findList()
            // Scopes MainViewModel to the dialog's host activity. requireActivity throws if the
            // dialog is not attached.
            6 -> ViewModelProvider((value as MusicPlayListDialog).requireActivity()).get(MainViewModel::class.java)
            7 -> (value as QuickMusicDao).findList()
            8 -> {
                val fragment = value as MediaItemFragment
                // The flag is set before update is called, and the branch returns Unit instead of
                // any result from update.
                fragment.flag.value = true
                fragment.update()
                Unit
            }
            9 -> LinearLayoutManager((value as UpdateDialogFragment).requireContext())
            10 -> ExoSpeedDialog.lazyValue(value as ExoSpeedDialog)
            11 -> MathUtils.fromArray(value as Array<*>)
            12 -> (value as Iterable<*>).iterator()
            // Returns the captured value unchanged, so the thunk acts as a constant.
            13 -> value
            14 -> {
                val serializer = value as BaseClassSerializer
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no type
                // parameters, then pairs it with the serializer's base class.
                val descriptor = MathUtils.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.base,
                    emptyArray<DescriptorType>(),
                    QaWave_2(serializer, 16),
                )
                val baseClass = serializer.baseClass
                ContextualDescriptor(descriptor, baseClass)
            }
            15 -> {
                val descriptor = value as BuiltDescriptor
                CoroutineHelper.combine(descriptor, descriptor.children)
            }
            // For example, a writer at depth 2 gives a message ending in "(depth:2)".
            16 -> "Closing a dom writer but not all elements were closed (depth:" + (value as QaSync).depth + ")"
            17 -> {
                // Builds a mismatch text of the form "entryName != name" from the track's
                // descriptor and input.
                val track = value as QbTrack_2
                (track.xmlDescriptor as Qa23).entryName + " != " + (track.input as NamedInput).name
            }
            18 -> DescriptorFormatter.describe(value as Qa14_2)
            19 -> Qa17_2.q_fx_26(value as Qa17_2)
            else -> {
                // Returns one entry per child of parent, in index order. An elementsCount of 0
                // gives an empty list.
                val parent = value as Qa28_2
                val elementsCount = parent.elementsCount
                val list = ArrayList<Any?>(elementsCount)
                for (i in 0 until elementsCount) {
                    // The first element is written as an attribute, the rest as elements.
                    val isAttribute = i == 0
                    // With elementsCount 3, index 0 gets Attribute while indices 1 and 2 get
                    // Element.
                    val kind = if (isAttribute) OutputKind.Attribute else OutputKind.Element
                    val codecConfig = parent.q_fx_38
                    val config = codecConfig.config
                    val node = QaNode(config, parent, i, null, kind, 40)
                    // The config's policy picks the serializer for this child node. That
                    // serializer, the node, the attribute flag and a Qa11_2 built from the same
                    // inputs then go to the format cache, whose result becomes the list entry.
                    val elementSerializer = codecConfig.config.policy.q_fx_35(node, node)
                    val formatCache = codecConfig.config.formatCache
                    list.add(
                        formatCache.q_fx_12(
                            elementSerializer,
                            node,
                            node,
                            isAttribute,
                            Qa11_2(elementSerializer, node, node, codecConfig, isAttribute),
                        )
                    )
                }
                list
            }
        }
    }
}
