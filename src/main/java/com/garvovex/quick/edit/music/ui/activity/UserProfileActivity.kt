/*
 * Builds the information screen in initViews. The header is composed from ActivityContentLambda
 * scene 11. The list is a RecyclerView whose adapter holds the entries from
 * UserInformationCatalog.load. Taps on its rows go to AdapterItemClickListener kind 1.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.currentComposer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityUserProfileBinding
import com.garvovex.quick.edit.music.manager.UserInformationCatalog
import com.garvovex.quick.edit.music.ui.adapter.UserInformationAdapter

/**
 * The personal-information list (assets/user_information.json): what the app collects, why and
 * when. Rows start folded; tapping one opens it and folds the others.
 */
class UserProfileActivity : BaseAppCompatActivity<ActivityUserProfileBinding>() {
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: UserInformationAdapter

    override fun getBindings() = ActivityUserProfileBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.composeView.setContent { ActivityContentLambda(this, 11).invoke(currentComposer, 0) }
        // onEach sets expand on each entry and returns the same list, so every row is bound with
        // expand true from the start.
        mAdapter = UserInformationAdapter(UserInformationCatalog.load(this).onEach { it.expand = true })
        val click = AdapterItemClickListener(this, 1)
        // One AdapterItemClickListener is built per initViews call, and every tap is forwarded to
        // it.
        mAdapter.setOnItemClickListener { adapter, view, position -> click.onItemClick(adapter, view, position) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }
}
