package LanriRex.Bee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Compute_cosineTest {
	@Test
	public void anglesAreInDegreesAtTheGivenVertex() {
		// (0, 2) and (3, 0) as vectors are perpendicular.
		assertEquals(90.0, Compute_cosine.compute(0, 2, 3, 0), 1e-9);
		// at (1, 1) the directions to (4, 1) and to (3, 3) are 45 degrees apart; as plain vectors, 31
		assertEquals(45.0, Compute_cosine.compute(1, 1, 4, 1, 3, 3), 1e-9);
	}
}
