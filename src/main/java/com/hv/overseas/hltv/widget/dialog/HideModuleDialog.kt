/*
 * Dialog fragment that shows one optional remote image and a close control. The host sets picUrl
 * and the listener before the view is created. A tap on either view reports to the listener and
 * then dismisses the dialog.
 */
package com.hv.overseas.hltv.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment
import imageloader.ImageLoadHelper

class HideModuleDialog : BaseDialogFragment() {
    private var image: ImageView? = null
    /**
     * Read only in onCreateView, so it must be set before the dialog is shown. An empty value
     * skips the image load and leaves the ImageView as the layout defines it.
     */
    var picUrl = ""
    private var listener: OnClickDialogListener? = null
    private var close: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent dialog style from resources; setStyle only takes effect when
        // called before the dialog window is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_color_transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_module_hide, null)
        image = rootView.findViewById(R.id.image)
        close = rootView.findViewById(R.id.close)
        if (picUrl.isNotEmpty()) {
            ImageLoadHelper.loadImageWidth(image, picUrl, 20, true)
        }
        image?.setOnClickListener {
            listener?.onImgClick()
            dismiss()
        }
        close?.setOnClickListener {
            listener?.onCloseClick()
            dismiss()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setClickListener(l: OnClickDialogListener) {
        listener = l
    }

    interface OnClickDialogListener {
        fun onImgClick()
        fun onCloseClick()
    }
}
