package LanriRex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SectorTest {
	@Test
	public void theErrorSectorReachesTheErrorBeyondThePredictedTravel() {
		// a car of length 3.5 at 10 a second, 5 s ahead, with a GPS error of at most 2
		Sector mSector = new Sector(100, 0, 10, 0, 5, 3.5, 2);
		// 10 a second for 5 s gives 50 beyond x 100; length and error add only 1 more to the
		// reach.
		double reach = mSector.posX(SectorType.ADDGPSERR) + mSector.sectorRadius(SectorType.ADDGPSERR);
		assertEquals(100 + 50 + 1, reach, 1e-9);
	}
}
