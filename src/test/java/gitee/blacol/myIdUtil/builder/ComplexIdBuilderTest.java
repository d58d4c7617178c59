/*
 * Tests composite IDs made by the builder: the sequence with its saved state, resuming from the
 * file, counting from zero without a separator, and the errors for a missing key or file.
 */
package gitee.blacol.myIdUtil.builder;

import gitee.blacol.myIdUtil.entity.ComplexId;
import gitee.blacol.myIdUtil.entity.IdBuilderConfig;
import gitee.blacol.myIdUtil.exception.MissingNecessaryParameters;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComplexIdBuilderTest {

    @TempDir
    Path dir;

    /**
     * Four keys are required (prefix, suffix, format, file_path); use_separator and separator only
     * take effect together.
     */
    private IdBuilderConfig config(Path file) {
        IdBuilderConfig config = new IdBuilderConfig();
        config.put("prefix", "ORD");
        config.put("suffix", "X");
        config.put("format", "%04d");
        config.put("file_path", file.toString());
        config.put("use_separator", true);
        config.put("separator", "-");
        return config;
    }

    @Test
    void idsInSequenceWithStateSaved() throws Exception {
        Path file = dir.resolve("complex.json");
        ComplexId id = new ComplexIdBuilder().setConfig(config(file)).build();
        assertEquals("ORD-0001-X", id.generic());
        assertEquals("ORD-0002-X", id.generic());
        // After two IDs the file holds index 3, the next value to hand out.
        assertTrue(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).contains("\"index\":3"));
    }

    @Test
    void continueIndexGoesOnFromTheFile() throws Exception {
        Path file = dir.resolve("complex.json");
        ComplexId first = new ComplexIdBuilder().setConfig(config(file)).build();
        first.generic();
        first.generic();
        // Only the path is set, and every other field comes from the file that the first instance
        // wrote.
        ComplexId id = new ComplexId();
        id.setFilePath(file.toString());
        assertTrue(id.continueIndex());
        assertEquals("ORD-0003-X", id.generic());
    }

    @Test
    void startWith0WithoutSeparator() throws Exception {
        IdBuilderConfig config = config(dir.resolve("zero.json"));
        // Without use_separator no separator is added even though "separator" is still set, and
        // start_with_0 makes the first index 0.
        config.remove("use_separator");
        config.put("start_with_0", true);
        assertEquals("ORD0000X", new ComplexIdBuilder().setConfig(config).build().generic());
    }

    @Test
    void missingKeyIsReported() {
        IdBuilderConfig config = config(dir.resolve("c.json"));
        config.remove("file_path");
        MissingNecessaryParameters e = assertThrows(MissingNecessaryParameters.class,
                () -> new ComplexIdBuilder().setConfig(config));
        // The message lists the full set of required keys, not just the one that is missing.
        assertEquals("缺失必要的参数，必要的参数是：[prefix, suffix, format, file_path]", e.getMessage());
    }

    @Test
    void continueIndexWithoutPathOrFile() throws Exception {
        // The default empty path and a path to a file that does not exist both return false.
        assertFalse(new ComplexId().continueIndex());
        ComplexId id = new ComplexId();
        id.setFilePath(dir.resolve("none.json").toString());
        assertFalse(id.continueIndex());
    }
}
