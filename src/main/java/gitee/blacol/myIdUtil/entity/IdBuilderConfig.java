package gitee.blacol.myIdUtil.entity;

import java.util.HashMap;

/**
 * Id工厂配置.
 *
 * 将使用它的配置作为任何 {@link gitee.blacol.myIdUtil.builder.IdBuilder}
 * 来生成ID
 */
public class IdBuilderConfig extends HashMap<String,Object> {
}
