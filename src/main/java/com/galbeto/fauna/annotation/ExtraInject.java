package com.galbeto.fauna.annotation;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills each @Extra field of an activity (its class and superclasses) from the start intent's
 * extra named like the field. A missing extra, or one of an unrelated type, leaves the field as
 * it is (a missing yes/no extra reads as false, as getBooleanExtra(name, false) gives it); a
 * number or text is converted to the field's number, text or boolean type.
 */
public class ExtraInject {

    public static void inject(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        Bundle extras = activity.getIntent().getExtras();
        inject(activity, extras != null ? extras : Bundle.EMPTY);
    }

    public static void inject(Object target, Bundle extras) {
        if (target == null || extras == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Extra.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value;
                if (extras.containsKey(field.getName())) {
                    value = convert(extras.get(field.getName()), field.getType());
                } else if (field.getType() == Boolean.class || field.getType() == boolean.class) {
                    value = Boolean.FALSE;
                } else {
                    continue;
                }
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // an extra of another type leaves the field as it is
                }
            }
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value).trim());
        }
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else if (value instanceof String && !((String) value).trim().isEmpty()) {
            String text = ((String) value).trim();
            try {
                number = Double.valueOf(text);
            } catch (NumberFormatException e) {
                return null;
            }
            if ((type == long.class || type == Long.class) && text.matches("[+-]?\\d+")) {
                try {
                    number = Long.valueOf(text);
                } catch (NumberFormatException e) {
                    // beyond the long range the double above is kept
                }
            }
        } else {
            return value;
        }
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        return value;
    }
}
