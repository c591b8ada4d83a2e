package com.garvovex.quick.edit.music.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.UserInformationInfo

/**
 * The personal-information list: a title row per entry, with what is collected, why and when.
 * expand true keeps a row folded; AdapterItemClickListener folds the other rows and toggles the
 * tapped one.
 */
class UserInformationAdapter(items: List<UserInformationInfo>) : BaseQuickAdapter<UserInformationInfo, QuickViewHolder>(items) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_user_information, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInformationInfo?) {
        val info = item?.item
        holder.setText(R.id.tvTitle, item?.title ?: "")
            .setText(R.id.tvInformation, context.getString(R.string.user_info_collected, info?.information ?: ""))
            .setText(R.id.tvObjective, context.getString(R.string.user_info_objective, info?.objective ?: ""))
            .setText(R.id.tvScene, context.getString(R.string.user_info_scene, info?.scene ?: ""))
            .setGone(R.id.llDetail, item?.expand != false)
            .setText(R.id.tvArrow, if (item?.expand != false) "+" else "−")
    }
}
