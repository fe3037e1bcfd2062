/*
 * Keeps a single process-wide trace made of an ordered list of named points, plus key-value data
 * for each point, in static collections that every caller shares. A trace begins with
 * setStartTracePoint, which resets the list and adds the first point; addTracePoint only appends
 * once the list is non-empty. Values are stored separately, so they survive a new start until
 * removeValue or clear removes them. Adding points or values logs the current state as JSON.
 */
package com.galbeto.fauna.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * description：对某一个功能点的到达的整个过程进行行为轨迹追踪类
 */
public class BehaviourTrace {

    public static final String KEY_GOODS_ORIGIN = "goodsOrigin";

    private static List<String> traceList = new ArrayList<>();
    private static Map<String, Map<String, String>> valueMap = new LinkedHashMap<>();
    private static String endTracePoint;

    /**
     * 添加追踪点
     *
     * @param tracePoint
     */
    public static void addTracePoint(String tracePoint) {
        // Nothing is appended until a start point exists, and empty names are skipped; the state
        // is logged either way.
        if (traceList.size() > 0 && !TextUtils.isEmpty(tracePoint)) {
            traceList.add(tracePoint);
        }
        ULog.i("========BehaviourTrace.addTracePoint.traceList: " + new Gson().toJson(traceList));
        ULog.i("========BehaviourTrace.addTracePoint.valueMap: " + new Gson().toJson(valueMap));
    }

    // 不执行任何操作
    public static void removeTracePoint(String tracePoint){
    }

    /**
     * 为追踪点添加键值
     */
    public static void addValue(String tracePoint, String key, String value) {
        // A blank point, key or value is ignored. Repeating a key on the same point overwrites its
        // value, and insertion order is kept.
        if (!TextUtils.isEmpty(tracePoint) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (valueMap.containsKey(tracePoint)) {
                valueMap.get(tracePoint).put(key, value);
            } else {
                Map<String, String> map = new LinkedHashMap<>();
                map.put(key, value);
                valueMap.put(tracePoint, map);
            }
            ULog.i("========BehaviourTrace.addValue: " + new Gson().toJson(valueMap));
        }
    }

    /**
     * 去除valueMap对象中的某一个对象
     *
     * @param tracePoint
     */
    public static void removeValue(String tracePoint) {
        if (!TextUtils.isEmpty(tracePoint) && valueMap.containsKey(tracePoint)) {
            valueMap.remove(tracePoint);
        }
    }

    public static Map<String, Map<String, String>> getValueMap() {
        // Returns the live shared map, so any change the caller makes changes the trace itself.
        return valueMap;
    }

    public static List<String> getTraceList() {
        return traceList;
    }

    /**
     * 获取某一个追踪点的键值搭配Map
     *
     * @param tracePoint
     * @return
     */
    public static Map<String, String> getTracePointValueMap(String tracePoint) {
        if (valueMap.containsKey(tracePoint)) {
            return valueMap.get(tracePoint);
        }
        return null;
    }


    public static void clear() {
        traceList.clear();
        valueMap.clear();
    }

    /**
     * 两个追踪点相同时清除轨迹点
     * @param endPoint
     * @param startTracePoint
     */
    public static void clear(String endPoint, String startTracePoint){
        // Clears both collections only when the two points are non-empty and equal.
        if(!TextUtils.isEmpty(endPoint) && !TextUtils.isEmpty(startTracePoint) && TextUtils.equals(endPoint, startTracePoint)){
            clear();
        }
    }

    /**
     * 设置结束的跟踪点
     * @param endTracePoint
     */
    public static void setEndTracePoint(String endTracePoint) {
        BehaviourTrace.endTracePoint = endTracePoint;
    }

    /**
     * 正式开始跟踪，如果traceList是空的，说明之前从未有过追踪，就直接添加新的追踪的起始点
     * 如果之前某个点已经开始追踪了，则清除掉之前的所有数据
     * @param tracePoint
     */
    public static void setStartTracePoint(String tracePoint) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(traceList)) {
            traceList.clear();
        }
        // The point is added even when it is empty or null, unlike in addTracePoint.
        traceList.add(tracePoint);
    }

}
