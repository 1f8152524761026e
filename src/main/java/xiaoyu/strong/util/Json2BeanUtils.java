/*
 * Builds an instance through its public no-argument constructor, then fills each non-static field
 * declared on that class, not inherited ones, from the same-named JSON key. Absent or null keys,
 * and fields of other types than int, long, double, boolean, their boxes and String, keep their
 * defaults. Any failure is rethrown as IllegalArgumentException.
 */
package xiaoyu.strong.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * JSON转实体：新建实例，字段按同名的键填充
 */
public class Json2BeanUtils {

	public static Object jsonToBean(JSONObject json, Class clazz) {
		try {
			Object bean = clazz.newInstance();
			for (Field field : clazz.getDeclaredFields()) {
				String key = field.getName();
				if (Modifier.isStatic(field.getModifiers()) || !json.has(key) || json.isNull(key)) {
					continue;
				}
				field.setAccessible(true);
				Class<?> type = field.getType();
				if (type == int.class || type == Integer.class) {
					field.set(bean, json.optInt(key));
				} else if (type == long.class || type == Long.class) {
					field.set(bean, json.optLong(key));
				} else if (type == double.class || type == Double.class) {
					field.set(bean, json.optDouble(key));
				} else if (type == boolean.class || type == Boolean.class) {
					Object value = json.get(key);
					// Example: 1, "1" or true give true, while 0 or "0" give false.
					field.set(bean, value instanceof Number ? ((Number) value).intValue() != 0
							: json.optBoolean(key) || "1".equals(String.valueOf(value)));
				} else if (type == String.class) {
					field.set(bean, json.optString(key));
				}
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot build " + clazz.getName(), e);
		}
	}
}
