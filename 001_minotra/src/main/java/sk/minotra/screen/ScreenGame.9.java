package sk.minotra.screen;

import sk.minotra.MainCanvas;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen {

	GameDefines gd;
	DragonDefines dd;

	public int maxCoords;
	public int[] COORDS;
	public int[] ITEMS;
	public int[] ITEMS_HEIGHT;
	public int[] ITEMS_DISAPPEARING_STEPS;

	boolean isCoins, isEnergy, isSushi, isClock, isLevelEnd;
	boolean isGeneratedEnd;
	boolean isAddingCoins;
	boolean isLastCurve;
	boolean isGeneratingLastHill, isGeneratingClocks;
	boolean isAddingClocks;
	boolean isAddedClocks;

	public void roll0() {
		// presun kurzora v poli
		if (gd.cursorX > 0) {
			gd.move = gd.mainSpeed + (gd.acceleration >> 2);
			gd.cursorX -= gd.move;
			gd.distance += gd.move;

			achievement(1, 2);
			achievement(1, 4);
		}

		// presunutie poli so suradnicami a polozkami
		for (int i = gd.move; i < maxCoords; i++) {
			COORDS[i - gd.move] = COORDS[i];
			ITEMS[i - gd.move] = ITEMS[i];
			ITEMS_HEIGHT[i - gd.move] = ITEMS_HEIGHT[i];
		}
		for (int i = maxCoords - gd.move; i < maxCoords; i++) {
			COORDS[i] = -9999;
			ITEMS[i] = -9999;
			ITEMS_HEIGHT[i] = -9999;
		}

		// presunutie pola s krokmi zmiznutia
		for (int i = gd.move; i < MainCanvas.WIDTH; i++) {
			if (ITEMS_DISAPPEARING_STEPS[i] != -9999) {
				ITEMS_DISAPPEARING_STEPS[i - gd.move] = ITEMS_DISAPPEARING_STEPS[i];
			}
		}
		for (int i = MainCanvas.WIDTH - gd.move; i < MainCanvas.WIDTH; i++) {
			ITEMS_DISAPPEARING_STEPS[i] = -9999;
		}
	}

	public void roll1() {
		// generovanie dalsieho dielu levelu alebo polohy smerove

		if (gd.cursorX <= (maxCoords >> 1)) {
			if (!isLevelEnd) {

				if (maxCoords - gd.cursorX > gd.size5 << 1) {
					if (gd.direction > 0) {
						if (gd.cursorY > gd.floor) {
							gd.direction = -gd.direction;
						}
					} else {
						if (gd.cursorY < gd.ceiling) {
							gd.direction = -gd.direction;
						}
					}
					generateHills();
				}
			}

			else {

				if (isGeneratingLastHill == false) {
					if (gd.cursorY < gd.floor && gd.cursorY > gd.ceiling) {
						if (maxCoords - gd.cursorX > (gd.floor - gd.cursorY) << 1) {
							if (gd.direction < 0) {
								if (gd.floor - gd.cursorY > gd.size3) {
									gd.direction = 1;
									generateCurve((gd.floor - gd.cursorY) << 1,
											gd.floor - gd.cursorY);
								}
								isGeneratingLastHill = true;
								gd.generatingLastHill = 0;
							} else if (gd.direction > 0) {
								generateCurve((gd.floor - gd.cursorY) << 1,
										gd.floor - gd.cursorY);
								isGeneratingLastHill = true;
								gd.generatingLastHill = 0;
							}
						}
					} else {
						isGeneratingLastHill = true;
						gd.generatingLastHill = 0;
					}
				} else {

					if (gd.generatingLastHill == 0) {
						if (maxCoords - gd.cursorX > (gd.cursorY - gd.ceiling) << 1) {
							generateLastHill1();
						}
					}

					else if (gd.generatingLastHill == 1) {
						if (maxCoords - gd.cursorX > (gd.floor - gd.cursorY) << 2) {
							generateLastHill2();
						}
					}

					else if (gd.generatingLastHill == 2) {
						if (maxCoords - gd.cursorX > gd.size3 << 2) {
							generateLastHill3();
						}
					}

				}
			}
		}
	}

	public void generateLastHill1() {
		gd.lastX = gd.cursorX;
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 10;
		}
		generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY - gd.ceiling);
		gd.generatingLastHill = 1;
	}

	public void generateLastHill2() {
		gd.lastX = gd.cursorX;
		isAddingCoins = true;
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 11;
		}
		generateCurve((gd.floor - gd.cursorY) << 2, gd.floor - gd.cursorY);
		isAddingCoins = false;
		gd.generatingLastHill = 2;
	}

	public void generateLastHill3() {
		gd.lastX = gd.cursorX;
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 12;
		}
		ITEMS[gd.cursorX + (gd.radius << 1)] = 1;
		isLastCurve = true;
		generateCurve(gd.size4 << 2, gd.size5);
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 13;
		}
		isLastCurve = false;
		isGeneratedEnd = true;
		gd.generatingLastHill = 3;
	}

	public void generateCurve(int curveWidth, int curveHeight) {
		if (!isGeneratedEnd) {
			if ((gd.direction > 0 && gd.cursorY <= gd.floor
					&& gd.floor - gd.cursorY >= curveHeight >> 1)
					|| (gd.direction < 0 && gd.cursorY >= gd.ceiling && gd.cursorY
							- gd.ceiling >= curveHeight >> 1)) {

				int cWidth = curveWidth;
				int cHeight = curveHeight;

				if (cWidth % 2 != 0) {
					cWidth++;
					cHeight++;
				}
				if (cHeight % 2 != 0) {
					cHeight++;
					cWidth += 2;
				}

				int ymid;
				int ampl;

				if (gd.direction > 0) {
					ymid = (gd.cursorY + gd.cursorY + cHeight) >> 1;
					ampl = cHeight >> 1;
				} else {
					ymid = (gd.cursorY + gd.cursorY - cHeight) >> 1;
					ampl = cHeight >> 1;
				}

				if (!isLastCurve) {

					for (int i = 0; i < cWidth + 1; i += gd.hillsPartWidth) {
						if (gd.direction > 0) {
							gd.cursorY = (int) (ymid - ampl * Math.cos(Math.PI
									* i / cWidth));
						} else {
							gd.cursorY = (int) (ymid + ampl * Math.cos(Math.PI
									* i / cWidth));
						}
						COORDS[gd.cursorX] = gd.cursorY;

						if (isAddingCoins) {
							generateCoins();
						}

						else if (isAddingClocks) {
							generateClocks();
						}

						else {
							if (!isLevelEnd) {
								generateItems();
							}
						}

						if (gd.hillsPartWidth > 1) {
							for (int j = 0; j < gd.hillsPartWidth - 1; j++) {
								gd.cursorX += 1;
								COORDS[gd.cursorX] = gd.cursorY;

								if (isAddingCoins) {
									generateCoins();
								}

								else if (isAddingClocks) {
									generateClocks();
								}

								else {
									if (!isLevelEnd) {
										generateItems();
									}
								}

							}
						}
						gd.cursorX += 1;
					}
				} else {
					for (int i = 0; i < (cWidth >> 1) + 1; i += gd.hillsPartWidth) {
						if (gd.direction > 0) {
							gd.cursorY = (int) (ymid - ampl * Math.cos(Math.PI
									* i / cWidth));
						} else {
							gd.cursorY = (int) (ymid + ampl * Math.cos(Math.PI
									* i / cWidth));
						}
						COORDS[gd.cursorX] = gd.cursorY;
						if (gd.hillsPartWidth > 1) {
							for (int j = 0; j < gd.hillsPartWidth - 1; j++) {
								gd.cursorX += 1;
								COORDS[gd.cursorX] = gd.cursorY;
							}
						}
						gd.cursorX += 1;
					}
				}
				gd.direction = -gd.direction;
			}
		}
	}

	public void generateItems() {
		if (gd.cursorX > dd.headShift << 1) {
			if (gd.cursorX % (gd.radius + (gd.radius << 1)) == 0) {
				int selection;

				selection = RandomNum.getRandomUInt(10);

				if (selection == 0 && isCoins) {
					ITEMS[gd.cursorX] = 0;
				}

				else if (selection == 1 && isEnergy) {
					if (RandomNum.getRandomUInt(16) == 0) {
						ITEMS[gd.cursorX] = 1;
					}
				}

				else if (selection == 2 && isSushi) {
					if (RandomNum.getRandomUInt(24) == 0) {
						ITEMS[gd.cursorX] = 2;
					}
				}

				else if (selection == 3 && isClock && isGeneratingClocks) {
					if (RandomNum.getRandomUInt(10) == 0) {
						ITEMS[gd.cursorX] = 3;
						ITEMS_HEIGHT[gd.cursorX] = RandomNum
								.getRandomUInt((COORDS[gd.cursorX] >> 1)
										+ (COORDS[gd.cursorX] >> 2));
					}
				}
			}
		}
	}

	public void generateCoins() {
		if (gd.cursorX > dd.headShift << 1) {
			if (gd.cursorX % (gd.radius + (gd.radius << 1)) == 0) {
				ITEMS[gd.cursorX] = 0;
			}
		}
	}

	public void generateClocks() {
		if (gd.generatedClocks < 3) {
			if (gd.cursorX > dd.headShift << 1) {
				if (gd.cursorX % ((gd.radius << 2) + gd.radius) == 0) {
					ITEMS[gd.cursorX] = 3; // clock
					ITEMS_HEIGHT[gd.cursorX] = 100;
					gd.generatedClocks++;
				}
			}
		} else {
			isAddedClocks = true;
			isAddingClocks = false;
			gd.generatedClocks = 0;
		}
	}

	public void generateHills() {
		int differenceY;

		if (gd.direction > 0) {
			differenceY = gd.floor - gd.cursorY;
		} else {
			differenceY = gd.cursorY - gd.ceiling;
		}

		gd.lastX = gd.cursorX;

		if (gd.level == 0) {
			if (gd.distance < gd.mainLevelLength >> 1) {
				if (differenceY > gd.size3 >> 1) {
					level1a();
				}
			} else {
				int selection = 0;
				selection = RandomNum.getRandomUInt(5);

				if (selection == 0) {
					if (differenceY > gd.size4 >> 1) {
						level1b();
					}
				} else {
					if (differenceY > gd.size3 >> 1) {
						level1a();
					}
				}
			}
		}

		if (gd.level == 1) {
			if (differenceY > gd.size4 >> 1) {
				level2();
			}
		}

		if (gd.level == 2) {
			if (differenceY > gd.size4 >> 1) {
				level3();
			}
		}

		if (gd.level == 3) {
			if (differenceY > gd.size4 >> 1) {
				level4();
			}
		}

		if (gd.level == 4) {
			level5();
		}

		if (gd.level == 5) {
			if (gd.cursorY + (gd.size0 >> 2) > gd.floor) {
				initLevel6();
			}

			if (gd.direction > 0) {
				differenceY = gd.floor - gd.cursorY;
			}

			if (gd.direction < 0) {
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (differenceY > gd.size3 >> 1) {
				level6a();
			} else if (differenceY > gd.size2 >> 1) {
				level6b();
			} else if (differenceY > gd.size1 >> 1) {
				level6c();
			}
		}

		if (gd.level == 6) {
			if (gd.direction > 0 && gd.cursorY + (gd.size3 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size3 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size3 >> 1) {
				level7a();
			} else if (differenceY > gd.size2 >> 1) {
				level7b();
			} else if (differenceY > gd.size1 >> 1) {
				level7c();
			}
		}

		if (gd.level == 7) {
			level8();
		}

		if (gd.level == 8) {
			if (gd.direction > 0 && gd.cursorY + (gd.size4 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size4 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level9a();
			} else if (differenceY > gd.size3 >> 1) {
				level9b();
			} else if (differenceY > gd.size2 >> 1) {
				level9c();
			} else if (differenceY > gd.size1 >> 1) {
				level9d();
			}
		}

		if (gd.level == 9) {
			if (gd.direction > 0 && gd.cursorY + (gd.size4 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size4 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level10a();
			} else if (differenceY > gd.size3 >> 1) {
				level10b();
			} else if (differenceY > gd.size2 >> 1) {
				level10c();
			} else if (differenceY > gd.size1 >> 1) {
				level10d();
			}
		}

		if (gd.level == 10) {
			level11();
		}

		if (gd.level == 11) {
			if (gd.direction > 0 && gd.cursorY + (gd.size4 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size4 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level12a();
			} else if (differenceY > gd.size3 >> 1) {
				level12b();
			} else if (differenceY > gd.size2 >> 1) {
				level12c();
			} else if (differenceY > gd.size1 >> 1) {
				level12d();
			}
		}

		if (gd.level == 12) {
			if (gd.direction > 0 && gd.cursorY + (gd.size3 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size3 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level13a();
			} else if (differenceY > gd.size3 >> 1) {
				level13b();
			} else if (differenceY > gd.size2 >> 1) {
				level13c();
			} else if (differenceY > gd.size1 >> 1) {
				level13d();
			}
		}

		if (gd.level == 13) {
			if (gd.direction > 0 && gd.cursorY + (gd.size3 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size3 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level14a();
			} else if (differenceY > gd.size3 >> 1) {
				level14b();
			} else if (differenceY > gd.size2 >> 1) {
				level14c();
			} else if (differenceY > gd.size1 >> 1) {
				level14d();
			}
		}

		if (gd.level == 14) {
			level15();
		}
	}

	public void level1a() {
		generateCurve(gd.size4, gd.size3 >> 1);
		generateCurve(gd.size4, gd.floor - gd.cursorY);
		generateCurve(gd.size3, gd.size2 >> 1);
		generateCurve(gd.size3, gd.floor - gd.cursorY);
	}

	public void level1b() {
		generateCurve(gd.size4, gd.size4 >> 1);
		generateCurve(gd.size4, gd.floor - gd.cursorY);
	}

	public void level2() {
		int selection = 0;
		selection = RandomNum.getRandomUInt(4);

		if (selection == 0) {
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 1) {
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 2) {
			generateCurve(gd.size4, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 3) {
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}
	}

	public void level3() {
		int selection = 0;
		selection = RandomNum.getRandomUInt(5);

		if (selection == 0) {
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 1) {
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 2) {
			generateCurve(gd.size4, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 3) {
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}

		else if (selection == 4) {
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}
	}

	public void level4() {
		int selection = 0;
		selection = RandomNum.getRandomUInt(8);

		if (selection == 0) {
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 1) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 2) {
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 3) {
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}

		else if (selection == 4) {
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 5) {
			generateCurve(gd.size1, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 6) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 7) {
			generateCurve(gd.size0, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}
	}

	public void level5() {
		if (gd.postupnost == 0) {
			level5a();
		}

		else if (gd.postupnost == 1) {
			level5b();
		}

		else if (gd.postupnost == 2) {
			level5b();
		}

		else if (gd.postupnost == 3) {
			level5a();
		}

		else if (gd.postupnost == 4) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1,
					(gd.floor - gd.cursorY) >> 1);
		}

		else if (gd.postupnost == 5) {
			generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
			generateCurve(gd.size3, gd.size4 >> 1);
		}

		else if (gd.postupnost == 6) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		}

		else if (gd.postupnost == 7) {
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size1, gd.size3 >> 1);
		}

		else if (gd.postupnost == 8) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1, gd.floor - gd.cursorY);
		}

		else if (gd.postupnost == 9) {
			level5b();
		}

		else if (gd.postupnost == 10) {
			level5b();
		}

		else if (gd.postupnost == 11) {
			level5b();
		}

		else if (gd.postupnost == 12) {
			level5a();
		}

		else if (gd.postupnost == 13) {
			level5a();
		}

		else if (gd.postupnost == 14) {
			level5b();
		}

		else if (gd.postupnost == 15) {
			level5a();
		}

		else if (gd.postupnost == 16) {
			level5b();
		}

		else if (gd.postupnost == 17) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1,
					(gd.floor - gd.cursorY) >> 1);
		}

		else if (gd.postupnost == 18) {
			generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
			generateCurve(gd.size3, gd.size4 >> 1);
		}

		else if (gd.postupnost == 19) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		}

		else if (gd.postupnost == 20) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1, gd.floor - gd.cursorY);
		}

		else if (gd.postupnost == 21) {
			level5b();
		}

		else if (gd.postupnost == 22) {
			level5b();
		}

		else if (gd.postupnost == 23) {
			level5a();
		}

		else if (gd.postupnost == 24) {
			level5a();
		}

		else if (gd.postupnost == 25) {
			level5a();
		}

		else if (gd.postupnost == 26) {
			level5b();
		}

		else if (gd.postupnost == 27) {
			level5a();
		}

		else if (gd.postupnost == 28) {
			level5b();
		}

		else if (gd.postupnost == 29) {
			level5b();
		}

		else if (gd.postupnost == 30) {
			level5a();
		}

		gd.postupnost++;
		if (gd.postupnost > 30) {
			gd.postupnost = 0;
		}
	}
}
