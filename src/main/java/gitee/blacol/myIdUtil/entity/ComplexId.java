/*
 * Builds IDs as prefix, separator, formatted counter, separator and suffix, and keeps the counter
 * across runs through a JSON file. Each generic call returns the next ID, advances index, and
 * rewrites filePath with this object's state. continueIndex reads that file back into the current
 * instance, so a fresh object resumes where the saved one stopped.
 */
package gitee.blacol.myIdUtil.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import lombok.Data;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 由前缀、索引和后缀组成的ID
 */
@Data
public class ComplexId extends IdThing {

    private String prefix; // 前缀
    private String suffix; // 后缀

    /**
     * {@inheritDoc}
     */
    @Override
    public String generic() throws IOException {
        // 前缀、分隔符、索引、分隔符、后缀，为null的部分不拼接
        StringBuilder stringBuilder = new StringBuilder();
        if (prefix != null) stringBuilder.append(prefix);
        if (separator != null) stringBuilder.append(separator);
        // indexFormat is applied to the counter, so "%04d" with index 1 gives "0001".
        stringBuilder.append(String.format(indexFormat, index));
        // Prefix and suffix are checked apart from the separator, so a null prefix with separator
        // "-" and suffix "X" still gives "-0001-X".
        if (separator != null) stringBuilder.append(separator);
        if (suffix != null) stringBuilder.append(suffix);
        // The counter moves before saving, so the file holds the next index to hand out, not the
        // last one used.
        index++;
        String jsonString = JSON.toJSONString(this, new SerializeConfig(true), SerializerFeature.MapSortField);
        // 文件不存在时会被创建，存在时被覆盖
        Files.write(Paths.get(filePath), jsonString.getBytes(StandardCharsets.UTF_8));
        return stringBuilder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean continueIndex() throws IOException {
        if (filePath.equals("")) {
            System.out.println("没有设置文件路径，因此无法恢复");
            return false;
        }
        File f = new File(filePath);
        // A missing file is reported on the console and returns false rather than throwing.
        if (!f.exists()) {
            System.out.println("文件：" + filePath + "不存在！");
            return false;
        }
        String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        ComplexId complexId = JSON.toJavaObject(JSON.parseObject(json, Feature.OrderedField), ComplexId.class);
        this.index = complexId.getIndex();
        // filePath is taken from the file as well, so after a restore it is whatever path was
        // saved.
        this.filePath = complexId.getFilePath();
        this.indexFormat = complexId.getIndexFormat();
        this.separator = complexId.getSeparator();
        this.prefix = complexId.getPrefix();
        this.suffix = complexId.getSuffix();
        // Once the saved index is restored, the next generic continues the old sequence, so a
        // saved index of 3 gives "ORD-0003-X".
        return true;
    }
}
