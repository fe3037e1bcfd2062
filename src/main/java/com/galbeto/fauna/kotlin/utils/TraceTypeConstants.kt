package com.galbeto.fauna.kotlin.utils

/**
 * Only 0, 1 and 3 are defined, and 1 and 3 apply only to the charging module.
 */
object TraceTypeConstants {
            /**
             *
             只要事件页面存在
             */
    const val TYPE_0 = 0 //行为埋点

            /**
             * 以下类型 充电模块特殊
             *
             */
    const val TYPE_1 = 1 //非展示缺电缺车位预警时传递

    const val TYPE_3 = 3 //展示了缺电缺车位预警时 还要传递  预警倍率和预警类型
}
