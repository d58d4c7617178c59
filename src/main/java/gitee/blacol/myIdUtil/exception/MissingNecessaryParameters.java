/*
 * Checked exception whose message appends the required parameter names as Arrays.toString renders
 * them, e.g. [id, name].
 */
package gitee.blacol.myIdUtil.exception;

import java.util.Arrays;

/**
 * 缺失必要参数异常
 */
public class MissingNecessaryParameters extends Exception{
    public MissingNecessaryParameters(String[] parameters) {
        super("缺失必要的参数，必要的参数是：" + Arrays.toString(parameters));
    }
}
