package com.cyritix.froobly.mad.function.files.core.models

import java.io.Serializable

/**
 * A listed medium with its selection flag. Screens share these objects, so identity (not content)
 * is what lists compare.
 */
class SelectItem(val item: Medium) : Serializable {
    var checked: Boolean = false

    /** The md5 of the duplicate group this copy belongs to; empty outside duplicate groups. */
    var file_md5: String = ""
}
