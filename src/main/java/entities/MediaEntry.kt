package entities

import java.io.Serializable

/** An entry of a folder listing; every [com.cyritix.froobly.mad.function.files.core.models.Medium] is one. */
abstract class MediaEntry : Serializable
