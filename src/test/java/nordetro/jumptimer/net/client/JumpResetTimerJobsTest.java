/*
 * Each test drives whole runs of the client through run(). Every run is a fresh JVM whose working
 * directory is the test's temporary folder, so a test's first run finds no config file. Settings
 * saved in one run are read by the next run of the same test. The commands go in on standard
 * input, and the output is cut at each frame marker. The assertions then look for the fill and
 * text lines that the client printed.
 */
package nordetro.jumptimer.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job as a user runs it: the stand-in loader applies the mod's mixins, calls its entrypoint
 * and plays the commands; the frames that it prints are checked.
 */
class JumpResetTimerJobsTest {
	/**
	 * Group 1 is the box's fill colour at its default place, and group 2 is the number from the "N
	 * ms" text two lines below it. find() takes the first match in a frame.
	 */
	private static final Pattern TIMER = Pattern.compile("fill 321,20 379,39 #(\\w+)\\n.*\\n.*\"(\\d+) ms\"");

	@TempDir
	Path dir;

	@Test
	void startRegistersTheKeyAndTheHudAndAppliesTheMixins() throws Exception {
		// The 400 ms wait passes the default 300 ms timeout. A reading above 0 therefore shows
		// that the press ended the attempt before the timeout could drop it to 0.
		String[] frames = this.run("join", "hit", "wait 50", "press space", "wait 400", "frame", "controls", "frame");
		assertTrue(measured(frames[1]) > 0, "the hit and the jump press are hooked");
		assertTrue(frames[2].contains("\"Move HUD\"") && frames[2].contains("\"Reset Timeout (ms)\""), frames[2]);
	}

	@Test
	void hudShowsTheMeasuredTimeOnItsBand() throws Exception {
		// The first hit and press only prime the run. The second hit restarts the attempt, and its
		// press comes about 150 ms later. Frames 1 to 5 are: the result, the same result 100 ms
		// later, HUD hidden by F1, HUD back, and the state after leaving and rejoining.
		String[] frames = this.run("join", "hit", "press space", "hit", "wait 150", "press space", "frame", "wait 100", "frame",
				"press f1", "frame", "press f1", "frame", "leave", "wait 100", "join", "frame");
		Matcher timer = TIMER.matcher(frames[1]);
		assertTrue(timer.find(), frames[1]);
		int millis = Integer.parseInt(timer.group(2));
		// 300 is the default timeout; a press any later would be dropped and read as 0.
		assertTrue(millis >= 150 && millis < 300, frames[1]);
		// A reading of at least 150 is past green's end of 100, so it is yellow up to 200 and red
		// above that.
		assertEquals(millis <= 200 ? "FFFFFF00" : "FFFF0000", timer.group(1));
		assertEquals(frames[1], frames[2], "the measured time stays");
		assertEquals("", frames[3], "hidden with the HUD");
		assertEquals(frames[1], frames[4]);
		// Leaving the world resets the attempt, and 0 ms falls in the green band because 0 ≤ 100.
		assertTrue(frames[5].contains("#FF00FF00") && frames[5].contains("\"0 ms\""), "reset with no world: " + frames[5]);

		// Clicking at 340,142 switches to intermittent display, so frame 1 is empty until a hit.
		// Later, clicking at 340,122 turns the display off.
		frames = this.run("join", "controls", "click 340 142", "press escape", "frame", "hit", "frame",
				"controls", "click 340 122", "press escape", "frame");
		assertEquals("", frames[1], "intermittent before a hit");
		assertTrue(TIMER.matcher(frames[2]).find(), frames[2]);
		assertEquals("", frames[3], "display off");
	}

	@Test
	void spaceAndTheBoundJumpKeyCountOnlyInPlay() throws Exception {
		// Key j is bound to jump before joining, so both j and space end an attempt. The final
		// attempt's press comes while the controls screen is open.
		String[] frames = this.run("bind key.jump j", "join", "hit", "press j", "hit", "wait 60", "press j", "wait 400", "frame",
				"hit", "wait 60", "press space", "wait 400", "frame",
				"controls", "hit", "wait 60", "press space", "press escape", "wait 400", "frame");
		assertTrue(measured(frames[1]) >= 60, frames[1]);
		assertTrue(measured(frames[2]) >= 60, frames[2]);
		// The ignored press leaves the attempt running until the 300 ms timeout drops it. The box
		// still shows the resulting 0 because the drop counts as an ended attempt.
		assertEquals(0, measured(frames[3]), "not counted with a screen open");
	}

	@Test
	void moveScreenDragsCentresAndScalesTheBox() throws Exception {
		// In frame 1, pressing m before joining opened nothing, so only the box itself is drawn.
		// Later frames: held m opens the screen (box plus preview), click, drag, scroll, release,
		// then open and close by two presses.
		String[] frames = this.run("bind key.jumpreset-timer-mod.move_hud m", "press m", "wait 120", "release m", "join", "frame",
				"press m", "wait 120", "frame", "click 100 100", "frame", "drag 150 120", "mouseup 150 120", "frame",
				"scroll 150 120 2", "frame", "release m", "wait 120", "frame", "press m", "wait 120", "press m", "wait 120", "frame");
		assertEquals(1, count(frames[1], "fill "), "not opened outside a world");
		assertEquals(2, count(frames[2], "fill 321,20 379,39"), "opened: the box and its preview");
		// The 58 × 19 box centred on 100,100 spans x 100 − 29 = 71 to 129 and y 100 − 9 = 91 to
		// 110.
		assertEquals(2, count(frames[3], "fill 71,91 129,110"), "centred on the click");
		// Dragging to 150,120 moves the box by 50,20, from 71,91 to 121,111.
		assertEquals(2, count(frames[4], "fill 121,111 179,130"), "dragged");
		// Two scroll steps give 1.1 × 1.1 = 1.21, so the box becomes 70 × 23. About the centre
		// 150,120.5, that spans 115 to 185 and 109 to 132.
		assertEquals(2, count(frames[5], "fill 115,109 185,132"), "scaled by 1.21 about its centre");
		assertEquals(1, count(frames[6], "fill "), "closed on release");
		assertEquals(1, count(frames[7], "fill "), "closed by a second press");
	}

