/*
 * Checked exception naming the fields missing from a class, with its message built once in the
 * constructor.
 */
package gitee.blacol.myIdUtil.exception;

import java.util.List;

/**
 * 不存在于该类中的字段异常
 */
public class PropNotExists extends Exception {

    private String message;

    public PropNotExists(List<String> notExistList, Class clazz) {
        StringBuilder stringBuilder = new StringBuilder("字段");
        StringBuilder fields = new StringBuilder();
        for (String s : notExistList) {
            fields.append(s).append("、");
        }
        // Removes the one-character trailing 、, so [a, b] yields 字段a、b不存在于类X中; the list must be
        // non-empty, or substring(0, -1) throws.
        stringBuilder.append(fields.substring(0, fields.length() - 1)).append("不存在于类").append(clazz.getName()).append("中");
        message = stringBuilder.toString();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
