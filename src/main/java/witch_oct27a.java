import processing.core.PApplet;

public class witch_oct27a extends PApplet {

	String title =  "title";
	String author = "author";
	
	//the floor level
	float surface;
	//the ocean wave size
	float waveX = 30;
	float waveY = 10;
	
	//set false when witch or octopus (night characters) show up
	boolean day;
	
	//player score
	int score;
	
	//The bird
	float birdX;
	float birdY;
	float birdDX = 4;
	
	// The fish
	float fX;
	float fY;
	float fDX;
	float fDY;
	float gX;
	float gY;
	float gDX;
	float gDY;
	float hX;
	float hY;
	float hDX;
	float hDY;

	//The witch
	float witchX;
	float witchY;
	float witchDX = -2;
	
	//The Octopus
	float octX;
	float octY;
	float octDY = 1;
	

	public void setup() {
		size(700,500);
		// height is only set by size(), so this must come after it. It uses integer division:
		// 500/2 gives 250.
		surface = height/2;  //half the height of the window
		score = 0;
		day = true;
		// Runs after surface is set, because the bird, witch and octopus start heights are taken
		// from it.
		begin();
	}
	
	public void begin() {
		//position the bird at the left edge, in the middle
		birdX = 50;
		birdY = surface/2;
		
		//put the three fish at the same place in the lower part
		fX = width/2; 
		gX = width/2;
		hX = width/2;
		// Integer arithmetic: with a height of 500 this gives 375, in the water half.
		fY = (height*3)/4;
		gY = (height*3)/4;
		hY = (height*3)/4;
		// Horizontal speed falls in [-5,5) and vertical speed in [-3,3). Either can be near zero.
		fDX = random(10) - 5;
		fDY = random(6) - 3;
		gDX = random(10) - 5;
		gDY = random(6) - 3;
		hDX = random(10) - 5;
		hDY = random(6) - 3;
		
		//get witch ready to enter from right edge of window
		witchX = width;
		witchY = surface/2;
		
		//get octopus ready at the surface
		octX = width/2;
		octY = surface;
	}

	public void draw() {
		
		scene();
		
		//show selected objects
		if (day) {
			bird();
			fish();
		} else {
			witch();
			octopus();
		}
		//show title, author and the witch position
		fill(0);
		text(title,200,20);
		text(author,20,height-20);
		text(witchX, 10,10);
	}
	
	public void scene() {
		//draw background and floor
		if (day) {
			//sky blue and a yellow sun
			background(200,200,255);
			fill(255,255,0);
			ellipse(width-100,50,50,50);
		} else {
			background(100,100,255);
			fill(200,150,150);
			ellipse(width/2,50,50,50);
		}
		// The witch and octopus leave stroke on, so it is cleared here every frame.
		noStroke();
		fill(100,200,100);
		rectMode(CORNER);
		rect(0,surface,width,height-surface);
		
		//make waves
		for (float x=0; x<width+30;x+=waveX) {
			ellipse(x,surface,waveX,waveY);
		}
		
		//every 10 frames change the size of the waves a bit to look like water movement
		if (frameCount%10==0) {
			waveX = 30 + random(0,10);
			waveY = 20 + random(0,4);
			if (day) {
				// Day waves are 50 to 60 wide and night waves 30 to 40.
				waveX += 20;
			}
		}
	}
	
	public void bird() {
		//move
		birdX += birdDX;

		//advance to the night if the bird reaches the right side of the window
		if (birdX>(width-50)) {
			day = false;
			begin();
		}
		
		//body
		fill(200,0,200);
		triangle(birdX, birdY, birdX-80, birdY-10, birdX-80, birdY+10);
		
		//wing (flapping)
		fill(150,0,150);
		// The wing shows for 10 frames, then hides for 10.
		if ((frameCount/10)%2==0) {
			triangle(birdX-30, birdY, birdX-80, birdY-30, birdX-80, birdY+30);
		}
	}
	
