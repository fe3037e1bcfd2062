/*
 * Declares an empty subclass of the support-library FileProvider.
 */
package com.galbeto.fauna.kotlin.utils

import android.support.v4.content.FileProvider

class GenericFileProvider : FileProvider()
