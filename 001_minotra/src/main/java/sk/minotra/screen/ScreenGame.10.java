package sk.minotra.screen;

import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen
{
	GameDefines gd;

	public void level5a()
	{
		//2 krivky do jedneho prechodu
		int selection = RandomNum.getRandomUInt(5);
		if(selection==0)
		{
			generateCurve(gd.size4, gd.size4>>1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==1)
		{
			generateCurve(gd.size3, gd.size3>>1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==2)
		{
			generateCurve(gd.size4, gd.size3>>1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==3)
		{
			generateCurve(gd.size2, gd.size1>>1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==4)
		{
			generateCurve(gd.size3, gd.size4>>1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}
	}

	public void level5b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 8;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==2)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==3)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==4)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==5)
		{
			generateCurve(gd.size1, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==6)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==7)
		{
			generateCurve(gd.size0, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}
	}

	public void level6a()
	{
		int selection = RandomNum.getRandomUInt(10);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			generateCurve(gd.size3, gd.size2 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size1, gd.size0 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size4, gd.size2 >> 1);
			generateCurve(gd.size4, gd.size3 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size3, gd.size1 >> 1);
			generateCurve(gd.size3, gd.size2 >> 1);
		}else if(selection==5)
		{
			generateCurve(gd.size2, gd.size0 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==6)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		}else if(selection==7)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==8)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		}else if(selection==9)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		}
	}

	public void level6b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 6;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size1, gd.size0 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size3, gd.size1 >> 1);
			generateCurve(gd.size3, gd.size2 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size2, gd.size0 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==5)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		}
	}

	public void level6c()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size1, gd.size0 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size0 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}
	}

	public void level7a()
	{
		int selection = RandomNum.getRandomUInt(10);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size2 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size0 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size4, gd.size3 >> 1);
			generateCurve(gd.size4, gd.size2 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size3, gd.size2 >> 1);
			generateCurve(gd.size3, gd.size1 >> 1);
		}else if(selection==5)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size0 >> 1);
		}else if(selection==6)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==7)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==8)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==9)
		{
			generateCurve(gd.size1, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}
	}

	public void level7b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 6;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size0 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size3, gd.size2 >> 1);
			generateCurve(gd.size3, gd.size1 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size0 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==5)
		{
			generateCurve(gd.size1, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}
	}

	public void level7c()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size0 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size0 >> 1);
		}
	}

	public void level8()
	{
		//2 krivky do jedneho prechodu

		if(gd.postupnost==0)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		} else if(gd.postupnost==1)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==2)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size0, gd.size1 >> 1);
		} else if(gd.postupnost==3)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==4)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==5)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		} else if(gd.postupnost==6)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		} else if(gd.postupnost==7)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		} else if(gd.postupnost==8)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		} else if(gd.postupnost==9)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		} else if(gd.postupnost==10)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		} else if(gd.postupnost==11)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		} else if(gd.postupnost==12)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==13)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		} else if(gd.postupnost==14)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		} else if(gd.postupnost==15)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==16)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==17)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==18)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==19)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==20)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==21)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		} else if(gd.postupnost==22)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==23)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==24)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==25)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==26)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size0, gd.size1 >> 1);
		} else if(gd.postupnost==27)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==28)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==29)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		} else if(gd.postupnost==30)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		}
		gd.postupnost++;
		if(gd.postupnost>30)
		{
			gd.postupnost = 0;
		}
	}

	public void level9a()
	{
		int selection = RandomNum.getRandomUInt(4);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(2);
				if(selection2==0)
				{
					generateCurve(gd.size3, gd.size4 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size4, gd.size4 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==3)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	public void level9b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 3;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(2);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	public void level9c()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(2);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	public void level9d()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		for (int i = 0; i < 2; i++)
		{
			int selection2 = RandomNum.getRandomUInt(kombinacia);
			if(selection2==0)
			{
				generateCurve(gd.size1, gd.size1 >> 1);
			}else if(selection2==1)
			{
				generateCurve(gd.size2, gd.size1 >> 1);
			}
		}
	}

	public void level10a()
	{
		int selection = RandomNum.getRandomUInt(4);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size2, gd.size4 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size3, gd.size4 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size4, gd.size4 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(4);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==3)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==3)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	public void level10b()
	{
		int selection = RandomNum.getRandomUInt(3);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(4);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==3)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	public void level10c()
	{
		//2 krivky do jedneho prechodu
		int selection = RandomNum.getRandomUInt(2);
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}
}
