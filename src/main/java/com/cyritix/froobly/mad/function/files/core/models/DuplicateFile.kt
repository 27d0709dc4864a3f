package com.cyritix.froobly.mad.function.files.core.models

import java.io.Serializable

/**
 * One group of files with the same content. name, path and dicType come from the first copy;
 * size is the total of every copy.
 */
class DuplicateFile(
    val dicType: Int,
    val name: String,
    val size: Long,
    var checked: Boolean,
    val path: String,
    val mediums: ArrayList<SelectItem>,
    val md5: String,
) : Serializable
