package com.galbeto.fauna.kotlin.weex

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.weex.adapter.WeexImageAdapter
import java.util.regex.Pattern

class FaunaWeexImageAdapter: WeexImageAdapter {

  constructor(context: Context): super(context)

  override fun resolveDrawableResId(url: String): Int {
    if (url.contains("/appSqmall/images/native/")) {
      val urlArray = url.split("/")
      if(urlArray.size > 1) {
        // Takes the second-to-last dot part of the last segment, so ".../native/icon_home.png"
        // gives "icon_home"; a name without a dot gives 0.
        val imageName = urlArray[urlArray.size - 1]
        val nameArray = imageName.split(".")
        var name = ""
        if(nameArray.size > 1) {
          name = nameArray[nameArray.size-2]
        }
        if (!TextUtils.isEmpty(name)) {
          val resources = getContext().resources
          val packageName = getContext().packageName
          return resources.getIdentifier(name, getResourceType(), packageName)
        }
      }
    }
    return 0
  }

  override fun loadLocalBitmap(imgUrl: String): Bitmap? {
    if (imgUrl.contains("/storage/emulated/")) {
      val pattern = Pattern.compile("storage.*")
      val matcher = pattern.matcher(imgUrl)
      val imgFile = if (matcher.find()) matcher.group() else imgUrl
      return GlideUtil.getInstance().getLocalBitmap(imgFile)
    } else if (imgUrl.startsWith("file://")) {
      return GlideUtil.getInstance().getLocalBitmap(imgUrl)
    }
    return null
  }
}
