package com.evsanor.chattimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Runs the plugin through the stand-in console, in target/.
public class ChatTimerTest {

	private static final File CONFIG = new File(ChatTimer.dir + "config.yml");

	@Before
	public void clean(){
		CONFIG.delete();
		PlayerListener.players.clear();
		PlayerListener.channels.clear();
		ChatTimer.data = null;
	}

	private String start(String[] args, String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The lines are joined with newlines, and end of input ends the server loop just as "stop"
		// does, so each run finishes by disabling the plugin through the PluginManager.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		// UTF-8 is used here and again when decoding, so the section sign in colour codes compares
		// equal.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(args);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	private String run(String... lines) throws Exception {
		return start(new String[0], lines);
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void firstStartWritesDefaultsAndALaterStartReadsTheEditedConfig() throws Exception {
		run("stop");
		String written = config();
		assertTrue(written, written.contains("cooldownMessage: ") && written.contains("Global: 5") && written.contains("Yell: 2"));
		Files.write(CONFIG.toPath(), "cooldownMessage: wait [seconds] in [channel]\nTrade: 3\n".getBytes(StandardCharsets.UTF_8));
		// Without this, the channels loaded from the defaults in the first run would remain, and
		// Global would still be limited to 5 seconds, which would block "Global y".
		PlayerListener.channels.clear();
		String out = run("chat a Trade x", "chat a Trade y", "chat a Global x", "chat a Global y");
		// Trade: 3 fills [seconds] and [channel] in the edited message. Global is absent from the
		// edited file, so it is no longer limited.
		assertTrue(out, out.contains("a <- wait 3 in Trade\n") && out.contains("[Global] a: y"));
		assertFalse(out, out.contains("[Trade] a: y"));
		// This YAML cannot be parsed, and the later run must leave the file exactly as written
		// rather than replacing it.
		Files.write(CONFIG.toPath(), "Trade: [3\n".getBytes(StandardCharsets.UTF_8));
		run("stop");
		assertEquals("Trade: [3\n", config());
	}

	@Test
	public void withoutHerochatThePluginDeactivates() throws Exception {
		String out = start(new String[]{"--no-herochat"}, "timer");
		assertEquals("[ChatTimer] HeroChat was not found! Plugin will deactivate\nUnknown command or verb: timer\n", out);
		assertFalse(CONFIG.exists());
	}

	@Test
	public void secondMessageInALimitedChannelIsBlocked() throws Exception {
		String out = run("chat alice Global hello", "chat alice Global again", "chat bob Global hi", "chat alice Trade hi");
		assertEquals("[Global] alice: hello\nalice <- \u00a7eYou must wait 5 seconds to speak in Global!\n[Global] bob: hi\n[Trade] alice: hi\n", out);
	}

	@Test
	public void bypassIsNeverBlocked() throws Exception {
		String out = run("perm carol ChatTimer.bypass", "chat carol Global a", "chat carol Global b");
		assertEquals("[Global] carol: a\n[Global] carol: b\n", out);
	}

	@Test
	public void cooldownCountsDownOnceASecondAndEndsAtZero() throws Exception {
		// wait 4 runs 80 ticks, after which 1 second of the 5-second cooldown remains. One more
		// wait brings it to 0, so "c" passes.
		String out = run("chat alice Global a", "wait 4", "chat alice Global b", "wait 1", "chat alice Global c");
		assertEquals("[Global] alice: a\nalice <- \u00a7eYou must wait 1 seconds to speak in Global!\n[Global] alice: c\n", out);
	}

	@Test
	public void quitClearsTheCooldown() throws Exception {
		String out = run("chat dave Global a", "quit dave", "chat dave Global b");
		assertEquals("[Global] dave: a\n[Global] dave: b\n", out);
	}

	@Test
	public void timerSetsLiftsRefusesAndShowsUsage() throws Exception {
		String usage = "CONSOLE <- \u00a7c/timer set <channel> <time>\nCONSOLE <- \u00a7cSet <time> to 0 for no cooldown.\n";
		// bob lacks ChatTimer.set at first, so his first attempt is refused. After the grant,
		// setting Global to 0 lets both Global messages through. The bare "timer" and "timer set
		// Trade" each print the usage.
		String out = run("timer set Trade 10", "chat bob Trade a", "chat bob Trade b", "cmd bob timer set Global 0",
				"perm bob ChatTimer.set", "cmd bob timer set Global 0", "chat bob Global a", "chat bob Global b", "timer", "timer set Trade");
		assertEquals("[Trade] bob: a\nbob <- \u00a7eYou must wait 10 seconds to speak in Trade!\nbob <- \u00a7cYou do not have permission to do that.\n"
				+ "[Global] bob: a\n[Global] bob: b\n" + usage + usage, out);
	}

	@Test
	public void disableSavesTimerChanges() throws Exception {
		// A time of 0 removes the channel from the config saved on stop, while untouched defaults
		// such as Global: 5 stay.
		run("timer set Trade 10", "timer set Yell 0", "stop");
		String saved = config();
		assertTrue(saved, saved.contains("Trade: 10") && saved.contains("Global: 5"));
		assertFalse(saved, saved.contains("Yell"));
	}

	@Test
	public void fileHelperStoresDefaultsAndReadsFiles() throws Exception {
		File file = new File("helper.properties");
		file.delete();
		FileHelper helper = new FileHelper(file.getPath());
		helper.load();
		assertEquals(3, helper.getInteger("count", 3));
		helper.save("test");
		FileHelper.writeString("name", "x", file);
		assertTrue(FileHelper.containskey("name", file));
		assertEquals("x", FileHelper.getString("name", file));
		// After getInteger with default 3 and save, count reads back as the string "3", so the
		// default was written to the file.
		assertEquals("3", FileHelper.getString("count", file));
		assertNull(FileHelper.getString("absent", file));
		// A missing file yields "Error", while an absent key in an existing file yields null.
		assertEquals("Error", FileHelper.getString("count", new File("missing.properties")));
	}

}
