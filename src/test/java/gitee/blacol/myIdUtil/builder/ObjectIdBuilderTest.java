/*
 * Tests IDs built from an object's fields: STRING values wrapped in str_prefix and str_suffix,
 * INTEGER as digits, DOUBLE with two decimals, DATE as year-month-day digits, then the padded
 * index. It also covers separators, null fields, resuming from the saved file, and the errors for
 * a missing key or field.
 */
package gitee.blacol.myIdUtil.builder;

import gitee.blacol.myIdUtil.entity.IdBuilderConfig;
import gitee.blacol.myIdUtil.entity.ObjectId;
import gitee.blacol.myIdUtil.enums.PropType;
import gitee.blacol.myIdUtil.exception.MissingNecessaryParameters;
import gitee.blacol.myIdUtil.exception.PropNotExists;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.Date;
import java.util.LinkedHashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ObjectIdBuilderTest {

    static class Order {
        Integer num = 42;
        Double price = 3.14159;
        String name = "abc";
        /**
         * The month argument is zero-based, so 0 is January.
         */
        Date day = new GregorianCalendar(2024, 0, 2).getTime();
    }

    @TempDir
    Path dir;

    /**
     * The first field name comes from the caller, so a test can pass a name Order lacks and
     * trigger PropNotExists.
     */
    private IdBuilderConfig config(String... props) {
        LinkedHashMap<String, PropType> propMap = new LinkedHashMap<>();
        propMap.put(props[0], PropType.STRING);
        propMap.put("num", PropType.INTEGER);
        propMap.put("price", PropType.DOUBLE);
        propMap.put("day", PropType.DATE);
        IdBuilderConfig config = new IdBuilderConfig();
        config.put("obj", new Order());
        config.put("prop_map", propMap);
        config.put("file_path", dir.resolve("object.json").toString());
        config.put("str_prefix", "<");
        config.put("str_suffix", ">");
        config.put("index_format", "%03d");
        return config;
    }

    private ObjectId<Order> build() throws Exception {
        return new ObjectIdBuilder<Order>().setConfig(config("name")).build();
    }

    @Test
    void idsFromTheFields() throws Exception {
        ObjectId<Order> id = build();
        // "<abc>" is name wrapped in the string markers, then 42, then 3.14159 cut to "3.14", then
        // eight date digits, then "001". No separator is added because use_separator is unset.
        assertEquals("<abc>423.1420240102001", id.generic());
        assertEquals("<abc>423.1420240102002", id.generic());
    }

    @Test
    void separatorAndStartWith0() throws Exception {
        IdBuilderConfig config = config("name");
        config.put("use_separator", true);
        config.put("separator", "-");
        config.put("start_with_0", true);
        ObjectId<Order> id = new ObjectIdBuilder<Order>().setConfig(config).build();
        // The separator goes between every part, and start_with_0 makes the first index "000".
        assertEquals("<abc>-42-3.14-20240102-000", id.generic());
    }

    @Test
    void nullFieldsGiveNull() throws Exception {
        Order order = new Order();
        order.name = null;
        order.day = null;
        IdBuilderConfig config = config("name");
        config.put("obj", order);
        ObjectId<Order> id = new ObjectIdBuilder<Order>().setConfig(config).build();
        // A null String is still wrapped, giving "<null>", while a null Date becomes plain "null".
        assertEquals("<null>423.14null001", id.generic());
    }

    @Test
    void continueIndexGoesOnFromTheFile() throws Exception {
        // Each test gets a fresh temporary directory, so this instance writes index 2 to a new
        // file. The second instance starts at 1 until continueIndex loads that 2.
        build().generic();
        ObjectId<Order> id = build();
        assertTrue(id.continueIndex());
        assertEquals("<abc>423.1420240102002", id.generic());
    }

    @Test
    void missingKeyAndMissingFieldAreReported() {
        IdBuilderConfig config = config("name");
        config.remove("obj");
        MissingNecessaryParameters missing = assertThrows(MissingNecessaryParameters.class,
                () -> new ObjectIdBuilder<Order>().setConfig(config));
        assertEquals("缺失必要的参数，必要的参数是：[obj, prop_map, file_path]", missing.getMessage());
        PropNotExists notExists = assertThrows(PropNotExists.class,
                () -> new ObjectIdBuilder<Order>().setConfig(config("nope")));
        assertEquals("字段nope不存在于类" + Order.class.getName() + "中", notExists.getMessage());
    }

    @Test
    void continueIndexWithoutPathOrFile() throws Exception {
        assertFalse(new ObjectId<Order>().continueIndex());
        // No file_path gives false, and so does a valid path whose file has not been written yet.
        assertFalse(build().continueIndex());
    }
}
