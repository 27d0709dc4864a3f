/*
 * Fills MacVendorTable.vendorsByName with Chinese display names for sixteen vendor keys, including
 * "Unknown". Keys are stored exactly as written, for example lowercase "sony". The map is not
 * cleared first, so repeated calls rewrite the same entries.
 */
package com.cyritix.froobly.mad.function.security.scan

internal suspend fun loadMacData2() {
    val allVendor = MacVendorTable.vendorsByPrefix

    val allName = MacVendorTable.vendorsByName
    allName["XiaoMi"] = "小米"
    allName["Apple"] = "苹果"
    allName["HuaWei"] = "华为"
    allName["MeiZu"] = "魅族"
    allName["SamSung"] = "三星"
    allName["sony"] = "索尼"
    allName["Smartisan"] = "锤子手机"
    allName["OnePlus"] = "一加手机"
    allName["Nubia"] = "努比亚"
    allName["Honor"] = "荣耀"
    allName["BlackShark"] = "黑鲨"
    allName["Dell"] = "戴尔"
    allName["ASUSTek"] = "华硕"
    allName["Lenovo"] = "联想"
    allName["Hewlett"] = "惠普"
    allName["Unknown"] = "未知设备"
}
