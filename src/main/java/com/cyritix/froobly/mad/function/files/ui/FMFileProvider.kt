/*
 * Declares an empty FileProvider subclass, giving the app its own provider class.
 */
package com.cyritix.froobly.mad.function.files.ui

import androidx.core.content.FileProvider

class FMFileProvider : FileProvider()
