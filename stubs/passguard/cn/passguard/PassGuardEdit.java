// Stand-in for the PassGuard secure password field: a plain EditText that hands out its text RSA-encrypted with the
// public key it was given (null without a usable key); the vendor's native keyboard is not used.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PassGuardEdit extends EditText {
    private static String license;
    private String publicKey;
    private String cipherKey;
    private String inputRegex;
    private boolean clip;
    private boolean watchOutside;
    private boolean buttonPress;
    private boolean buttonPressAnim;
    private boolean needScrollView;
    private View scrollView;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLicense(String value) {
        license = value;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void setMaxLength(int length) {
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    /** Keeps only input that matches the pattern, character by character. */
    public void setInputRegex(final String regex) {
        inputRegex = regex;
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(inputRegex)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        };
        setFilters(filters);
    }

    public void setClip(boolean allow) {
        clip = allow;
        setLongClickable(allow);
        setTextIsSelectable(false);
    }

    public void useNumberPad(boolean numberPad) {
        setInputType(numberPad ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setButtonPress(boolean press) {
        buttonPress = press;
    }

    public void setButtonPressAnim(boolean anim) {
        buttonPressAnim = anim;
    }

    public void setWatchOutside(boolean watch) {
        watchOutside = watch;
    }

    public void needScrollView(boolean need) {
        needScrollView = need;
    }

    public void setScrollView(View view) {
        scrollView = view;
    }

    public void initPassGuardKeyBoard() {
        setFocusableInTouchMode(true);
    }

    public void StartPassGuardKeyBoard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    /** The typed text RSA-encrypted (PKCS#1) with the Base64 X.509 public key, as Base64; null without a usable key. */
    public String getRSAAESCiphertext() {
        if (publicKey == null || publicKey.isEmpty()) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = getText().toString().getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public int getLength() {
        return getText().length();
    }

    public void clear() {
        setText("");
    }

    public void destory() {
        clear();
        scrollView = null;
    }
}
