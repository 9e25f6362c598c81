/*
 * Generates and runs the 7 x 5 grid of the tap game. The constructor fills the static mapData with
 * random cell types for the current level, and creatZL turns each nonzero cell into an NPC with
 * effects. penDown only records the tapped cell and raises isPent; the next upData call then runs
 * penMap, which spends one torch and calls hitNPC for each NPC under the tap, lowering or clearing
 * its cell. upData also waits 21 quiet updates before counting empty cells to decide loss or win,
 * and writes the result to LevelMenu, BG, PAUSE and Gdata.
 */
package com.talravo.zdlmgame;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 游戏地图
 * 
 */
public class Map
{
	/**
	 * Pixel size of one grid cell, used both to place NPCs and to map a tap back to a column and
	 * row.
	 */
	public static final int NPC_SIZE = 83;

	// 开拓区数量
	public static int getOpenNum = 0;

	// 地图列数与行数
	final public int G_LIE = 7;

	final public int G_HANG = 5;

	public int[] replayMap; // 保存地图数据

	/**
	 * Indexed [column][row]. A cell with value 0 gets no NPC, and hitNPC counts values down. The
	 * array is static, so it is shared and is replaced whenever a new Map is built.
	 */
	public static int[][] mapData;

	public static final int M_XY = 156;

	/**
	 * Set by penDown and read by penMap on the next upData.
	 */
	public static int Map_Pen_X;

	public static int Map_Pen_Y; // 记录用户点击下的地图坐标

	/**
	 * Counts upData calls since the last check or the last cleared NPC. hitNPC resets it, so the
	 * end check waits 21 updates after the last clear.
	 */
	static int success_t; // 过关判断计时

	/**
	 * Holds a full count only during the update that checks. Other updates reset it to 0, so each
	 * count starts fresh.
	 */
	int save_map_zore; // 地图矩阵值为0的个数

	protected int rom_num; // 随机数

	public static final int UI_W = 32;

	public boolean isPent = false;

	/**
	 * Clears counted since upData reset it before penMap. A count above 5 gives a bonus in hitNPC.
	 */
	public int Ls_sn = 0;

	// 各关卡格子类型的随机分布（标准关卡数据）
	public int[][] RamData = { { 0, 30, 75, 90, 95, 100, 1 },//1
			{ 0, 30, 70, 90, 95, 100, 1 },//2
			{ 0, 30, 65, 90, 95, 100, 1 },//3
			{ 0, 30, 60, 89, 95, 100, 2 },//4
			{ 0, 30, 55, 88, 95, 100, 3 },//5
			{ 0, 25, 55, 85, 95, 100, 3 },//6
			{ 0, 25, 55, 80, 95, 100, 4 },//7
			{ 0, 25, 55, 75, 95, 100, 4 },//8
			{ 0, 25, 52, 70, 94, 100, 4 },//9
			{ 0, 25, 52, 70, 94, 100, 4 },//10
			{ 0, 25, 52, 70, 94, 100, 5 },//11
			{ 0, 25, 52, 68, 90, 100, 5 },//12
			{ 0, 25, 52, 66, 92, 100, 5 },//13
			{ 0, 25, 52, 66, 91, 100, 5 },//14
			{ 0, 25, 51, 66, 90, 100, 5 },//15
			{ 0, 25, 50, 64, 90, 100, 5 },//16
			{ 0, 25, 50, 64, 90, 100, 5 },//17
			{ 0, 25, 50, 64, 90, 100, 5 },//18
			{ 0, 25, 50, 64, 90, 100, 6 },//19
			{ 0, 25, 52, 62, 90, 100, 6 },//20
			{ 0, 25, 54, 61, 89, 100, 6 },//21
			{ 0, 25, 52, 60, 88, 100, 6 },//22
			{ 0, 25, 55, 60, 86, 100, 6 },//23
			{ 0, 25, 55, 60, 84, 100, 6 },//24
			{ 0, 25, 55, 60, 82, 100, 7 },//25
			{ 0, 25, 55, 60, 80, 100, 7 },//26
			{ 0, 28, 50, 60, 80, 100, 7 },//27
			{ 0, 26, 50, 63, 80, 100, 8 },//28
			{ 0, 24, 50, 63, 80, 100, 8 },//29
			{ 0, 22, 50, 63, 76, 100, 8 },//30
			{ 0, 20, 50, 63, 76, 100, 8 },//31
			{ 0, 20, 48, 58, 76, 100, 8 },//32
			{ 0, 20, 46, 56, 76, 100, 9 },//33
			{ 0, 20, 44, 54, 76, 100, 9 },//34
			{ 0, 20, 42, 52, 76, 100, 9 },//35
			{ 0, 20, 40, 50, 70, 100, 9 },//36
			{ 0, 20, 42, 50, 72, 100, 9 },//37
			{ 0, 20, 44, 50, 74, 100, 10 },//38
			{ 0, 20, 46, 50, 76, 100, 10 },//39
			{ 0, 20, 48, 50, 78, 100, 10 },//40
			{ 0, 20, 50, 60, 80, 100, 10 },//41
			{ 0, 40, 50, 70, 85, 100, 10 },//42
			{ 0, 40, 50, 70, 84, 100, 10 },//43
			{ 0, 40, 50, 70, 83, 100, 10 },//44
			{ 0, 40, 50, 70, 82, 100, 10 },//45
			{ 0, 40, 50, 70, 81, 100, 10 },//46
			{ 0, 40, 50, 68, 78, 100, 11 },//47
			{ 0, 40, 50, 68, 78, 100, 12 },//48					
	};

