/*
 * Describes one points task: its title, icon and icon text, a redirect address and redirect type
 * for each of TV, web and mobile, the points it awards, and whether it is complete.
 */
package com.hv.overseas.hltv.model.bean

/**
 * All fields are val, so a changed task needs copy().
 */
data class JfTaskDetail(
    //订单编号->id
    val id: Long = 0,
    //任务标题
    val title: String? = "",
    //图标
    val url: String? = "",
    //图标文字
    val iconTitle: String? = "",
    //电视端跳转地址
    val tvRedirectUrl: String? = "",
    //网页端跳转地址
    val webRedirectUrl: String? = "",
    //手机端跳转地址
    val mobileRedirectUrl: String? = "",
    //手机端跳转页面类型,1：应用市场，2：网页链接，3,4：固定应用市场下载页面，5：备用
    val mobileRedirectType: Int = 0,
    //电视端跳转页面类型,1：应用市场，2：网页链接，3,4：固定应用市场下载页面，5：备用
    val tvRedirectType: Int = 0,
    //网页端跳转页面类型,1：应用市场，2：网页链接，3,4：固定应用市场下载页面，5：备用
    val webRedirectType: Int = 0,
    //任务积分
    val point: Int = 0,
    //是否任务已经完成
    val isComplete: Boolean = false
)
