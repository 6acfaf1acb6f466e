/*
 * Custom view that inflates view_me_jf into itself and, when tapped, opens JfActivity with the
 * "from" extra set to false; callers push the number to show through updateJfNum.
 */
package com.hv.overseas.hltv.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.jf.JfActivity

class MeJfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Lookups are lazy so they run after init has inflated the layout that holds these ids.
     */
    private val tvTips by lazy {
        findViewById<TextView>(R.id.id_tv_tips)
    }
    private val tvJf by lazy {
        findViewById<TextView>(R.id.id_tv_jf)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_me_jf, this, true)
        setOnClickListener {
            val intent = Intent(context, JfActivity::class.java)
            intent.putExtra("from", false)
            context.startActivity(intent)
        }
    }

    fun updateJfNum(num: Int) {
        tvJf.text = num.toString()
    }
}
