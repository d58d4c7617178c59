/*
 * Demo entry point that prints one UUID, two composite IDs and two IDs built from an object's
 * fields. Each ID kind saves its counter to its own JSON file in a fresh temporary directory.
 */
package gitee.blacol.myIdUtil;

import gitee.blacol.myIdUtil.builder.ComplexIdBuilder;
import gitee.blacol.myIdUtil.builder.ObjectIdBuilder;
import gitee.blacol.myIdUtil.entity.ComplexId;
import gitee.blacol.myIdUtil.entity.IdBuilderConfig;
import gitee.blacol.myIdUtil.entity.ObjectId;
import gitee.blacol.myIdUtil.enums.PropType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 示例：生成UUID、复合ID和对象ID
 */
public class Example {

    /**
     * The field names here are the keys of prop_map below, and each one must exist on this class.
     */
    static class User {
        String name = "blacol";
        Integer age = 18;
        Date birthday = new Date();
    }

    public static void main(String[] args) throws Exception {
        // A new directory on every run means the saved counters start over instead of resuming
        // from an earlier run.
        Path dir = Files.createTempDirectory("myIdUtil");
        System.out.println("UUID: " + MyIdUtil.generateUUID());

        IdBuilderConfig complexConfig = new IdBuilderConfig();
        complexConfig.put("prefix", "ORD");
        complexConfig.put("suffix", "X");
        // With "%04d" and separator "-", the first call prints "ORD-0001-X" and the second prints
        // "ORD-0002-X".
        complexConfig.put("format", "%04d");
        complexConfig.put("file_path", dir.resolve("complex.json").toString());
        complexConfig.put("use_separator", true);
        complexConfig.put("separator", "-");
        ComplexId complexId = new ComplexIdBuilder().setConfig(complexConfig).build();
        System.out.println("ComplexId: " + complexId.generic());
        System.out.println("ComplexId: " + complexId.generic());

        // Insertion order is kept, and the tests show field values appearing in the ID in this
        // order.
        LinkedHashMap<String, PropType> propMap = new LinkedHashMap<>();
        propMap.put("name", PropType.STRING);
        propMap.put("age", PropType.INTEGER);
        propMap.put("birthday", PropType.DATE);
        IdBuilderConfig objectConfig = new IdBuilderConfig();
        objectConfig.put("obj", new User());
        objectConfig.put("prop_map", propMap);
        objectConfig.put("file_path", dir.resolve("object.json").toString());
        // The index is padded to three digits, so the first object ID ends in "001" and the second
        // in "002".
        objectConfig.put("index_format", "%03d");
        ObjectId<User> objectId = new ObjectIdBuilder<User>().setConfig(objectConfig).build();
        System.out.println("ObjectId: " + objectId.generic());
        System.out.println("ObjectId: " + objectId.generic());
    }
}
