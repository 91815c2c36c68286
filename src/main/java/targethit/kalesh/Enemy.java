/*
 * Holds a ghost sprite and paints its first frame at a fixed position.
 */
package targethit.kalesh;

import torvevex.Constants;
import torvevex.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {
       
    GameCanvas gc;
    public int posX, posY;
    
    
    public int x1=10;
    public int y1= 210;
    
    Sprite spriteGhost;
    
    
    
        private int ScreenH = Constants.CANVAS_HEIGHT;
        private int ScreenW = Constants.CANVAS_WIDTH;
        

    public void setInitials () {
       
    }
    
    public void setCoordinates (int x, int y) {
        
    }
      
     public void createSprite (Image img) {

         // The sheet is split into eight equal frames across one row, so a 320-pixel-wide image
         // gives 40-pixel frames.
         spriteGhost = new Sprite(img, img.getWidth()/8, img.getHeight()) ;
               
         System.out.println("CHECK");
       
      
   }
   
    public void draw(Graphics g)
    {
      // Paints only while y1 lies strictly between 50 and 280; the default of 210 passes.
      if (y1 > 50 && y1 < 280) {
         spriteGhost.setFrame(0);
         spriteGhost.setPosition(x1,y1);
         spriteGhost.paint(g); 
      }
        
        
    }

   
}
