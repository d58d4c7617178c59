package gitee.blacol.myIdUtil.entity.util;

import gitee.blacol.myIdUtil.enums.PropType;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 该工具类专门用于获取 值
 */
public class ValueUtil {

    /**
     * 使用反射，根据 字段名 和 类型，获取指定类型
     *
     * @param obj  待查询的对象
     * @param key  字段名
     * @param type 字段类型
     * @return 值
     * @throws NoSuchFieldException   不存在的字段
     * @throws IllegalAccessException 访问异常
     */
    public static Object getValue(Object obj, String key, PropType type) throws NoSuchFieldException, IllegalAccessException {
        // Only fields declared on the runtime class itself are found; an inherited field throws
        // NoSuchFieldException.
        Field field = obj.getClass().getDeclaredField(key);
        field.setAccessible(true);
        Object o = field.get(obj);
        // 字段的值为null时返回null
        if (o == null) return null;
        switch (type) {
            case INTEGER:
                // Converts through the string form, so a String "42" and an Integer 42 both give
                // 42.
                return Integer.valueOf(o.toString());
            case DOUBLE:
                return Double.valueOf(o.toString());
            case STRING:
                return o.toString();
            case DATE:
                return (Date) o;
            default:
                return null;
        }

    }
}
