package gitee.blacol.myIdUtil.entity;

import lombok.Data;

import java.io.IOException;

/**
 * 所有ID的基类
 */
@Data
public abstract class IdThing {

    protected int index = 1; // 索引，从1开始（start_with_0时从0开始）
    protected String indexFormat = "%d"; // 索引部分的格式
    protected String separator; // 分隔符
    protected String filePath = ""; // 保存状态的文件路径

    /**
     * 生成下一个ID，并把当前状态保存到filePath中
     *
     * @return 生成的ID
     * @throws IOException 文件读写异常
     */
    public abstract String generic() throws IOException;

    /**
     * 从filePath中恢复状态，以便接着生成ID
     *
     * @return 是否恢复成功
     * @throws IOException 文件读写异常
     */
    public abstract Boolean continueIndex() throws IOException;
}
