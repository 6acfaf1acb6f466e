/*
 * Shows a dialog-style fragment. onCreateView inflates the layout and looks up the title text and
 * close icon, and onViewCreated then makes the close icon dismiss the dialog.
 */
package com.hv.overseas.hltv.jf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment

class ExchangeSuccessDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style)
        super.onCreate(savedInstanceState)
    }

    private var mTitleTv: TextView? = null
    private var mCloseIv: ImageView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means layout params declared on the layout's root view are
        // not applied.
        val view = inflater.inflate(R.layout.jf_exchange_success_layout, null)
        mTitleTv = view.findViewById(R.id.tv_title)
        mCloseIv = view.findViewById(R.id.iv_close)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCloseIv?.setOnClickListener {
            dismiss()
        }
    }
}
