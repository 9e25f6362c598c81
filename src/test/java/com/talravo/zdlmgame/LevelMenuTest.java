package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelMenuTest extends GameTest {
	static void drag(int fromX, int toX) {
		touch(0, fromX, 200);
		touch(2, toX, 200);
		touch(1, toX, 200);
		frames(20);
	}

	@Test
	public void pickGirlPageTheGridAndStartOnlyOpenLevels() {
		startToMenu();
		tap(400, 255);
		LevelMenu levels = FullVar.fullVar.levelMenu;
		tap(485, 220); // the third girl
		assertEquals(2, levels.girl_face);
		assertEquals(2, LevelMenu.BG_ID);
		frames(10);
		assertEquals(0, levels.LevelState);
		frames(1);
		assertEquals(1, levels.LevelState);
		int page = levels.im_level[0].getWidth();

		tap(240 + 105, 105); // level 2 is locked
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);

		drag(400, 100); // a long drag turns the page
		assertEquals(-page, levels.lev_lay);
		drag(400, 300); // a short one snaps back
		assertEquals(-page, levels.lev_lay);
		drag(100, 400);
		assertEquals(0, levels.lev_lay);
		drag(500, 100);
		drag(500, 100);
		assertEquals(-2 * page, levels.lev_lay);

		LevelMenu.LevelData[0][1] = 1; // open on page 1 only
		tap(240 + 105, 105); // page 3, second tile: level 26, locked
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		tap(240, 105); // page 3, first tile: level 25, locked
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		LevelMenu.LevelData[0][25] = 1;
		tap(240 + 105, 105);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		assertEquals(25, LevelMenu.GameLevel);
		frames(50);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(FullVar.fullVar.map.RamData[25][6], LevelMenu.FireNum);
		assertEquals(2, BG.game_bg_id);

		back();
		tap(225, 385); // Menu, then back in: Back leaves the grid for the girls, then the menu
		tap(400, 255);
		levels = FullVar.fullVar.levelMenu;
		tap(145, 220);
		frames(11);
		back();
		assertEquals(0, levels.LevelState);
		back();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}
}
