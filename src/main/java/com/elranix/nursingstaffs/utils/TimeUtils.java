/*
 * Declares an empty utility class with no fields or methods.
 */
package com.elranix.nursingstaffs.utils;

public class TimeUtils {
}
