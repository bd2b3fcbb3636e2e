/*
 * Checks a Processing sketch without a window by drawing into an offscreen Java2D buffer and
 * reading its pixels and public fields. Each test sets sketch fields directly, runs frames through
 * frame(), and then checks positions, velocities, the day flag and the score. Key and mouse input
 * is simulated by setting key or mouseX/mouseY and then calling the handler.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

// Runs the sketch's own setup, draw, keyPressed and mousePressed into an offscreen Java2D renderer.
// A PApplet needs a display to be constructed: run under xvfb-run.
public class witch_oct27aTest {

	witch_oct27a s;
	/**
	 * Set by the overridden exitActual, so the test can see that the quit key was handled.
	 */
	boolean quit;

	@Before
	public void start() {
		s = new witch_oct27a() {
			{
				// The instance initializer runs before setup, so the sketch draws into this
				// offscreen buffer.
				g = makeGraphics(100, 100, JAVA2D, null, true);
			}

			protected void exitActual() {
				quit = true;
			}
		};
		s.setup();
	}

	void frame() {
		// beginDraw and endDraw wrap draw so that get reads the finished frame.
		s.g.beginDraw();
		s.draw();
		s.g.endDraw();
	}

	void assertPixel(int r, int g, int b, int x, int y) {
		assertEquals(s.color(r, g, b), s.g.get(x, y));
	}

	void assertInked(int x0, int y0, int x1, int y1) {
		// Passes on the first pixel in the half-open box whose red is below 100, which is dark
		// enough to count as text ink.
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (s.red(s.g.get(x, y)) < 100) return;
		fail("no text at " + x0 + "," + y0);
	}

	// fishMoves and octMoves: the frames the fish and the octopus moved since begin().
	void assertAtStart(int fishMoves, int octMoves) {
		assertEquals(50, s.birdX, 0);
		assertEquals(125, s.birdY, 0);
		// Subtracting moves times velocity undoes the motion: for example, fX 352 with fDX 2 after
		// one move gives back 350.
		assertEquals(350, s.fX - fishMoves * s.fDX, 0.001);
		assertEquals(350, s.gX - fishMoves * s.gDX, 0.001);
		assertEquals(350, s.hX - fishMoves * s.hDX, 0.001);
		assertEquals(375, s.fY - fishMoves * s.fDY, 0.001);
		assertEquals(375, s.gY - fishMoves * s.gDY, 0.001);
		assertEquals(375, s.hY - fishMoves * s.hDY, 0.001);
		assertEquals(700, s.witchX, 0);
		assertEquals(125, s.witchY, 0);
		assertEquals(350, s.octX, 0);
		assertEquals(250, s.octY - octMoves * s.octDY, 0);
	}

	@Test
	public void startsWithDaySceneAndDrawsNight() {
		assertEquals(700, s.width);
		assertEquals(500, s.height);
		assertEquals(250, s.surface, 0);
		assertTrue(s.day);
		assertAtStart(0, 0);

		frame();
		assertPixel(200, 200, 255, 300, 150);
		assertPixel(255, 255, 0, 600, 50);
		assertPixel(100, 200, 100, 50, 450);
		assertInked(200, 8, 240, 22);
		assertInked(20, 468, 60, 482);
		assertInked(10, 0, 40, 12);

		s.day = false;
		frame();
		assertPixel(100, 100, 255, 300, 150);
		assertPixel(200, 150, 150, 350, 50);
	}

	@Test
	public void dayMovesBirdAndBouncesEachFishUntilNight() {
		// Each fish starts at an edge, so this frame must flip the crossing velocity before
		// stepping: f goes from 660 with +2 to 658 with -2.
		s.fX = 660; s.fDX = 2; s.fDY = 1;
		s.gX = 651; s.gDX = 1; s.gY = 240; s.gDY = -1;
		s.hX = -1; s.hDX = -3; s.hY = 460; s.hDY = 2;
		frame();
		assertEquals(54, s.birdX, 0);
		assertEquals(-2, s.fDX, 0);
		assertEquals(658, s.fX, 0);
		assertEquals(1, s.fDY, 0);
		assertEquals(1, s.gDY, 0);
		assertEquals(241, s.gY, 0);
		assertEquals(-1, s.gDX, 0);
		assertEquals(3, s.hDX, 0);
		assertEquals(-2, s.hDY, 0);
		assertEquals(458, s.hY, 0);

		frame();
		assertEquals(58, s.birdX, 0);
		assertTrue(s.day);
		// The bird moves 4 per frame, so one more step from 648 should end the day; the fish then
		// move once after their reset, hence (1, 0).
		s.birdX = 648;
		frame();
		assertFalse(s.day);
		assertAtStart(1, 0);
	}

	@Test
	public void nightMovesWitchAndOctopusUntilDay() {
		s.day = false;
		frame();
		assertEquals(698, s.witchX, 0);
		assertEquals(251, s.octY, 0);

		// The octopus is expected to sink 1 per frame, turn below 451, and rise 3 per frame until
		// it turns again near 250.
		s.octY = 451;
		frame();
		assertEquals(452, s.octY, 0);
		frame();
		assertEquals(449, s.octY, 0);
		s.octY = 250;
		frame();
		assertEquals(247, s.octY, 0);
		frame();
		assertEquals(248, s.octY, 0);

		// The witch moves 2 left per frame, so from 51 this frame should bring back the day.
		s.witchX = 51;
		frame();
		assertTrue(s.day);
		assertAtStart(0, 1);
	}

	void press(char k) {
		s.key = k;
		s.keyPressed();
	}

	@Test
	public void keysChangeSceneAndQuit() {
		press('n');
		assertFalse(s.day);
		press('x');
		assertFalse(s.day);
		press('d');
		assertTrue(s.day);
		assertFalse(quit);
		press('q');
		assertTrue(quit);
	}

	void click(int x, int y) {
		s.mouseX = x;
		s.mouseY = y;
		s.mousePressed();
	}

	@Test
	public void clicksOnBirdWitchAndFish() {
		s.day = false;
		s.witchX = 400;
		// At night, only a click near the witch adds 20, and a click on a fish scores nothing.
		click(380, 175);
		assertEquals(0, s.score);
		click(410, 135);
		assertFalse(s.day);
		assertEquals(20, s.score);
		click(350, 375);
		assertEquals(350, s.fX, 0);
		assertEquals(20, s.score);

		click(50, 125);
		assertTrue(s.day);
		assertEquals(20, s.score);

		s.fDX = -3;
		s.gX = 100; s.gY = 300;
		s.hX = 500; s.hY = 400;
		// By day, a hit fish is parked at -100 and adds 10, and later frames leave it there.
		click(355, 375);
		assertEquals(-100, s.fX, 0);
		assertEquals(100, s.gX, 0);
		assertEquals(500, s.hX, 0);
		assertEquals(30, s.score);
		click(100, 310);
		assertEquals(-100, s.gX, 0);
		click(490, 400);
		assertEquals(-100, s.hX, 0);
		assertEquals(50, s.score);
		frame();
		frame();
		assertEquals(-100, s.fX, 0);

		click(300, 60);
		assertTrue(s.day);
		assertEquals(50, s.score);
	}
}
