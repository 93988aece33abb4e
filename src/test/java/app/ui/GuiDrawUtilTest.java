/*
 * Covers GuiDrawUtil's number codec, its download-and-read helpers and its visible-entity query.
 * The download test uses only local file URLs in a temporary folder, so it needs no network.
 */
package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GuiDrawUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encodeDecodeRoundTrip() {
        assertEquals("eqx", GuiDrawUtil.encodeNumber(205));
        assertEquals(205, GuiDrawUtil.decodeNumber("eqx"));
        // a..m add two digits; unknown chars are skipped
        assertEquals(1011, GuiDrawUtil.decodeNumber("a-s"));
    }

    @Test
    public void badNumbersThrow() {
        // Each call must throw NumberFormatException: encoding a negative number, decoding "zz",
        // and decoding a twelve-character string. fail() fires if any of them returns.
        for (Runnable r : Arrays.<Runnable>asList(() -> GuiDrawUtil.encodeNumber(-1),
                () -> GuiDrawUtil.decodeNumber("zz"), () -> GuiDrawUtil.decodeNumber("wwwwwwwwwwww"))) {
            try {
                r.run();
                fail();
            } catch (NumberFormatException expected) {
            }
        }
    }

    @Test
    public void readsAndDownloadsLocalFile() throws Exception {
        File src = tmp.newFile("src.txt");
        Files.write(src.toPath(), "a\nb".getBytes());
        String copy = new File(tmp.getRoot(), "copy.txt").getPath();
        // Downloading copies the source to copy.txt and returns its lines. Reading the copy back
        // ends each line with a newline, so "a\nb" comes back as "a\nb\n".
        assertEquals(Arrays.asList("a", "b"), GuiDrawUtil.downloadAndReadLines(copy, src.toURI().toURL().toString()));
        assertEquals("a\nb\n", GuiDrawUtil.readFileToString(copy));
        // a failed download drops the old copy and reads nothing
        assertTrue(GuiDrawUtil.downloadAndReadLines(copy, new File(tmp.getRoot(), "none").toURI().toURL().toString()).isEmpty());
        assertFalse(new File(copy).exists());
        // With the copy gone, readFileToString returns null rather than throwing.
        assertNull(GuiDrawUtil.readFileToString(copy));
    }

    @Test
    public void visibleEntitiesSkipHiddenAndFar() {
        World w = new World();
        Entity self = new Entity(w), near = new Entity(w), hidden = new Entity(w), far = new Entity(w);
        // near and far are one-unit boxes; far's box sits 15 units further along y than near's,
        // and self's bounds are left at their default.
        near.bounds = Box.of(5, 5, 0, 6, 6, 1);
        hidden.bounds = near.bounds;
        hidden.hidden = true;
        far.bounds = Box.of(5, 20, 0, 6, 21, 1);
        w.bodies.addAll(Arrays.asList(self, near, hidden, far));
        List<?> found = GuiDrawUtil.getVisibleEntities(self, 8);
        // A search radius of 8 keeps self and near, in list order. It drops the hidden copy of
        // near and the box that lies 20 away along y.
        assertEquals(Arrays.asList(self, near), found);
        self.hidden = true;
        near.hidden = true;
        // Hiding self as well empties the result, so the caller itself is subject to the same
        // hidden check.
        assertTrue(GuiDrawUtil.getVisibleEntities(self, 8).isEmpty());
    }
}
