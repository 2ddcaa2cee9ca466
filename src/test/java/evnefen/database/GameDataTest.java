package evnefen.database;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnefen.GameTestSupport;
import evnefen.model.AdsConfig;
import evnefen.model.LayoutPadding;
import evnefen.model.LevelInfo;
import evnefen.model.Puzzle;
import evnefen.model.Stats;

/**
 * Tests the DAO classes against the database that freshGame prepares. The first test reads
 * puzzles, galleries, link rows, images and spot rectangles by fixed ids and counts, so it depends
 * on the exact shipped content. The second test checks how AdAgentDao writes rows. save writes
 * every field including the clicked time, both when inserting and when replacing. saveAll stores a
 * new row with clicked time 0 and updates an existing row's other fields while keeping its clicked
 * time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
	@Before
	public void setUp() {
		GameTestSupport.freshGame();
	}

	@Test
	public void readsTheShippedPuzzles() {
		ArrayList<Puzzle> all = GalleryPlayDao.findAll();
		assertEquals(3, all.size());
		assertEquals("Garden", all.get(0).getName());
		// Puzzle 2 is flagged deleted yet findAll still returns it, so findAll does not filter
		// deleted rows.
		assertTrue(all.get(1).getIsDeleted());
		Puzzle harbour = GalleryPlayDao.findById(3);
		assertEquals("Harbour", harbour.getName());
		assertEquals(3, harbour.getDifficultLevel());
		assertFalse(harbour.getIsDeleted());

		assertEquals("images/pic3_a.png", GalleryDao.findById(2).getPath());
		assertEquals(3, GalleryDao.count());

		// Stats objects carry the rows linking gallery play 2 to its images, here images in order
		// with the second linking image 4.
		ArrayList<Stats> links = GalleryPlayImageDao.findByGalleryPlayId(2);
		assertEquals(2, links.size());
		assertEquals(2, links.get(0).getGalleryPlayId());
		assertEquals(4, links.get(1).getImageId());

		ArrayList<LevelInfo> images = ImageDao.findByGalleryId(1);
		assertEquals(2, images.size());
		assertEquals(2, images.get(1).getId());
		LevelInfo pair = ImageDao.findById(4);
		assertEquals("images/pic4_a.png", pair.getImage1());
		assertEquals("images/pic4_b.png", pair.getImage2());

		ArrayList<LayoutPadding> spots = LocationDao.findByImageId(3);
		assertEquals(5, spots.size());
		LayoutPadding second = spots.get(1);
		// Spot fields are compared in the order x, y, width, height, image id.
		assertArrayEquals(new int[] { 150, 40, 50, 50, 3 }, new int[] { second.getX(),
				second.getY(), second.getWidth(), second.getHeight(), second.getImageId() });
	}

	/**
	 * Every test ad is active with rate 0.5, so only id, name and clicked time differ between
	 * calls.
	 */
	private static AdsConfig ad(int id, String name, long clicked) {
		AdsConfig cfg = new AdsConfig();
		cfg.setMediationId(id);
		cfg.setName(name);
		cfg.setActive(true);
		cfg.setLimitedClickRate(0.5f);
		cfg.setClickedTime(clicked);
		return cfg;
	}

	@Test
	public void adAgentUpsertsKeepOrWriteTheClickTime() {
		// After freshGame the ad table starts empty.
		assertTrue(AdAgentDao.findAll().isEmpty());
		AdAgentDao.save(ad(1, "Admob", 100));
		AdsConfig stored = AdAgentDao.findById(1);
		assertEquals("Admob", stored.getName());
		assertTrue(stored.isActive());
		assertEquals(0.5f, stored.getLimitedClickRate(), 0);
		assertEquals(100, stored.getClickedTime());

		// A list holding only a new id returns false, and its given clicked time 7 is stored as 0.
		assertFalse(AdAgentDao.saveAll(Arrays.asList(ad(2, "Facebook", 7))));
		assertEquals(0, AdAgentDao.findById(2).getClickedTime());
		// A list holding existing id 1 returns true; id 1 takes the new name but keeps clicked
		// time 100 instead of 999.
		assertTrue(AdAgentDao.saveAll(Arrays.asList(ad(1, "AdmobX", 999), ad(3, "Inmobi", 0))));
		assertEquals("AdmobX", AdAgentDao.findById(1).getName());
		assertEquals(100, AdAgentDao.findById(1).getClickedTime());
		assertEquals(3, AdAgentDao.findAll().size());

		// save on existing id 1 overwrites the clicked time with 250 and adds no row.
		AdAgentDao.save(ad(1, "AdmobY", 250));
		assertEquals(250, AdAgentDao.findById(1).getClickedTime());
		assertEquals(3, AdAgentDao.findAll().size());
	}
}
