/*
 * Writes a config whose password is wrong, captures standard error and starts the plugin without
 * the fixture rule, so no config is deleted and no table dropped; the database's refusal must show
 * up as "Access denied" while startup still completes.
 */
package me.mivezo.topkill;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import me.mivezo.topkill.main.Main;

import org.junit.Test;

/** A class of its own: a JVM where Main.mysql never connected. */
public class WrongPasswordTest {

    @Test
    public void wrongPasswordPrintsErrorAndStillEnablesUnconnected() throws Exception {
        PluginFixture.CONFIG.getParentFile().mkdirs();
        Files.writeString(PluginFixture.CONFIG.toPath(), "TopKill:\n  MySQL:\n    Password: wrong\n");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        new PluginFixture().start();
        assertTrue(err.toString().contains("Access denied"));
        assertFalse(Main.mysql.isConnected());
    }
}