	@Test
	void controlsRowsEditTheSettings() throws Exception {
		// Clicks at x 372 raise a row and the text boxes sit at x 331, with rows at y 162, 182 and
		// 202. Typing 250 into green clamps it to yellow − 1 = 200. Typing 150 into the timeout
		// clamps it to yellow + 1 = 202. The box still focused then takes 450, and yellow takes
		// 350.
		String[] frames = this.run("controls", "frame", "click 340 122", "click 340 142", "click 372 182", "click 372 202",
				"click 331 162", "press backspace", "press backspace", "press backspace", "press escape", "controls", "frame",
				"click 331 162", "press backspace", "type 250", "click 331 202", "press backspace", "press backspace", "press backspace",
				"type 150", "frame", "press backspace", "press backspace", "press backspace", "type 450",
				"click 331 182", "press backspace", "press backspace", "press backspace", "type 350", "frame");
		String rows = frames[1];
		int moveHud = rows.indexOf("\"Move HUD\"");
		// The first "ON" must lie between the Move HUD row and the timeout row.
		assertTrue(moveHud > 0 && rows.indexOf("\"ON\"") > moveHud && rows.indexOf("\"ON\"") < rows.indexOf("\"Reset Timeout (ms)\""), rows);
		assertTrue(frames[2].contains("#FFFF5555 \"OFF\"") && frames[2].contains("\"Intermittent\""), frames[2]);
		assertTrue(frames[2].contains("\"1\"") && frames[2].contains("\"201\"") && frames[2].contains("\"310\""), "emptied box keeps 1: " + frames[2]);
		String bounds = frames[3];
		assertTrue(bounds.contains("\"200\"") && bounds.contains("\"202\""), "clamped: " + bounds);
		// At these bounds the relevant button fills turn grey: green's raise button at 200, and
		// the lower buttons of yellow at 201 and of the timeout at 202.
		assertTrue(bounds.contains("fill 361,152 383,172 #FF2C2C2C") && bounds.contains("fill 279,172 301,192 #FF2C2C2C")
				&& bounds.contains("fill 279,192 301,212 #FF2C2C2C"), "inactive at the bounds: " + bounds);
		assertTrue(frames[4].contains("\"450\"") && frames[4].contains("\"350\""), "typed past the minimum: " + frames[4]);
	}

	@Test
	void settingsSurviveARestartAndBadValuesGiveDefaults() throws Exception {
		// The first run finds no file and shows the default 100, then the click raises green to
		// 101. The second run in the same folder reads 101 back from the file.
		assertTrue(this.run("controls", "frame", "click 372 162")[1].contains("\"100\""), "missing file: defaults");
		assertTrue(this.run("controls", "frame")[1].contains("\"101\""), "read back on a new start");

		// The config folder already exists from the earlier runs, and the file is replaced with
		// two values that do not parse.
		Files.writeString(this.dir.resolve("config/jumpreset-timer-mod.properties"), "greenEndMs=abc\ndisplayEnabled=maybe\n");
		String frame = this.run("join", "controls", "frame")[1];
		assertTrue(frame.contains("\"100\"") && frame.contains("\"ON\"") && TIMER.matcher(frame).find(), frame);
	}

	/** Runs the stand-in client in the test's folder and returns its output split at each frame. */
	private String[] run(String... commands) throws IOException, InterruptedException {
		// This needs the basedir system property and a classpath.txt beside target/classes that
		// lists the dependency classpath.
		Path classes = Path.of(System.getProperty("basedir"), "target", "classes");
		String classpath = classes + File.pathSeparator + Files.readString(classes.resolveSibling("classpath.txt")).trim();
		Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath,
				"net.fabricmc.loader.impl.StandInLoader", classes.toString()).directory(this.dir.toFile()).redirectErrorStream(true).start();
		try (OutputStream input = client.getOutputStream()) {
			// The appended quit ends the client. Closing the stream also ends its input.
			input.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		}
		String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Error output is merged into the output, so both the exit code and any "error" text in
		// either stream fail the test.
		assertEquals(0, client.waitFor(), output);
		assertFalse(output.contains("error"), output);
		// The limit of −1 keeps empty trailing pieces. frames[0] is the output before the first
		// marker, so frames[n] is what follows the n-th marker.
		return output.split("-- frame\\n", -1);
	}

	private static int measured(String frame) {
		Matcher timer = TIMER.matcher(frame);
		assertTrue(timer.find(), frame);
		return Integer.parseInt(timer.group(2));
	}

	private static int count(String frame, String draw) {
		// Splitting with −1 gives one more piece than there are matches: "x fill y fill" yields 3
		// pieces, so 2. The draw text is used as a regex.
		return frame.split(draw, -1).length - 1;
	}
}