	public void fish() {
		// check if off screen
		if (fX<0 || fX>width-50) fDX = -fDX;
		if (gX<0 || gX>width-50) gDX = -gDX;
		if (hX<0 || hX>width-50) hDX = -hDX;
		// bounce off the waves or ground
		if (fY<surface || fY>height-50) fDY = -fDY;
		if (gY<surface || gY>height-50) gDY = -gDY;
		if (hY<surface || hY>height-50) hDY = -hDY;
		
		//Move
		fX += fDX;
		gX += gDX;
		hX += hDX;
		fY += fDY;
		gY += gDY;
		hY += hDY;
		
		//three fish:
		drawFish(color(255,0,0),fX,fY,fDX,40+random(20));
		drawFish(color(0,255,255),gX,gY,gDX,40+random(20));
		drawFish(color(255,0,255),hX,hY,hDX,40+random(20));
	}
	
	public void drawFish(int c, float x, float y, float dx, float size) {
		fill(c);
		ellipse(x,y,size,size/2);
		
		// The tail goes on the side away from the direction of motion.
		if (dx<0) {
			//to the left
			float lx=x+size/2;
			triangle(lx,y,lx+16,y+12,lx+16,y-12);
		} else {
			float lx=x-size/2;
			triangle(lx,y,lx-16,y+12,lx-16,y-12);
		}
	}
	
	public void witch() {
		//move
		witchX += witchDX;
		//advance to the day if the witch reaches the left side of the window
		if (witchX<50) {
			day = true;
			begin();
		}
		//body
		fill(100,50,50);
		rectMode(CENTER);
		rect(witchX,witchY,40,60);
		//face
		fill(255,0,0);
		ellipse(witchX,witchY-40,20,20);
		//eye
		fill(255,255,0);
		ellipse(witchX-5,witchY-43,5,5);
		//hat
		fill(0);
		triangle(witchX-10,witchY-50,witchX+10,witchY-50,witchX,witchY-70);
		strokeWeight(3);
		stroke(0);
		line(witchX-20,witchY-50,witchX+20,witchY-50);
		//broom
		strokeWeight(6);
		stroke(200,150,100);
		line(witchX-60,witchY+30,witchX+60,witchY+30);
		strokeWeight(1);
		// 8 bristles, 3 apart, from witchY+20 to witchY+41.
		float ly = witchY + 20;
		for (int i=0;i<8;i++) {
			line(witchX+60,ly,witchX+100,ly);
			ly += 3;
		}
		noStroke();
	}
	
	public void octopus() {
		//drive up and down
		octY += octDY;
		// The octopus sinks at 1 per frame and rises at 3.
		if (octY<surface) octDY = 1;
		if (octY>height-50) octDY = -3;
		
		//body
		fill(50,50,150);
		rectMode(CENTER);
		rect(octX,octY,40,50);
		//head
		ellipse(octX,octY-30,40,40);
		//legs
		stroke(50,50,150);
		strokeWeight(2);
		//going down
		float fx=0;
		if (octDY<0) {
			//going up, tilt the tentacles
			if (frameCount%10 < 5) fx = -3;
			else fx = 3;
		} 
		// This gives 8 legs at offsets -18 to +17, 5 apart.
		for (float lx = octX - 20 + 2; lx<octX+20; lx+=5) {
			line(lx,octY+20,lx+fx,octY+50);
		}
		
	}

	
	public void keyPressed() {
		//turn day 'on' or 'off' at any point
		if (key=='d') day = true;
		if (key=='n') day = false;
		//quit the program at any time
		if (key=='q') exit();
	}
	
	public void mousePressed() {
		//click on the bird to start day
		if (dist(mouseX,mouseY,birdX,birdY)<20) {
			day = true;
		}
		//click on the witch to start night
		if (dist(mouseX,mouseY,witchX,witchY)<20) {
			day = false;
			score += 20;
		}
		//clicking on a fish moves it offscreen
		if (day && dist(mouseX,mouseY,fX,fY)<20) {
			fX = -100;
			score += 10;
		}
		if (day && dist(mouseX,mouseY,gX,gY)<20) {
			gX = -100;
			score += 10;
		}
		if (day && dist(mouseX,mouseY,hX,hY)<20) {
			hX = -100;
			score += 10;
		}
	}
	
	public static void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#D4D0C8", "witch_oct27a"});
	}
}
