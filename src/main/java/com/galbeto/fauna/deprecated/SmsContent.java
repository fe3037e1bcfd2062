/*
 * Fills a verification-code field from an incoming SMS. On each change notification it queries the
 * SMS inbox for unread messages from one fixed sender, newest first. It strips every non-digit
 * from the newest body and writes what remains into the given EditText; onChange fires only after
 * this observer is registered on a content URI.
 */
package com.galbeto.fauna.deprecated;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class SmsContent extends ContentObserver {
    private Activity activity = null;
    private String verifyCode = "";
    private EditText codeEditText;
    public static final String smsInboxUri = "content://sms/inbox";

    public SmsContent(Activity activity, Handler handler, EditText editText) {
        super(handler);
        this.activity = activity;
        codeEditText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The two selection arguments bind in order to address and read, so only unread messages
        // from that sender match. managedQuery ties the cursor to the activity.
        Cursor cursor = activity.managedQuery(Uri.parse(smsInboxUri), new String[]{"_id", "address", "body", "read"},
                "address=? and read=?", new String[]{"10690000000000000", "0"}, "date desc");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // keep only the digits of the newest unread message as the verification code
                String smsbody = cursor.getString(cursor.getColumnIndex("body"));
                // Every digit in the body is kept, not just the code: "Code 4821, valid 5 min"
                // becomes "48215".
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(smsbody);
                verifyCode = m.replaceAll("").trim();
                codeEditText.setText(verifyCode);
            }
        }
        // The cursor is closed here only below ICE_CREAM_SANDWICH; on later versions it is left to
        // the activity that managed the query.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