	Random random;

	/**
	 * LevelMenu.GameLevel must be a valid row of RamData (0 to 47).
	 */
	public Map()
	{
		random = new Random();

		// 7列5行的地图矩阵
		mapData = new int[G_LIE][G_HANG];

		// 保存当前数组数据
		replayMap = new int[35];

		// The counters are static and outlive the previous Map, so they are reset here.
		success_t = 0;
		save_map_zore = 0;
		getOpenNum = 0;

		// 初始地图(判断格子的类别) [i]列,[j]行
		for (int i = 0; i < mapData.length; i++)
		{
			for (int j = 0; j < mapData[0].length; j++)
			{
				// 通过随机值来给地图矩阵赋上对应数值
				rom_num = Tools.math_random(random, 0, 100);

				// RamData[关卡等级][类型];
				for (int j2 = 0; j2 < 5; j2++)
				{

					// Columns 0 to 5 of the level's row are rising thresholds, and a roll in
					// [row[j2], row[j2+1]) gives type j2. On level 0 ({0, 30, 75, 90, 95, 100}), a
					// roll of 50 lies in [30, 75) and gives type 1, and a roll of 92 gives type 3.
					// Column 6 is not read here.
					if (rom_num >= RamData[LevelMenu.GameLevel][j2]
							&& rom_num < RamData[LevelMenu.GameLevel][j2 + 1])
					{
						// 当前格子类型
						mapData[i][j] = j2;
					}

				}
			}
		}
	}

	public void onDraw(Canvas g, Paint mp)
	{

	}

