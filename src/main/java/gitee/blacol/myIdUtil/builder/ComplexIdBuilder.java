/*
 * Builds a ComplexId from an IdBuilderConfig. setConfig checks that the required keys exist and
 * copies them into fields. build then copies those fields onto a fresh ComplexId, so setConfig
 * must succeed before build is called.
 */
package gitee.blacol.myIdUtil.builder;

import gitee.blacol.myIdUtil.entity.ComplexId;
import gitee.blacol.myIdUtil.entity.IdBuilderConfig;
import gitee.blacol.myIdUtil.exception.MissingNecessaryParameters;

/**
 * ID生成器
 *
 */
public class ComplexIdBuilder extends IdBuilder<ComplexId> {

    // 配置中的属性
    private String prefix;
    private String suffix;
    private String format;

    // 元素个数不可改变
    private String[] pms = {
            "prefix",
            "suffix",
            "format",
            "file_path"
    };

    /**
     * {@inheritDoc}
     */

    @Override
    public IdBuilder<ComplexId> setConfig(IdBuilderConfig config) throws MissingNecessaryParameters {
        // All four keys in pms must be present, or MissingNecessaryParameters lists them;
        // file_path is among them, so filePath is always read here.
        if(config.containsKey(pms[0]) && config.containsKey(pms[1]) && config.containsKey(pms[2]) && config.containsKey(pms[3])){
            // Only the key's presence counts here: any value, even false, turns these flags on.
            if(config.containsKey("start_with_0")) startWith0 = true;
            if(config.containsKey("use_separator")) useSeparator = true;
            if(config.containsKey("file_path")) filePath = (String) config.get("file_path");
            this.prefix = (String) config.get(pms[0]);
            this.suffix = (String) config.get(pms[1]);
            this.format = (String) config.get(pms[2]);
            // build() 读取分隔符时需要用到配置
            this.config = config;
            return this;
        }
        throw new MissingNecessaryParameters(pms);
    }

    @Override
    public ComplexId build() {
        ComplexId cId = new ComplexId();
        cId.setPrefix(prefix);
        cId.setSuffix(suffix);
        cId.setIndexFormat(format);
        // The index is set to 0 only when requested; otherwise build leaves it untouched.
        if(startWith0) cId.setIndex(0);
        if(useSeparator) {
            String separator = (String) config.get("separator");
            cId.setSeparator(separator);
        }
        cId.setFilePath(filePath);
        return cId;
    }
}
