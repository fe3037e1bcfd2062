/*
 * Names the activity theme key for the full-reduction style as a constant.
 */
package com.galbeto.fauna.kotlin.config

object ActivityThemeConstants {

  // 满减的样式
  const val fullReductionTheme = "fullReduction"
}
