package gitee.blacol.myIdUtil.builder;

import gitee.blacol.myIdUtil.entity.IdBuilderConfig;
import gitee.blacol.myIdUtil.exception.MissingNecessaryParameters;
import gitee.blacol.myIdUtil.exception.PropNotExists;

/**
 * ID生成器的基类
 *
 * @param <T> 生成的ID类型
 */
public abstract class IdBuilder<T> {
    /**
     * Package-private so builders in this package can fill these in setConfig and copy them into
     * the ID in build.
     */
    IdBuilderConfig config;
    boolean startWith0; // 为true时索引从0开始
    boolean useSeparator; // 指定是否使用分隔符
    String indexFormat = "%d"; // 索引部分的格式
    String filePath = "";

    /**
     * 设置配置.
     *
     * @param config 配置
     * @return 当前生成器
     * 如果配置不正确，则抛出异常
     */
    abstract public IdBuilder<T> setConfig(IdBuilderConfig config) throws MissingNecessaryParameters, PropNotExists;

    abstract public T build();
}
