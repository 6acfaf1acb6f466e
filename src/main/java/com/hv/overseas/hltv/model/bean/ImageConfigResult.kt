package com.hv.overseas.hltv.model.bean

import java.io.Serializable

/**
 * Description : 开屏图片参数可配置化
 */
class ImageConfigResult(
   //返回类型 1-图片 2-视频
    val type: Int = 0,
    val img: String? = ""
) : Serializable
