/*
 * Static helpers for an Android app: decoding bytes and files into bitmaps, dp and px conversion
 * and screen metrics, JSON field readers that fall back to defaults instead of throwing, string
 * cleanup and format checks, device identifiers, list deduplication, and a few view and dialog
 * helpers. Several methods read the static context stored by init, so init must run before them;
 * without it those calls hit a null context. decodeSampledBitmapFromFile chains dp2px and
 * calculateInSampleSize, and the screen density, height and width getters all go through
 * getWindowMetrics. The device identifier methods also save their result through the shared
 * preference manager.
 */
package com.galbeto.fauna.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:APP相关的工具类
 */
public class AppUtil {

    //保存上下文
    private static Context mContext;

    /**
     * 字节数组转成图片
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        // An empty array returns null without decoding; a non-empty array that BitmapFactory
        // cannot decode also comes back as null.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * 将时间戳转换成指定的字符格式
     */
    public static String TimeStampToString(Long timeStamp) {
        // A new formatter is built on each call and uses the device's default locale and time
        // zone, so the same timestamp prints differently on devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(timeStamp);
        return sdf.format(date);
    }

    /**
     * Reads the bounds filled in by a decode with inJustDecodeBounds set, and returns 1 when the
     * image already fits both limits. Example: a 4000x3000 source with a 1000x1000 target gives
     * widthRatio 4 and heightRatio 3, so it returns 3 and the decoded bitmap is about 1333x1000,
     * still at least the target on both sides. The ratios are rounded, so the result can be any
     * integer, not only a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static void cancelNotification(Activity activity) {
        try {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = activity.getIntent();
            // A missing notificationId extra gives 0, so notification id 0 is cancelled. Any
            // exception, such as a null intent, is only printed.
            int notificationId = intent.getIntExtra("notificationId", 0);
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelTask(AsyncTask task) {
        // A null or already cancelled task is left alone; cancel(true) also interrupts the task's
        // thread if it is running.
        if (null != task && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    public static String changeNumStyle(String num){
        // Strips a decimal part that is all zeros: 12.00 becomes 12 and 12.50 stays as it is. Text
        // with more than one dot returns an empty string, and text with no dot, or like 12. with
        // nothing after the dot, comes back unchanged. The fraction goes through Long.valueOf, so
        // a fraction that is not digits throws NumberFormatException to the caller.
        String[] splitNum = num.split("\\.");
        if(splitNum.length!=0){
            if(splitNum.length==2){
                Long numValue = Long.valueOf(splitNum[1]);
                if(numValue==0){
                    num = splitNum[0];
                }
            }else if(splitNum.length>2){
                num = "";
            }
        }
        return num;
    }


    public static boolean checkEmail(String email) {
        try {
            // matches() needs the whole text to fit: word characters joined by -, + or ., then an
            // @, then a domain with at least one dot. A null email throws inside the try and
            // yields false.
            String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(email);
            return m.matches() ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Divides pixels by the display density and truncates: 45px at density 3.0 gives 15, and 44px
     * gives 14. Needs the context from init.
     */
    public static int convertPxToDp(float pxDisplay) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float f = dm.density;
        return (int) ((pxDisplay / f));
    }


    /**
     * 将输入流的内容转换成字符串 convertStreamToString返回的是String，默认是UTF-8格式的
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        Writer writer = new StringWriter();

        char[] buffer = new char[2048];
        try {
            // Decodes the whole stream as UTF-8 in chunks of 2048 chars. The finally block closes
            // the stream even when reading throws, so the caller must not use it afterwards.
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return writer.toString();
    }

    /**
     * 传入两个Bitmap，创建一个selectorDrawable
     *
     * @param normalBitmap
     * @param checkedBitmap
     * @return
     */
    public static StateListDrawable createDrawableSelectorWithBitmap(Bitmap normalBitmap, Bitmap checkedBitmap) {
        StateListDrawable sd = new StateListDrawable();
        BitmapDrawable normalDrawable = new BitmapDrawable(normalBitmap);
        BitmapDrawable checkedDrawable = new BitmapDrawable(checkedBitmap);
        // 选择状态
        sd.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedDrawable);
        // 非选择状态
        sd.addState(new int[]{}, normalDrawable);
        return sd;
    }

    /**
     * 传入两个Drawable，创建一个selectorDrawable
     *
     * @param normalDrawable
     * @param checkedDrawable
     * @return
     */
    public static StateListDrawable createDrawableSelectorWithDrawable(Drawable normalDrawable,
                                                                       Drawable checkedDrawable) {
        StateListDrawable sd = new StateListDrawable();
        // 选择状态
        sd.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedDrawable);
        // 非选择状态
        sd.addState(new int[]{}, normalDrawable);
        return sd;
    }

    /**
     * 传入两个Url，创建一个selectorDrawable
     *
     * @param normalUrl
     * @param checkedUrl
     * @return
     */
    public static StateListDrawable createDrawableSelectorWithUrl(String normalUrl, String checkedUrl) {
        // Returns the empty drawable at once. States are added later in the Glide callbacks as
        // each image finishes loading, so the order of entries depends on which load completes
        // first, and a state has no image until its load arrives.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        GlideUtil.getInstance().loadImage(normalUrl, "bitmap", new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable normalDrawable = new BitmapDrawable(resource);
                // The minus sign marks a state that must be absent, so the normal image covers
                // both not-checked and not-enabled.
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, normalDrawable);
            }


        });
        GlideUtil.getInstance().loadImage(checkedUrl, "bitmap", new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable checkedDrawable = new BitmapDrawable(resource);
                stateListDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedDrawable);
            }
        });
        return stateListDrawable;
    }

    /**
     * Decodes in two passes: the first only reads the size, and the second decodes with the chosen
     * sample size. overWidth and overHeight are in dp and are converted with dp2px, so init must
     * have run. A path that cannot be decoded yields null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int overWidth, int overHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, dp2px(overWidth), dp2px(overHeight));
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int dp2px(float pValue) {
        // Truncates rather than rounds: 10dp at density 2.625 is 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, mContext.getResources().getDisplayMetrics());
    }

    public static String encodeUTF8Str(String str) {
        // Null or empty input is returned as it is. The encoding is form style, so a space becomes
        // +; for example, a b encodes to a+b.
        if (!TextUtils.isEmpty(str)) {
            try {
                return URLEncoder.encode(str, "utf8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static String escapeByTags(String source, String[] tags) {
        for (String tag : tags) {
            // For each tag, removes the opening tag, its content and its closing tag together,
            // ignoring case and using the shortest match. For example, with tag script, <SCRIPT
            // type=a>x</script> is removed whole. The tag text is placed into the regex unescaped,
            // so regex characters in a tag change the pattern.
            Pattern pattern = Pattern.compile("<[\\s]*?" + tag + "[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?" + tag + "[\\s]*?>",
                    Pattern.CASE_INSENSITIVE);
            Matcher m = pattern.matcher(source);
            source = m.replaceAll("");
        }
        return source;
    }

    public static String fliterBR(String source) {
        if (source != null) {
            source = source.replaceAll("\n{2,}", "\n");// Replace two or more newlines
            // with one.
            source = source.replace("<br />\n<br />", "<br />");
            source = source.replace("<br /><br />", "<br />");
            source = source.replace("<br />\n\r<br />", "<br />");
            source = source.replace("<br />\r<br />", "<br />");
            source = source.trim();
            // Only one trailing break is cut. The trim before it lets a break followed by
            // whitespace still be found.
            if (source.endsWith("<br />")) {
                source = source.substring(0, source.lastIndexOf("<br />"));
            }
        } else {
            source = "";
        }
        return source;
    }

    /**
     * 获取String数组中指定index的字符串
     *
     * @param array
     * @param index
     * @return
     */
    public static String getArrayValue(String[] array, int index) {
        // A null array or an index out of range returns an empty string instead of throwing.
        if (null != array && index >= 0 && index < array.length) {
            return array[index];
        }
        return "";
    }

    public static String getChannelStr() {
        String channelStr = null;
        ApplicationInfo appInfo = null;
        try {
            // Needs the context from init. When the key is missing, getString returns null and
            // containsKey is false, so null is returned rather than an empty string.
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A present non-string value or any exception falls back to reading the value as an
            // integer; if that also fails, the result is an empty string.
            channelStr = appInfo.metaData.getString("UMENG_CHANNEL");
            if (channelStr == null && appInfo.metaData.containsKey("UMENG_CHANNEL")) {
                channelStr = String.valueOf(appInfo.metaData.getInt("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                channelStr = String.valueOf(appInfo.metaData.getInt("UMENG_CHANNEL"));
            } catch (Exception nfe) {
                nfe.printStackTrace();
                channelStr = "";
            }
        }
        return channelStr;
    }

    // 计算字符串长度，中文算两个字符
    public static int getCharLength(String charSequence) {
        if (TextUtils.isEmpty(charSequence))
            return 0;
        int length = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            char c = charSequence.charAt(i);
            // Characters outside 0x20 to 0x7e, control characters included, count as two. Example:
            // ab中 gives 1 + 1 + 2 = 4.
            if (c < 0x20 || c > 0x7e) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    private static String getDeviceSoftwareVersion(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when READ_PHONE_STATE is not granted or the telephony service is missing,
        // so callers must handle null.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && telephonyManager != null) {
            return telephonyManager.getDeviceSoftwareVersion();
        }
        return null;
    }

    public static String getDeviceVersion(Context context) {
        if (context == null) {
            return null;
        } else {
            // A missing version becomes an empty string, and the trimmed value is saved through
            // the shared preference manager before it is returned.
            String deviceVersion = getDeviceSoftwareVersion(context);
            if (deviceVersion != null) {
                deviceVersion = deviceVersion.trim();
            } else {
                deviceVersion = "";
            }

            CommonSharedPreferenceManager manager = CommonSharedPreferenceManager.getInstance();
            manager.setDeviceVersion(deviceVersion);

            return deviceVersion;
        }
    }

    public static String getFileContent(String filename) throws IOException {
        FileInputStream fis = new FileInputStream(filename);
        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
        BufferedReader fbr = new BufferedReader(isr);
        String fileContent = null;
        StringBuffer sb = new StringBuffer();
        // Reading line by line adds \n after every line, the last one included, and turns any \r\n
        // line ending into \n.
        while ((fileContent = fbr.readLine()) != null) {
            sb.append(fileContent.toString() + "\n");
        }
        fis.close();
        isr.close();
        fbr.close();
        return sb.toString();
    }


    /**
     * 功能:获得字符串转换成为Float数值
     * 参数:str数值字符串
     *
     * @return
     */
    public static float getFloatValueFromString(String str) {
        float result = 0;
        // Empty or unparsable text gives 0, and the parse error is printed rather than thrown.
        if (!TextUtils.isEmpty(str)) {
            try {
                result = Float.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 取得Html模板
     *
     * @param context
     * @param name
     * @return
     */
    public static String getHtmlTemplate(Context context, String name) {
        String content = "";
        try {
            // Opens the named asset and reads it as UTF-8. A missing asset leaves the empty
            // string, and the stream is closed by convertStreamToString.
            InputStream is = context.getAssets().open(name);
            content = convertStreamToString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private static String getImei(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && telephony != null) {
            return telephony.getDeviceId();
        }
        return null;
    }

    public static int getImgType() {
        int picW = 1;
        int screenD = AppUtil.getScreenDensity();
        // Maps screen density to an image type: DENSITY_XHIGH gives 5, 480 gives 7, and any other
        // density gives 1. If init has not run, the density reads as 0 and the result is 1.
        switch (screenD) {
            case DisplayMetrics.DENSITY_XHIGH: {
                picW = 5;
            }
            break;
            case 480: {
                picW = 7;
            }
            break;
            default:
                break;
        }
        return picW;
    }

    public static JSONObject getJSONObject(String data) {
        try {
            // Text that does not parse as a JSON object returns null, so callers must check the
            // result.
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String NodeName) {
        JSONArray rst = new JSONArray();
        try {
            // Always returns an array: a null object, a missing key or a value that is not an
            // array each give a new empty one.
            if (null != jsonObject && jsonObject.has(NodeName)) {
                rst = jsonObject.getJSONArray(NodeName);
            }
        } catch (Exception e) {
            rst = new JSONArray();
        }
        return rst;
    }

    /**
     * 获得json数据中的boolean值
     *
     * @param object
     * @param name
     * @return
     */
    public static boolean getJsonBooleanValue(JSONObject object, String name, boolean defValue) {
        boolean ret = defValue;
        try {
            // A value that getBoolean cannot read as a boolean makes it throw; the exception is
            // swallowed and defValue is kept.
            if (null != object && object.has(name)) {
                ret = object.getBoolean(name);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public static float getJsonFloatValue(JSONObject object, String name, float defValue) {
        float ret = defValue;
        try {
            if (null != object && object.has(name)) {
                // Reading through getString accepts both the number 1.5 and the string "1.5". Text
                // that is not a number keeps defValue.
                ret = Float.valueOf(object.getString(name));
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public static int getJsonIntegerValue(JSONObject object, String name) {
        return getJsonIntegerValue(object, name, 0);
    }

    public static int getJsonIntegerValue(JSONObject object, String name, int defValue) {
        int ret = defValue;
        try {
            if (null != object && object.has(name)) {
                // getInt also coerces: 3.9 becomes 3 and "7" becomes 7. Anything it cannot convert
                // keeps defValue.
                ret = object.getInt(name);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public static Long getJsonLongValue(JSONObject object, String name) {
        return getJsonLongValue(object, name, Long.valueOf(0));
    }

    /**
     * 获得json数据中的long数字
     *
     * @param object
     * @param name
     * @return
     */
    public static Long getJsonLongValue(JSONObject object, String name, Long defValue) {
        Long ret = defValue;
        try {
            if (null != object && object.has(name)) {
                ret = object.getLong(name);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public static JSONObject getJsonObject(JSONArray jsonArray, int index) {
        JSONObject rst = null;
        try {
            // Returns null, not an empty object, when the index is out of range or the element is
            // not an object. The name-based overload below returns an empty object instead.
            if (null != jsonArray && index >= 0 && index < jsonArray.length()) {
                rst = jsonArray.getJSONObject(index);
            }
        } catch (JSONException e) {
        }
        return rst;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String NodeName) {
        JSONObject rst = new JSONObject();
        try {
            // A null object, a missing key or a value of the wrong type gives a new empty object,
            // never null.
            if (null != jsonObject && jsonObject.has(NodeName)) {
                rst = jsonObject.getJSONObject(NodeName);
            }
        } catch (Exception e) {
            rst = new JSONObject();
        }
        return rst;
    }

    public static int[] getJsonObjectIntegerArray(JSONArray jsonArray, String NodeName) {
        int[] rst = {};
        try {
            // Each element is read as a string and parsed again, so both nested objects and JSON
            // text work. One failing element discards the whole result and returns an empty array,
            // and elements without NodeName give 0.
            rst = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                rst[i] = getJsonIntegerValue(jsonObject, NodeName);
            }
        } catch (Exception e) {
            rst = new int[]{};
        }
        return rst;
    }

    public static String[] getJsonObjectStringArray(JSONArray jsonArray, String NodeName) {
        String[] rst = {};
        try {
            // Same approach as the integer version. Elements without NodeName give an empty
            // string, and any failure returns an empty array.
            rst = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                rst[i] = getJsonStringValue(jsonObject, NodeName);
            }
        } catch (Exception e) {
            rst = new String[]{};
        }
        return rst;
    }

    public static String getJsonStringValue(JSONObject object, String name) {
        return getJsonStringValue(object, name, "");
    }


    public static String getJsonStringValue(JSONObject object, String name, String defValue) {
        String ret = defValue;
        try {
            if (null != object && object.has(name)) {
                // The value is trimmed. A JSON null and the literal text null both become an empty
                // string, while a missing key gives defValue.
                ret = object.getString(name).trim();
                if (ret.equals("null")) {
                    ret = "";
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获得导航栏的高度
     *
     * @return
     */
    public static int getNavigationBarHeight() {
        Resources resources = mContext.getResources();
        // The system dimension is looked up by name. getIdentifier returns 0 when it does not
        // exist, and getDimensionPixelSize then throws Resources.NotFoundException to the caller.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }


    public static Map<String, String> getRequestParamsMap(String urlStr) {
        Map<String, String> ret = new HashMap<String, String>();

        try {
            URL url = new URL(urlStr);
            // A URL without a query makes getQuery return null, and the NPE is caught, leaving an
            // empty map. Values are not URL-decoded, a later repeat of a name overwrites the
            // earlier one, and a=1=2 maps a to 1. A pair without = throws and stops the loop, so
            // only the pairs read before it are kept.
            String[] arg = url.getQuery().split("&");
            for (String str : arg) {
                ret.put(str.split("=")[0], str.split("=")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static int getScreenDensity() {
        return getWindowMetrics().densityDpi;
    }

    /**
     * 获取屏幕高度（像素数）
     *
     * @return
     */
    public static int getScreenHeight() {
        return getWindowMetrics().heightPixels;

    }

    /**
     * 获取屏幕宽度（像素数）
     *
     * @return
     */
    public static int getScreenWidth() {
        return getWindowMetrics().widthPixels;

    }

    public static String getUniqueUuid(Context context) {
        if (context == null) {
            return null;
        } else {
            // 尝试获取IMEI
            String uniqueUuid = "";
            try {
                uniqueUuid = getImei(context);
            } catch (SecurityException e) {
                CommonLog.e(e.getMessage());
            } finally {
                // getImei returns null without the permission; this finally block and the check
                // below treat that the same as a failed read.
                if (!TextUtils.isEmpty(uniqueUuid)) {
                    uniqueUuid = uniqueUuid.trim();
                }
            }
            // An id is kept only when it is exactly 15 characters long. Otherwise the factory's
            // UUID is used with its hyphens stripped. In both branches the chosen id is stored
            // with setImei, so the preference holds the same value that is returned.
            if (TextUtils.isEmpty(uniqueUuid) || uniqueUuid.length() != 15) {
                // IMEI获取失败
                DeviceUUIDFactory factory = new DeviceUUIDFactory(context);
                uniqueUuid = factory.getDeviceUUID().toString();
                uniqueUuid = uniqueUuid.replace("-", "");
                CommonSharedPreferenceManager commonSharedPreferenceManager = CommonSharedPreferenceManager
                        .getInstance();
                commonSharedPreferenceManager.setImei(uniqueUuid);
            } else {
                // IMEI获取成功
                CommonSharedPreferenceManager commonSharedPreferenceManager = CommonSharedPreferenceManager
                        .getInstance();
                commonSharedPreferenceManager.setImei(uniqueUuid);
            }

            return uniqueUuid;
        }
    }

    public static DisplayMetrics getWindowMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        // If init has not run, the NPE is caught and a fresh DisplayMetrics is returned, so width,
        // height and density all read as 0.
        try {
            Resources mResources = mContext.getResources();
            metrics = mResources.getDisplayMetrics();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return metrics;
    }

    public static void hideIME(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static void init(Context context) {
        // Must run before any method that reads mContext, including dp2px, getWindowMetrics,
        // isNetwork, isAppInstalled and getChannelStr.
        mContext = context;
    }

    public static boolean isAfterHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 功能:检测app是否安装
     *
     * @param packagename
     * @return
     */
    public static boolean isAppInstalled(String packagename) {
        // Scans the installed packages one by one for an exact name match. A null name never
        // matches, because TextUtils.equals compares it with real package names.
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packeage = packages.get(i).packageName;
                if (TextUtils.equals(packagename, packeage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断电话号码
     *
     * @param str
     * @return
     */
    public static boolean isMobileNumber(String str) {
        // Both alternatives are anchored, so the whole text must be a landline number or 13
        // followed by 9 digits.
        String regex = "(^(\\d{3,4}-)?\\d{7,8})$|(^13[0-9]{9}$)";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 判断手机号码
     *
     * @param str
     * @return
     */
    public static boolean isMobilePhoneNumber(String str) {
        // Accepts 11 digits starting with 1. Because the pattern is anchored at both ends, find
        // behaves like a full match.
        String regexPhoneNumberStr = "^1[0-9][0-9]\\d{8}$";
        Pattern p = Pattern.compile(regexPhoneNumberStr);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 功能:检测网络状态.
     *
     * @return 返回网络状态
     */
    public static boolean isNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists and reports itself as available; it does not
        // test whether a server can be reached.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * 检验url合法性
     *
     * @param url
     * @return
     */
    public static boolean isValidateUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(host);
    }

    /**
     * 判断车辆识别码是否只含字母和数字
     *
     * @param str
     * @return
     */
    public static boolean isVinNumber(String str) {
        // Accepts one or more ASCII letters and digits; the length is not checked.
        String regexVinNumberStr = "^[A-Za-z0-9]+$";
        Pattern p = Pattern.compile(regexVinNumberStr);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static Long paraseLong(String str, Long defLong) {
        Long ret = defLong;
        try {
            // Null or non-numeric text keeps defLong, and the exception message is logged under
            // the tag error.
            ret = Long.parseLong(str);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }

        return ret;
    }

    // Remove duplicate elements
    public static void removeDuplicate(ArrayList list) {
        // The HashSet drops duplicates but also loses the list's order; removeDuplicateWithOrder
        // keeps the order.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
    }

    /**
     * 从ArrayList中移除重复项
     *
     * @param arrayList
     */
    public static void removeDuplicateWithOrder(ArrayList arrayList) {
        List newList = new ArrayList();
        Set set = new HashSet();
        for (Object element : arrayList) {
            // set.add returns false for a repeat, so only the first occurrence of each element is
            // kept, in its original position.
            if (set.add(element)) {
                newList.add(element);
            }
        }
        arrayList.clear();
        arrayList.addAll(newList);
    }

    public static void scanPhoto(Context context, String imgFileName) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Builds the file's URI and asks the media scanner to index the file, so it shows up among
        // the device's media.
        Uri contentUri = FileUtils.getFileUri(new File(imgFileName), context);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    // 动态设置ListView的高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 这里绑定我们自定义的ListView的数据源adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // measure(0, 0) measures each item with no size limit. Example: three items of 50px each
        // with a 2px divider give 150 + 2 * 2 = 154. The list must already have layout params,
        // because they are read and changed here.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height =
                totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() -
                        1, 0));
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 功能: 显示progressDialog
     *
     * @param activity
     * @param message  需要显示的加载文字
     * @param cancel   是否可以退出dialog false:不能退出，True：可以退出
     */
    public static ProgressDialog showProgress(Activity activity, String message, boolean cancel) {
        // Walks up at most two parent levels, so the dialog attaches to the outermost hosting
        // activity.
        if (null != activity.getParent()) {
            activity = activity.getParent();
            if (null != activity.getParent()) {
                activity = activity.getParent();
            }
        }

        ProgressDialog pd = ProgressDialog.show(activity, "", message);

        Window gravity = pd.getWindow();
        gravity.setGravity(Gravity.CENTER);
        // With cancel set to true, the back key closes the dialog. The dialog is already showing
        // when it is returned, so the caller is responsible for dismissing it.
        pd.setCancelable(cancel);
        return pd;
    }

    public static ProgressDialog showProgress(Activity activity) {
        // Uses the default loading message and lets the user cancel the dialog.
        return showProgress(activity, "努力加载中，请稍候...", true);
    }

    /**
     * 功能:全角转半角
     *
     * @param str
     * @return
     */
    public static String toDBC(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The full-width space 12288 becomes 32, and each char from 65281 to 65374 is moved
            // down by 65248, so 65281 becomes 33. All other chars stay as they are.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    public static JSONArray removeDuplicate(JSONArray jsonArray) {
        //用于进行去重处理的HashSet
        HashSet set = new HashSet();

        //新建用于存放去掉重复后结果的List
        JSONArray result = new JSONArray();

        // Keeps the first copy of each element in its original order, comparing elements with
        // equals and hashCode.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                Object object = jsonArray.get(i);

                //如果object在set中不存在，则表明当前遍历的值不是重复值
                if (set.contains(object) == false) {
                    set.add(object);
                    result.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    public static void showShortMessage(Context context, String message) {
        MsgUtil.showShortMessage(context, message);
    }
}
