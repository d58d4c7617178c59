/*
 * Holds an object, an ordered map of its fields with their types, and formatting options, and
 * builds string IDs from the field values followed by a running index. generic builds one ID,
 * increments the index and writes the whole state as JSON to filePath. continueIndex reads that
 * JSON back, so a new instance resumes counting where the last one stopped. obj is not restored
 * from the file, so it must be set separately before generic is called.
 */
package gitee.blacol.myIdUtil.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import gitee.blacol.myIdUtil.entity.util.ValueUtil;
import gitee.blacol.myIdUtil.enums.PropType;

import lombok.Data;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

@Data
public class ObjectId<E> extends IdThing{

    private E obj;
    private LinkedHashMap<String, PropType> propMap;

    private String strPrefix = ""; // 字符串前缀
    private String strSuffix = ""; // 字符串后缀

    private String integerFormat = ""; // 整数格式化格式
    private String doubleFormat = ""; // 小数格式化格式
    private String dateFormat = ""; // 日期格式化格式

    private boolean useSeparator = false; // 是否使用分隔符

    /**
     * Null and empty affixes are treated the same: nothing is appended.
     */
    private boolean isPrefixNull(){
        return strPrefix == null || strPrefix.equals("");
    }
    private boolean isSuffixNull(){
        return strSuffix == null || strSuffix.equals("");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generic() throws IOException {
        // createNewFile throws IOException when the parent directory does not exist, before any ID
        // text is built.
        File file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        StringBuilder stringBuilder = new StringBuilder();
        Set<String> keySet = propMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        // Parts follow propMap's insertion order. Example: propMap {id: INTEGER, name: STRING},
        // obj with id 7 and name "ab", strPrefix "[", strSuffix "]", integerFormat "%d", separator
        // "-", indexFormat "%03d" and index 5 give "7-[ab]-005", leaving index at 6.
        while (iterator.hasNext()) {
            String key = iterator.next();
            PropType propType = propMap.get(key);
            // 使用分隔符时，各部分之间用分隔符隔开
            if (useSeparator && stringBuilder.length() > 0) stringBuilder.append(separator);
            try {
                // Each case ends with continue except DATE, which is last and simply falls out of
                // the switch to the next key.
                switch (propType){
                    case INTEGER:
                        Integer integer = (Integer) ValueUtil.getValue(obj, key, propType);
                        // A null field value formatted with "%d" appends the text "null".
                        stringBuilder.append(String.format(integerFormat,integer));
                        continue;
                    case DOUBLE:
                        Double doubleValue = (Double) ValueUtil.getValue(obj, key, propType);
                        stringBuilder.append(String.format(doubleFormat,doubleValue));
                        continue;
                    case STRING:
                        if(!isPrefixNull()) stringBuilder.append(strPrefix);
                        String stringValue = (String) ValueUtil.getValue(obj, key, propType);
                        stringBuilder.append(stringValue);
                        if(!isSuffixNull()) stringBuilder.append(strSuffix);
                        continue;
                    case DATE:
                        Date dateValue = (Date) ValueUtil.getValue(obj, key, propType);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                        // A null date appends the text "null", because StringBuilder.append does
                        // so for a null String.
                        String formated = dateValue == null ? null : simpleDateFormat.format(dateValue);
                        stringBuilder.append(formated);
                }

            } catch (NoSuchFieldException | IllegalAccessException e) {
                // Reflection failures from ValueUtil are rethrown unchecked, so generic declares
                // only IOException.
                throw new RuntimeException(e);
            }
        }
        // The index always comes last, preceded by a separator only if some text came before it.
        if (useSeparator && stringBuilder.length() > 0) stringBuilder.append(separator);
        stringBuilder.append(String.format(indexFormat,index));
        // The index is incremented before the state is saved, so the file holds the next index to
        // use.
        index++;
        SerializeConfig config = new SerializeConfig(true);
        String jsonString = JSON.toJSONString(this, config, SerializerFeature.MapSortField);
        // The whole object, including obj, is written on every call and replaces the file's
        // previous contents.
        Files.write(file.toPath(), jsonString.getBytes(StandardCharsets.UTF_8));


        return stringBuilder.toString();
    }
    @Override
    public Boolean continueIndex() throws IOException {
        // Returns false without changing any field when filePath is empty or the file is missing;
        // only a true result means the saved state was loaded.
        if (!filePath.equals("")) {
            File f = new File(filePath);
            if (f.exists()) {
                byte b[] = Files.readAllBytes(f.toPath());
                String json = new String(b, StandardCharsets.UTF_8);
                // Each saved setting below replaces the current one, including propMap and the
                // index, so values set by the builder are discarded; obj keeps its current value.
                ObjectId<E> objectId = JSON.toJavaObject(JSON.parseObject(json, Feature.OrderedField), ObjectId.class);
                this.index = objectId.getIndex();
                this.filePath = objectId.getFilePath();
                this.indexFormat = objectId.getIndexFormat();
                this.separator = objectId.getSeparator();
                this.useSeparator = objectId.isUseSeparator();
                this.strPrefix = objectId.getStrPrefix();
                this.strSuffix = objectId.getStrSuffix();
                this.doubleFormat = objectId.getDoubleFormat();
                this.integerFormat = objectId.getIntegerFormat();
                this.dateFormat = objectId.getDateFormat();
                this.propMap = objectId.getPropMap();
                return true;
            } else {
                System.out.println("文件：" + filePath + "不存在！");
                return false;
            }
        } else {
            System.out.println("没有设置文件路径，因此无法恢复");
            return false;
        }
    }
}
