/*
 * The field types by which ValueUtil.getValue picks how to convert a value.
 */
package gitee.blacol.myIdUtil.enums;

/**
 * 字段类型
 */
public enum PropType {
    INTEGER,
    DOUBLE,
    STRING,
    DATE;
}
