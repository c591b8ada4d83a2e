/*
 * Clear and submit get one shared LongRef, so a click time recorded by either is seen by both.
 * isSending is Compose state read in showIntro, so changing it shows or hides the loading dialog.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.doAfterTextChanged
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityReportBinding
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import kotlin.jvm.internal.Ref

/**
 * Feedback by e-mail: the content and a contact go out through MailSender (ReportClickListener);
 * a loading dialog shows while it sends.
 */
class MusicReportGeneratorActivity : BaseAppCompatActivity<ActivityReportBinding>() {
    val isSending: MutableState<Boolean> = mutableStateOf(false)

    override fun getBindings() = ActivityReportBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.composeView.setContent { renderReportScreen() }
        binding.contentEdit.addTextChangedListener(ReportTextWatcher(this))
        // The counter is refreshed after every edit and shows 0 when there is no text.
        binding.contentEdit.doAfterTextChanged { binding.tvCount.text = getString(R.string.feedback_count, it?.length ?: 0) }
        val lastClickTime = Ref.LongRef()
        binding.tvClear.setOnClickListener(ReportClickListener(lastClickTime, this, 0))
        binding.tvSubmit.setOnClickListener(ReportClickListener(lastClickTime, this, 1))
    }

    @Composable
    fun renderReportScreen() {
        ActivityContentLambda(this, 7).invoke(currentComposer, 0)
    }

    @Composable
    fun showIntro() {
        Text(getString(R.string.feedback_intro), color = quickTextMuted, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 16.dp))
        // The dialog is shown only while isSending is true.
        if (isSending.value) DialogViewLoading()
    }
}
