/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package com.galbeto.fauna.deprecated;

@Deprecated
public class SignUtil {
}
