/*
 * An activity that shows the drafts list by placing one DraftFragment into its layout's frame.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityDraftBinding
import com.garvovex.quick.edit.music.ui.fragment.DraftFragment

/** The drafts screen: hosts DraftFragment, which lists the beat and editor drafts. */
class DraftActivity : BaseAppCompatActivity<ActivityDraftBinding>() {
    override fun getBindings(): ActivityDraftBinding = ActivityDraftBinding.inflate(layoutInflater)

    override fun initViews() {
        // After recreation the fragment manager restores the earlier fragment itself, so adding it
        // every time would stack a second copy.
        if (supportFragmentManager.findFragmentById(binding.draftFrame.id) == null) {
            supportFragmentManager.beginTransaction().add(binding.draftFrame.id, DraftFragment()).commit()
        }
    }
}
