package gitee.blacol.myIdUtil;

import java.util.UUID;

public class MyIdUtil {
    private static int counter = 0;

    /**
     * 生成一个随机的ID（默认长度为15）
     *
     * @return 一个随机的ID
     */
    public static String generateUUID() {
        // Removing the hyphens leaves 32 hex characters, and the first 15 are kept.
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0,15);
    }
    /**
     * 生成一个UUID字符串，可以指定长度。
     *
     * @param len 需要生成的UUID字符串的长度
     * @return 生成的UUID字符串
     */
    public static String generateUUID(int len) {
        // len must be 0 to 32, otherwise substring throws.
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0, len);
    }

    /**
     * 生成指定长度的UUID字符串
     *
     * @param start         开始位置
     * @param len           长度
     * @param excludeFirst  是否排除第一个字符
     * @return 指定长度的UUID字符串
     */
    public static String generateUUID(int start, int len, boolean excludeFirst) {
        // Returns an empty string when the range reaches position 32 or beyond.
        if (start >= 32 || start + len >= 32) return "";
        if (excludeFirst) return UUID.randomUUID().toString().replaceAll("-", "").substring(start, start + len);
        // Without excludeFirst the result is len + 1 characters long, e.g. start 2 and len 4 give
        // 5 characters.
        return UUID.randomUUID().toString().replaceAll("-", "").substring(start, start + len + 1);
    }

    /**
     * 生成一个带连字符的UUID字符串
     *
     * @return 一个带连字符的UUID字符串
     */
    public static String generateUUIDWithHyphen() {
        // Keeps 15 of the 36 characters, so the hyphens at positions 8 and 13 are included.
        return UUID.randomUUID().toString().substring(0,15);
    }

    /**
     * 生成一个指定长度的带有连字符的UUID字符串
     *
     * @param len 指定的字符串长度
     * @return 生成的带有连字符的UUID字符串
     */
    public static String generateUUIDWithHyphen(int len) {
        return UUID.randomUUID().toString().substring(0, len);
    }

    /**
     * 生成指定长度的带连字符的UUID字符串。
     *
     * @param start 开始截取字符串的位置
     * @param len   需要截取的字符串长度
     * @param excludeFirst 是否排除第一个字符
     * @return 从开始位置截取指定长度的带连字符的UUID字符串
     */
    public static String generateUUIDWithHyphen(int start, int len, boolean excludeFirst) {
        if (start >= 36 || start + len >= 36) return "";
        if (excludeFirst) return UUID.randomUUID().toString().substring(start, start + len);
        return UUID.randomUUID().toString().substring(start, start + len + 1);
    }

}
