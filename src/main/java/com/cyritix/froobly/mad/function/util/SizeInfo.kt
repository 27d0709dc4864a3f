package com.cyritix.froobly.mad.function.util

/** A formatted size: number and unit ("2.3", "MB"); toString joins them. */
data class SizeText(val value: String, val suffix: String) {
    override fun toString(): String = value + suffix
}

/** One byte count with its 1000-based and 1024-based texts; text is the 1024-based one. */
data class SizeInfo(val size: Long, val sizeDecimal: SizeText, val sizeBinary: SizeText) {
    val text: String get() = sizeBinary.toString()
}

/** Used, total and free space of storage or memory, and the used share in whole percent. */
data class UsageInfo(val use: SizeInfo, val total: SizeInfo, val free: SizeInfo, val percent: Int)

typealias StorageInfo = UsageInfo

typealias StorageItem = SizeInfo
