package com.garvovex.quick.edit.music.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.SpUtils

/**
 * The privacy consent shown on first launch. Agreeing stores SHOW_PRIVACY_PROTOCOL_1 = 2, which the
 * launch screen reads as consent, then runs onAgree; disagreeing runs onDisagree. Back does not
 * dismiss it.
 */
class PrivacyProtocolDialog : DialogFragment() {
    private var onAgree: (() -> Unit)? = null
    private var onDisagree: (() -> Unit)? = null

    fun setOnAgree(action: () -> Unit) {
        onAgree = action
    }

    fun setOnDisagree(action: () -> Unit) {
        onDisagree = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Column(
                    modifier = Modifier
                        .background(Color(0xFF1D1F28), RoundedCornerShape(16.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(stringResource(R.string.privacy_protocol_title), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(
                        stringResource(R.string.privacy_protocol_content),
                        color = Color(0xFFD0D2DA),
                        fontSize = 14.sp,
                        modifier = Modifier
                            .weight(1f, false)
                            .verticalScroll(rememberScrollState()),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        TextButton(onClick = { disagree() }) {
                            Text(stringResource(R.string.privacy_protocol_disagree), color = Color(0xFF8E919E))
                        }
                        TextButton(onClick = { agree() }) {
                            Text(stringResource(R.string.privacy_protocol_agree), color = Color(0xFFFFE082))
                        }
                    }
                }
            }
        }
    }

    private fun agree() {
        SpUtils.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        dismiss()
        onAgree?.invoke()
    }

    private fun disagree() {
        dismiss()
        onDisagree?.invoke()
    }
}
