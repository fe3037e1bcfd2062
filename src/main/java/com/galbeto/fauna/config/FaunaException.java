/*
 * Checked exception carrying an optional integer code; getCode returns -1 unless built through one
 * of the two constructors taking a code.
 */
package com.galbeto.fauna.config;

public class FaunaException extends Exception {

    private int code = -1;

    public FaunaException(Exception e) {
        super(e);
    }

    public FaunaException(String message) {
        super(message);
    }

    public FaunaException(String message, Exception e) {
        super(message, e);
    }

    public FaunaException(String message, Exception e, int code) {
        super(message, e);
        this.code = code;
    }

    public FaunaException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
