package sk.minotra.screen;

import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen {
    GameDefines gd;

    public void level10d() {
        int selection;

        for (int i=0; i<2; i++) {
            selection=RandomNum.getRandomUInt(3);
            if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
            else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
            else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
        }
    }

    public void level12d() {
        int selection;

        // 2x mala 1x stred 
        for (int i=0; i<2; i++) {
            selection=RandomNum.getRandomUInt(3);
            if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
            else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
            else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
        }
    }

    public void level11() {
        if (gd.postupnost == 0) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 1) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 2) {
            generateCurve(gd.size0, gd.size0 >> 1);
            generateCurve(gd.size0, gd.size0 >> 1);
        } else if (gd.postupnost == 3) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 4) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 5) {
            generateCurve(gd.size0, gd.size0 >> 1);
            generateCurve(gd.size0, gd.size0 >> 1);
        } else if (gd.postupnost == 6) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 7) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size1, gd.size4 >> 1);
        } else if (gd.postupnost == 8) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size4, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 9) {
            generateCurve(gd.size1, gd.size4 >> 1);
            generateCurve(gd.size4, gd.size4 >> 1);
        } else if (gd.postupnost == 10) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 11) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 12) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 13) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 14) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 15) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 16) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 17) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 18) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size1, gd.size4 >> 1);
        } else if (gd.postupnost == 19) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size4, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 20) {
            generateCurve(gd.size1, gd.size4 >> 1);
            generateCurve(gd.size4, gd.size4 >> 1);
        }
        else if (gd.postupnost == 21) {
            generateCurve(gd.size2, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 22) {
            generateCurve(gd.size3, gd.size4 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 23) {
            generateCurve(gd.size4, gd.size2 >> 1);
            generateCurve(gd.size4, gd.size1 >> 1);
        } else if (gd.postupnost == 24) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 25) {
            generateCurve(gd.size3, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size1 >> 1);
        } else if (gd.postupnost == 26) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 27) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size2 >> 1);
        } else if (gd.postupnost == 28) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 29) {
            generateCurve(gd.size2, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size4 >> 1);
        } else if (gd.postupnost == 30) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size2 >> 1);
        }
        gd.postupnost++;
        if (gd.postupnost > 30) {
            gd.postupnost = 0;
        }
    }

    public void level12a() {
        int selection;

        // dve velke alebo stredne
        selection=RandomNum.getRandomUInt(6);
        if (selection==0) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size2, gd.size4>>1);}
                else if (selection==1) {generateCurve(gd.size3, gd.size4>>1);}
                else if (selection==2) {generateCurve(gd.size4, gd.size4>>1);}
            }
        }

        // dva velke a male
        else if (selection==1) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(4);
                if (selection==0) {generateCurve(gd.size1, gd.size3>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size3>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size3>>1);}
                else if (selection==3) {generateCurve(gd.size4, gd.size3>>1);}
            }
        }
        else if (selection==2) {
            // dve velke a male
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size1, gd.size2>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size2>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size2>>1);}
            }
        }
        // 2x mala 
        else if (selection==3) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
                else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
                else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
            }
        }
        // rovna
        else if (selection==4) {
            if (gd.updateCounter % 16 == 0) {
                generateCurve(2*(gd.cursorY - gd.ceiling), gd.cursorY - gd.ceiling);
                isAddingCoins = true;
                generateCurve(2*(gd.floor - gd.cursorY), gd.floor - gd.cursorY);
                isAddingCoins = false;
            }
        }
        // 3 y stredne
        else if (selection==5) {
            if (gd.updateCounter % 6 == 0) {
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
            }
        }
    }

    public void level12b() {
        int selection;

        // dve velke a male
        selection=RandomNum.getRandomUInt(3);
        if (selection==0) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(4);
                if (selection==0) {generateCurve(gd.size1, gd.size3>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size3>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size3>>1);}
                else if (selection==3) {generateCurve(gd.size4, gd.size3>>1);}
            }
        }
        else if (selection==1) {
            // dve velke a male
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size1, gd.size2>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size2>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size2>>1);}
            }
        }
        // 2x mala 
        else if (selection==2) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
                else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
                else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
            }
        }
    }

    public void level12c() {
        int selection;

        // dve velke a stredne
        selection=RandomNum.getRandomUInt(2);
        if (selection==0) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size1, gd.size2>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size2>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size2>>1);}
            }
        }
        // 2x mala 
        else if (selection==1) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
                else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
                else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
            }
        }
    }

    boolean isAddingCoins;

    public void level13a() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane
        selection=RandomNum.getRandomUInt(4);
        if (selection==0) {
            // velka 4
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size4>>1);generateCurve(gd.size1, gd.size3>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size4>>1);generateCurve(gd.size2, gd.size3>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size4>>1);generateCurve(gd.size3, gd.size3>>1);}
        }
        else if (selection==1) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==2) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==3) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    public void level13b() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(3);
        if (selection==0) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==1) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==2) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    public void level13c() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(2);
        if (selection==0) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==1) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    public void level13d() {
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection2=RandomNum.getRandomUInt(2);
        if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
        else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
    }
    public void level14a() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane
        selection=RandomNum.getRandomUInt(7);
        if (selection==0) {
            // velka 4
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size4>>1);generateCurve(gd.size1, gd.size3>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size4>>1);generateCurve(gd.size2, gd.size3>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size4>>1);generateCurve(gd.size3, gd.size3>>1);}
        }
        else if (selection==1) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==2) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==3) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
        else if (selection==4) {
            // rovna
            if (gd.updateCounter % 16 == 0) {
                generateCurve(2*(gd.cursorY - gd.ceiling), gd.cursorY - gd.ceiling);
                isAddingCoins = true;
                generateCurve(2*(gd.floor - gd.cursorY), gd.floor - gd.cursorY);
                isAddingCoins = false;
            }
        }
        else if (selection==5) {
            // 3 y stredne
            if (gd.updateCounter % 6 == 0) {
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
            }
        }
        else if (selection==6) {
            // 3 y stredne +4 male
            if (gd.updateCounter % 6 == 0) {
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size1, gd.size0>>1);
                generateCurve(gd.size1, gd.size0>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
            }
        }
    }
    public void level14b() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(3);
        if (selection==0) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==1) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==2) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    public void level14c() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(2);
        if (selection==0) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==1) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    public void level14d() {
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection2=RandomNum.getRandomUInt(2);
        if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
        else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
    }

}
