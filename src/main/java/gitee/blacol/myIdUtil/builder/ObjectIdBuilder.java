/*
 * Builds an ObjectId that derives IDs from chosen fields of a given object. setConfig checks the
 * required keys and verifies that every key of the property map names a field declared on the
 * object's class. It then overrides the formatting defaults with any non-null optional entries,
 * and build copies the resulting state onto a new ObjectId. The property map is held as a
 * LinkedHashMap, whose insertion order later fixes the order of the ID's parts.
 */
package gitee.blacol.myIdUtil.builder;

import gitee.blacol.myIdUtil.entity.IdBuilderConfig;
import gitee.blacol.myIdUtil.entity.ObjectId;
import gitee.blacol.myIdUtil.enums.PropType;
import gitee.blacol.myIdUtil.exception.MissingNecessaryParameters;
import gitee.blacol.myIdUtil.exception.PropNotExists;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ObjectIdBuilder<OE> extends IdBuilder<ObjectId<OE>> {
    private OE obj;
    private LinkedHashMap<String, PropType> propMap;
    private String strPrefix = "";
    private String strSuffix = "";
    private String integerFormat = "%d";
    private String doubleFormat = "%.2f";
    private String dateFormat = "yyyyMMdd";
    private String separator = "";
    private String[] pms = {
            "obj",
            "prop_map",
            "file_path"
    };

    /**
     * 检查属性映射，并返回不存在于类中的属性名列表。
     *
     * @param propMap 属性映射
     * @param obj     要检查的对象
     * @return 不存在于类中的属性名列表
     */
    private List<String> checkPropMap(HashMap<String, PropType> propMap, OE obj) {
        // getDeclaredField only sees fields declared directly on the object's runtime class, so a
        // field inherited from a superclass is reported as missing.
        Class<?> aClass = obj.getClass();
        Set<String> keySet = propMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        List<String> notExistList = new ArrayList<>();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Field field = null;
            try {
                field = aClass.getDeclaredField(next);
                if (field == null) notExistList.add(next);
            } catch (NoSuchFieldException e) {
                notExistList.add(next);
            }
        }
        return notExistList;
    }

    @Override
    public IdBuilder<ObjectId<OE>> setConfig(IdBuilderConfig config) throws MissingNecessaryParameters, PropNotExists {
        // obj, prop_map and file_path must all be present; otherwise the exception reports all
        // three names.
        if (config.containsKey(pms[0]) && config.containsKey(pms[1]) && config.containsKey(pms[2])) {
            this.obj = (OE) config.get("obj");
            // The cast needs a LinkedHashMap; a plain HashMap stored under prop_map raises
            // ClassCastException.
            this.propMap = (LinkedHashMap<String, PropType>) config.get("prop_map");
            List<String> notExistList = checkPropMap(propMap, obj);
            // The property check runs before any optional setting is read, so a failed check
            // leaves the formatting fields at their previous values.
            if (notExistList.size() > 0) throw new PropNotExists(notExistList, obj.getClass());
            if (config.get("str_prefix") != null) this.strPrefix = (String) config.get("str_prefix");
            if (config.get("str_suffix") != null) this.strSuffix = (String) config.get("str_suffix");
            if (config.get("integer_format") != null) this.integerFormat = (String) config.get("integer_format");
            if (config.get("double_format") != null) this.doubleFormat = (String) config.get("double_format");
            if (config.get("date_format") != null) this.dateFormat = (String) config.get("date_format");
            // Unlike ComplexIdBuilder, these flags take the Boolean value itself, so false leaves
            // them off; a value that is not a Boolean throws ClassCastException.
            if (config.get("use_separator") != null) this.useSeparator = (Boolean) config.get("use_separator");
            if (config.get("start_with_0") != null) this.startWith0 = (Boolean) config.get("start_with_0");
            if (config.get("index_format") != null) this.indexFormat = (String) config.get("index_format");
            this.filePath = (String) config.get("file_path");
            // separator is read only when use_separator is true; if the key is then missing,
            // separator becomes null.
            if (useSeparator) this.separator = (String) config.get("separator");
            return this;
        }
        throw new MissingNecessaryParameters(pms);
    }
    @Override
    public ObjectId<OE> build() {
        ObjectId<OE> id = new ObjectId<>();

        id.setObj(obj);
        id.setPropMap(propMap);
        id.setStrPrefix(strPrefix);
        id.setStrSuffix(strSuffix);
        id.setIntegerFormat(integerFormat);
        id.setDoubleFormat(doubleFormat);
        id.setDateFormat(dateFormat);
        // As in ComplexIdBuilder, index is reset to 0 only on request, and the separator is copied
        // only while it is in use.
        if (startWith0) id.setIndex(0);
        if (useSeparator)  id.setSeparator(separator);
        id.setUseSeparator(useSeparator);
        id.setIndexFormat(indexFormat);
        id.setFilePath(filePath);

        return id;
    }

}