	public void upData(NPCManager npcManager, TXManager txManager)
	{
		// The hit runs here, inside the update. Ls_sn is reset first, so the combo count in hitNPC
		// covers only this tap.
		if (isPent)
		{
			Ls_sn = 0;
			penMap(npcManager, txManager);
			isPent = false;
		}

		if (getOpenNum == 0)
		{ // 开拓区数量

			success_t++;
			// 判断地图矩阵值为0的个数
			if (success_t > 20)
			{
				for (int i = 0; i < mapData.length; i++)
				{
					for (int j = 0; j < mapData[0].length; j++)
					{
						if (mapData[i][j] == 0)
						{
							save_map_zore++;
						}
					}
				}
				// Loss needs no torches left and at least one nonzero cell. LOST_data stops this
				// from firing again on later checks.
				if (LevelMenu.FireNum <= 0
						&& save_map_zore != (G_LIE * G_HANG)
						&& !BG.LOST_data)
				{
					BG.LOST_data = true; // 游戏失败
					PAUSE.GameSult = PAUSE.LOST;
					Gdata.sound_creat(Gdata.SOUND_FULL); // 音效：失败
					Gdata.getUI(BG.PEOPLE_FAIL, 20); // 添加失败UI效果
					if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng)
					{
						// Survival keeps its best score.
						LevelMenu.ShengCunMoshi_Score = Math.max(LevelMenu.ShengCunMoshi_Score, LevelMenu.GameScore);
						Gdata.SaveData();
					}
				}
				// 过关了
				if (save_map_zore == G_LIE * G_HANG
						&& !BG.WIN_data)
				{
					// Outside survival mode, a win turns leftover torches into 10 points each (3
					// torches add 30), keeps the best score per mode and level, unlocks the next
					// level and saves. In survival mode the win is only marked.
					if (LevelMenu.MoshiIndex != LevelMenu.LEV_Index_sheng)
					{
						Gdata.sound_creat(Gdata.SOUND_SUCCESS);
						Gdata.getUI(BG.PEOPLE_WIN, 20); // 添加成功UI效果
						LevelMenu.GameScore += LevelMenu.FireNum * 10;
						LevelMenu.FireNum = 0; // 火把归零
						if (LevelMenu.LevelScore[LevelMenu.MoshiIndex][LevelMenu.GameLevel] < LevelMenu.GameScore)
						{
							LevelMenu.LevelScore[LevelMenu.MoshiIndex][LevelMenu.GameLevel] = LevelMenu.GameScore;
						}
						// 只有最后一关没有下一关
						if (LevelMenu.GameLevel < 47)
						{
							// Finishing level index 2 while g_nIsNoJiHuo is not 1 raises
							// g_isNoInJiHuoIndex instead of unlocking level index 3.
							if (LevelMenu.GameLevel == 2
									&& FullVar.g_nIsNoJiHuo != 1)
							{
								// 第3关之后
								FullVar.g_isNoInJiHuoIndex = true;
							}
							else
							{
								LevelMenu.LevelData[LevelMenu.MoshiIndex][LevelMenu.GameLevel + 1] = 1; // 开启下一关
							}
						}
						Gdata.SaveData(); // 保存游戏信息
					}
					BG.WIN_data = true; // 游戏成功
					// A level index below the row length of LevelData reports WIN; any other index
					// reports LOST.
					if (LevelMenu.GameLevel < LevelMenu.LevelData[0].length)
					{
						PAUSE.GameSult = PAUSE.WIN;
					}
					else
					{
						PAUSE.GameSult = PAUSE.LOST;
					}
				}
				// Restarts the 21-update wait. save_map_zore is cleared on the next call through
				// the else branch.
				success_t = 0;
			}
			else
			{
				save_map_zore = 0;
			}

		}
		else
		{
			// While getOpenNum is nonzero, the wait never builds up and no end check runs.
			success_t = 0;
		}
	}

	/** 根据地图数据创建NPC */
	public void creatZL(NPCManager npcManager, TXManager txManager)
	{
		for (int i = 0; i < mapData.length; i++)
		{
			for (int j = 0; j < mapData[0].length; j++)
			{
				if (mapData[i][j] > 0)
				{

					// The NPC kind is the cell type minus 1, placed 40 px into its cell. Column 2,
					// row 1 gives x = 2 * 83 + 32 + 40 = 238 and y = 83 + 72 = 155.
					npcManager.create(mapData[i][j] - 1, i * NPC_SIZE + UI_W
							+ 40, j * NPC_SIZE + UI_W + 40);

					// Types 2 and 3 get one shimmer 23 px into the cell, types 4 and up get a
					// second one at 53 px, and type 1 gets none. Each shimmer gets its own random
					// argument.
					if (mapData[i][j] > 1 && mapData[i][j] < 4)
					{
						txManager
								.create(TXManager.CREAT_TX_SHAN, i * NPC_SIZE + UI_W + 23,
										j * NPC_SIZE + UI_W + 23,
										Tools.math_random(random, 0, 100));
					}
					else if (mapData[i][j] > 1)
					{

						txManager
								.create(TXManager.CREAT_TX_SHAN, i * NPC_SIZE + UI_W + 23,
										j * NPC_SIZE + UI_W + 23,
										Tools.math_random(random, 0, 100));
						txManager
								.create(TXManager.CREAT_TX_SHAN, i * NPC_SIZE + UI_W + 53,
										j * NPC_SIZE + UI_W + 53,
										Tools.math_random(random, 0, 100));
					}
				}
			}
		}
	}

	/** 用户点下 */
	public void penMap(NPCManager npcManager, TXManager txManager)
	{

		// 用户点下地图状态不为0
		if (mapData[Map_Pen_X][Map_Pen_Y] != 0)
		{

			// Only a tap on a nonzero cell costs a torch, and it costs one torch even if the loop
			// hits several NPCs.
			LevelMenu.FireNum--; // 不管是否点中都进行减一次
			for (int i = 0; i < npcManager.npc.length; i++)
			{

				// Hits are tested against the raw tap point MC.tx, MC.ty, not against the cell.
				if (npcManager.npc[i] != null
						&& npcManager.npc[i].isHit(MC.tx, MC.ty))
				{
					hitNPC(i, npcManager, txManager, Map_Pen_X, Map_Pen_Y); // 参数(角色索引即序号，NPCManager用于删除，地图坐标x,地图坐标y)
				}

			}
		}

	}

	/**
	 * Action IDs 1 to 3 lower the cell by one and play frame 6, 5 or 4 with a burst effect. ID 0
	 * clears the cell, removes the NPC and scores. The branches are separate ifs, each testing
	 * actionID as it stands at that point.
	 */
	public void hitNPC(int t, NPCManager npcManager, TXManager txManager,
			int px, int py)
	{

		if (npcManager.npc[t].actionID == 3)
		{
			mapData[px][py] = mapData[px][py] - 1;
			npcManager.npc[t].setFrame(4, false);

			// x y{水平和垂直方向上的坐标}
			txManager
					.create(TXManager.CREAT_TX_BOO_Z, px * NPC_SIZE + UI_W + 40, py
							* NPC_SIZE + UI_W + 40, 0);
		}

		if (npcManager.npc[t].actionID == 2)
		{
			mapData[px][py] = mapData[px][py] - 1;
			npcManager.npc[t].setFrame(5, false);
			// x y
			txManager
					.create(TXManager.CREAT_TX_BOO_Z, px * NPC_SIZE + UI_W + 40, py
							* NPC_SIZE + UI_W + 40, 0);
		}

		if (npcManager.npc[t].actionID == 1)
		{
			mapData[px][py] = mapData[px][py] - 1;
			npcManager.npc[t].setFrame(6, false);
			// x y
			txManager
					.create(TXManager.CREAT_TX_BOO_Z, px * NPC_SIZE + UI_W + 40, py
							* NPC_SIZE + UI_W + 40, 0);
		}

		if (npcManager.npc[t].actionID == 0)
		{
			success_t = 0; // 清零
			// With the cell at 0 and the slot set to null, upData counts the cell as empty and
			// penMap skips the slot.
			mapData[px][py] = 0;

			// NPC清除
			txManager
					.create(TXManager.CREAT_TX_BOO_S, px * NPC_SIZE + UI_W + 40, py
							* NPC_SIZE + UI_W + 40, 0);
			npcManager.npc[t] = null;

			LevelMenu.GameScore += 10; // 每点下一个分数增加10分
			Gdata.sound_creat(Gdata.SOUND_BALL); // 音效：点中
			Ls_sn++;
			// The sixth clear since the reset adds g_nTwoFourJF torches and 20 points, then
			// restarts the count.
			if (Ls_sn > 5)
			{
				// 连续点中超过五次
				LevelMenu.FireNum += FullVar.g_nTwoFourJF; // 增加火把数
				LevelMenu.GameScore += 20; // 增加20分
				// 动画效果
				BG.fire_sx = 1.2;
				Ls_sn = 0;
				Gdata.getUI(BG.PEOPLE_WINSCORE, 15);
			}
		}

	}

	/** 点下获得地图的网格坐标 */
	public void penDown()
	{
		// The grid starts 32 px in and each cell is 83 px, so tx = 200 gives (200 - 32) / 83 =
		// column 2. The 581 x 415 tap area is exactly 7 x 83 by 5 x 83.
		// Only a tap that is taken sets the cell, so a later tap outside the grid can't move it
		// off the 7 x 5 map before upData reads it.
		if (Tools.getPenDownRect(UI_W, UI_W, G_LIE * NPC_SIZE, G_HANG * NPC_SIZE)
				&& getOpenNum == 0 && LevelMenu.FireNum > 0)
		{
			Map_Pen_X = (MC.tx - UI_W) / NPC_SIZE;
			Map_Pen_Y = (MC.ty - UI_W) / NPC_SIZE;

			// Both branches set isPent, so every accepted tap is handled by the next upData.
			if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng)
			{
				// 开拓模式
				isPent = true;
			}
			else
			{
				if (LevelMenu.GameLevel > 2)
				{
					isPent = true;
				}
				else
				{
					isPent = true;
				}
			}

		}
	}

}
