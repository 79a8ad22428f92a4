/*
 * Runs an interactive Processing sketch for building undirected, weighted undirected and directed
 * graphs by tapping, then showing their properties and, for weighted graphs, a minimum spanning
 * tree or shortest path. setup() builds every Button once from the screen size, and draw() then
 * runs each frame. While g is null, draw() shows the graph-type picker; otherwise it draws the
 * graph, the button bars or the detail view. mousePressed turns clicks into edits, and the
 * selected and doubleSelected flags on vertices carry a pending choice from one click to the next.
 * The inner relation and vertex classes extend the graph library's types and override render()
 * with this sketch's Processing drawing calls.
 */
package mivanor.kgraphs;

import com.mivanor.graphs.Graph;
import com.mivanor.graphs.UndirectedGraph;
import com.mivanor.graphs.WeightedUndirectedGraph;
import com.mivanor.graphs.tree.SpanningTree;
import com.mivanor.graphs.util.Relation;

import java.util.ArrayList;

import processing.core.PApplet;

public class Graphs extends PApplet {

	/**
	 * Every Button field is created in setup(). The moreInfo rows are shared by all three detail
	 * views, which rewrite their message and colours each frame.
	 */
	public Button dijkstraAlgorithmButton;
	/**
	 * Scale factor set in setup() as the square root of width/200, using integer division. For
	 * example, a width of 1080 gives sqrt(5) ≈ 2.236, and a width under 200 gives 0.
	 */
	public float dpi;
	public float entitySize;
	public Button mainAddButton;
	public Button mainEdgeButton;
	public Button mainMoveButton;
	public Button mainRemoveButton;
	public Button mainResetButton;
	public Button mainTopBarButton;
	public Button mainTopInfoBarButton;
	public Button mainVertexButton;
	public Button moreInfo1;
	public Button moreInfo10;
	public Button moreInfo11;
	public Button moreInfo12;
	public Button moreInfo13;
	public Button moreInfo14;
	public Button moreInfo15;
	public Button moreInfo16;
	public Button moreInfo2;
	public Button moreInfo3;
	public Button moreInfo4;
	public Button moreInfo5;
	public Button moreInfo6;
	public Button moreInfo7;
	public Button moreInfo8;
	public Button moreInfo9;
	public Button moreInfoExitButton;
	public Button moreInfoTitle;
	public Button myTwitterAd;
	public Button selectDirectedGraph;
	public Button selectUndirectedGraph;
	public Button selectWeightedUndirectedGraph;
	public Button showRelationBarButton;
	public Button spanningTreeButton;
	public Button whichGraphMessage;
	
	/**
	 * Class: DirectedGraph
	 * 
	 *
	 */
	public class DirectedGraph extends com.mivanor.graphs.DirectedGraph {
		
		
		/**
		 * Returns false without adding anything when either position has no vertex. Otherwise it
		 * looks up both vertices, casts them to this sketch's Vertex and adds a DirectedRelation,
		 * so relations added by position get the arrow drawing.
		 */
		@Override
		public boolean addRelation(int pos1, int pos2) {
			if (!isVertexHere(pos1) || !isVertexHere(pos2)) {
				return false;
			}
			
			return this.addRelation(new DirectedRelation((Vertex) this.getVertex(pos1), (Vertex) this.getVertex(pos2)));
		}
	}	
	
	/**
	 * The graph being edited; null means the start screen is showing. draw() creates it from the
	 * selected type button, reset() sets it back to null, and the relation classes read it to
	 * count parallel edges.
	 */
	Graph g = null;
	
	/**
	 * Class: DirectedRelation
	 * 
	 *
	 */
	public class DirectedRelation extends com.mivanor.graphs.util.DirectedRelation {

		public DirectedRelation(Vertex pos1, Vertex pos2) {
			super(pos1, pos2);
		}
		
		/**
		 * Draws the shaft, then rotates the frame about the tip so local negative y points back
		 * toward (x1, y1). For a shaft from (0,0) to (100,0), the angle is atan2(-100, 0) = -π/2,
		 * which maps (0,-1) to (-1,0). Both head strokes start headLength back from the tip and
		 * spread ±size/3 sideways at 1.2·size back. pushMatrix and popMatrix keep the rotation
		 * from reaching later drawing.
		 */
		public void arrow(float x1, float y1, float x2, float y2, float headLength, int size) {
			line(x1, y1, x2, y2);
			pushMatrix();
			translate(x2, y2);
			float angle = (float)Math.atan2(x1-x2, y2-y1);
			rotate(angle);
			line(0, -headLength, -size/3, -size*1.2f);
			line(0, -headLength, size/3, -size*1.2f);
			popMatrix();
		}
		
		/**
		 * Writes the parallel-edge count two thirds of the way from pos1 to pos2 rather than at
		 * the midpoint, so edges a→b and b→a between the same pair get separate labels. For
		 * example, pos1.x 0 and pos2.x 90 give 0 + 90/1.5 = 60. A count of 1 prints an empty
		 * string; any other count prints X followed by the count, such as X2.
		 */
		public void drawDirectedRelationStatus() {
			float pos1X = this.getPos1().getX();
			float valueX = pos1X + (-(this.getPos1().getX() - this.getPos2().getX()) / 1.5f);
			float pos1Y = this.getPos1().getY();
			float valueY = pos1Y + (-(this.getPos1().getY() - this.getPos2().getY()) / 1.5f);
			int amountOfDupRelation = g.amountOfDupRelation(this.getPos1(), this.getPos2());
			textSize(buttonHeight / 2.5f);
			fill(Colour.GOOGLE_PLUS_DARK_GREY.getR(), Colour.GOOGLE_PLUS_DARK_GREY.getG(), Colour.GOOGLE_PLUS_DARK_GREY.getB());
			String msg = (amountOfDupRelation == 1) ? "" : "X" + amountOfDupRelation;
			text(msg, valueX, valueY);
		}
		
		/**
		 * Sets stroke, weight and fill first because Processing keeps these settings between
		 * calls. The noStroke() at the end stops the blue outline spreading to buttons and
		 * vertices drawn later. Non-loop edges get no count here; drawDupsValuesOnLines adds it
		 * after the buttons are drawn.
		 */
		@Override
		public void render() {
			stroke(Colour.GOOGLE_BLUE.getR(), Colour.GOOGLE_BLUE.getG(), Colour.GOOGLE_BLUE.getB());
			strokeWeight(buttonHeight / 10.0f);
			textSize(buttonHeight / 2.5f);
			fill(Colour.GOOGLE_PLUS_DARK_GREY.getR(), Colour.GOOGLE_PLUS_DARK_GREY.getG(), Colour.GOOGLE_PLUS_DARK_GREY.getB());
			int amountOfDupRelation = g.amountOfDupRelation(this.getPos1(),this.getPos2());
			if (this.isLoop()) {
				noFill();
				// A self-loop is a circle of diameter getRadius() centred half a radius up and to
				// the left of the vertex. Its arrow ends 2 pixels left of the vertex centre, and
				// the count goes at the top-left corner of the circle's bounding box.
				ellipse(this.getPos1().getX() - (this.getPos1().getRadius() / 2), this.getPos1().getY() - (this.getPos1().getRadius() / 2), this.getPos1().getRadius(), this.getPos1().getRadius());
				arrow(this.getPos1().getX() - (this.getPos1().getRadius() / 2), this.getPos1().getY(), this.getPos2().getX() - 2, this.getPos2().getY(), this.getPos1().getRadius() / 2, (int)(buttonHeight / 2.0f));
				String msg = (amountOfDupRelation == 1) ? "" : "X" + amountOfDupRelation;
				text(msg, this.getPos1().getX() - this.getPos1().getRadius(), this.getPos1().getY() - this.getPos1().getRadius());
			} else {
				// A headLength of getRadius()/2 starts the head strokes on the rim of the target
				// circle, since Vertex.render uses getRadius() as the diameter.
				arrow(this.getPos1().getX(), this.getPos1().getY(), this.getPos2().getX(), this.getPos2().getY(), this.getPos1().getRadius() / 2, (int)buttonHeight / 2);
			}
			noStroke();
		}
	}
	
	/**
	 * Commands used by the buttons and the types of graph
	 * 
	 *
	 */
	public enum Command {
		
		/**
		 * getMainOptions returns NONE when no option button is selected, and a click then matches
		 * no case of the inner switches in mousePressed. VERTEX and RELATION come from
		 * getMainCommand, ADD to RESET from getMainOptions, the three relation kinds from
		 * getTypeOfRelation, and the three graph kinds from whichGraphIsSelected.
		 */
		NONE,
		
		VERTEX,
		RELATION,
		
		ADD,
		MOVE,
		REMOVE,
		RESET,
		
		DIRECTED_RELATION,
		UNDIRECTED_RELATION,
		WEIGHTED_UNDIRECTED_RELATION,
		
		UNDIRECTED_GRAPH,
		WEIGHTED_UNDIRECTED_GRAPH,
		DIRECTED_GRAPH;
		
	}
	
	/**
	 * Fixed RGB colours, each component from 0 to 255, passed to Processing's fill, stroke and
	 * background through the three getters.
	 */
	public enum Colour {
		GOOGLE_GREEN(60, 186, 84),
		GOOGLE_YELLOW(244, 194, 13),
		GOOGLE_RED(219, 50, 54),
		GOOGLE_BLUE(72, 133, 237),
		
		GOOGLE_PLUS_RED(211,72,54),
		GOOGLE_PLUS_DARK_GREY(45,45,45),
		GOOGLE_PLUS_LIGHT_GREY(210,210,210),
		GOOGLE_PLUS_LIGHTEST_GREY(241,241,241),
		
		WHITE(255, 255, 255);
		
		private int r, g, b;
		
		private Colour(int r, int g, int b) {
			this.r = r;
			this.g = g;
			this.b = b;
		}
		
		public int getB() {
			return b;
		}
		
		public int getG(){
			return g;
		}
		
		public int getR() {
			return r;
		}
	}
	
	/**
	 * Class-Button
	 * 
	 *
	 */
	public class Button extends Point {
		
		/**
		 * Rectangular on-screen control whose top-left corner is the inherited Point; it serves
		 * both as a clickable button and as a plain text bar. The smallerText and leftText flags
		 * change only how render() sizes and places the text.
		 */
		private boolean scrow = false;
		
		private boolean smallerText = false;
		
		private boolean leftText = false;
		
		private float w, h;
		
		private Colour boxColour, boxSelectorColour, textColour, textSelectorColour;
		
		private String message;
		
		private boolean selected;
		
		/**
		 * Defaults to half the height in the main constructor; the constructors that take a
		 * textSize overwrite it afterwards.
		 */
		private float fontSize;
		
		/**
		 * Uses the same box and text colours for both states, so selecting this button does not
		 * change its look.
		 */
		public Button(float xPos, float yPos, float width, float height, Colour boxColour, Colour textColour, String message) {
			this(xPos, yPos, width, height, boxColour, boxColour, textColour, textColour, message);
		}
		
		public Button(float xPos, float yPos, float width, float height, Colour boxColour, Colour textColour, String message, float textSize) {
			this(xPos, yPos, width, height, boxColour, boxColour, textColour, textColour, message, textSize);
		}
		
		/**
		 * Main constructor that the other three delegate to; selected starts false.
		 */
		public Button(float xPos, float yPos, float width, float height, Colour boxColour, Colour boxSelectorColour, Colour textColour, Colour textSelectorColour, String message) {
			super(xPos, yPos);
			this.w = width;
			this.h = height;
			this.boxColour = boxColour;
			this.boxSelectorColour = boxSelectorColour;
			this.textColour = textColour;
			this.textSelectorColour = textSelectorColour;
			this.message = message;
			this.selected = false;
			this.fontSize = this.h / 2.0f;
		}
		
		public Button(float xPos, float yPos, float width, float height, Colour boxColour, Colour boxSelectorColour, Colour textColour, Colour textSelectorColour, String message, float textSize) {
			this(xPos, yPos, width, height, boxColour, boxSelectorColour, textColour, textSelectorColour, message);
			this.fontSize = textSize;
		}
		
		public Colour getBoxColour() {
			return this.boxColour;
		}

		public Colour getBoxSelectedColour() {
			return this.boxSelectorColour;
		}
		
		public float getH() {
			return this.h;
		}
		
		public String getMessage() {
			return this.message;
		}
		
		public Colour getTexColour() {
			return this.textColour;
		}
		
		public Colour getTexSelectedColour() {
			return this.textSelectorColour;
		}
		
		public float getW() {
			return this.w;
		}
		
		public boolean isSelected() {
			return this.selected;
		}

		@Override
		public boolean onPoint(float x, float y) {
			// Uses strict comparisons on all four sides, so a click exactly on the border counts
			// as outside. This replaces Point's exact-coordinate match with a rectangle test.
			return x > this.getX() && x < this.getX() + w && y > this.getY() && y < this.getY() + h;
		}
		
		/**
		 * Picks box and text colours by the selected flag and shrinks the font by 1.4 when
		 * smallerText is set. Text is either left-aligned with an h/6 inset or centred, and is
		 * vertically centred at h/2 in both cases. The textAlign set here stays in force for later
		 * text calls.
		 */
		public void render() {
			if (this.selected) {
				fill(this.boxSelectorColour.getR(), this.boxSelectorColour.getG(), this.boxSelectorColour.getB());
			} else {
				fill(this.boxColour.getR(), this.boxColour.getG(), this.boxColour.getB());
			}
			rect(this.getX(), this.getY(), this.w, this.h);
			
			if (this.selected) {
				fill(this.textSelectorColour.getR(), this.textSelectorColour.getG(), this.textSelectorColour.getB());
			} else {
				fill(this.textColour.getR(), this.textColour.getG(), this.textColour.getB());
			}
			
			if (this.smallerText) {
				textSize(this.fontSize / 1.4f);
			} else {
				textSize(this.fontSize);
			}		
			if (leftText) {
				textAlign(PApplet.LEFT, PApplet.CENTER);
				text(this.message, this.getX() + (h / 6.0f), this.getY() + (h / 2.0f));
			} else {
				textAlign(PApplet.CENTER, PApplet.CENTER);
				text(this.message, this.getX() + (this.w / 2.0f), this.getY() + (this.h / 2.0f));
			}
		}
		
		public void setBoxColour(Colour boxColour) {
			this.boxColour = boxColour;
		}

		public void setBoxSelectedColour(Colour boxSelectorColour) {
			this.boxSelectorColour = boxSelectorColour;
		}
		
		public void setH(float height) {
			this.h = height;
		}
		
		public void setLeftText(boolean leftText) {
			this.leftText = leftText;
		}
		
		public void setMessage(String message){
			this.message = message;
		}
		
		public void setScrowEffect(boolean scrow) {
			this.scrow = scrow;
		}
		
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		
		public void setSmallerText(boolean smallerText) {
			this.smallerText = smallerText;
		}
		
		public void setTextColour(Colour textColour) {
			this.textColour = textColour;
		}
		
		public void setTextSelectedColour(Colour textSelectorColour) {
			this.textSelectorColour = textSelectorColour;
		}
		
		public void setW(float width) {
			this.w = width;
		}
		
		@Override
		public String toString() {
			return String.format(super.toString() + " + " + "[w:%f and h:%f] + [selected:" + this.isSelected() + "]", this.w, this.h);
		}
	}
	
	/**
	 * Class UndirectedRelation for Processing
	 * 
	 *
	 */
	public class UndirectedRelation extends com.mivanor.graphs.util.UndirectedRelation {

		public UndirectedRelation(Vertex pos1, Vertex pos2) {
			super(pos1, pos2);
		}
		
		/**
		 * Draws a loop as the same offset circle as the directed case but without an arrow. Any
		 * other edge becomes a straight line with its parallel-edge count at the midpoint.
		 */
		@Override
		public void render() {
			stroke(Colour.GOOGLE_BLUE.getR(), Colour.GOOGLE_BLUE.getG(), Colour.GOOGLE_BLUE.getB());
			strokeWeight(buttonHeight / 10.0f);
			textSize(buttonHeight / 2.0f);
			fill(Colour.GOOGLE_PLUS_DARK_GREY.getR(), Colour.GOOGLE_PLUS_DARK_GREY.getG(), Colour.GOOGLE_PLUS_DARK_GREY.getB());
			int amountOfDupRelation = g.amountOfDupRelation(this.getPos1(), this.getPos2());
			if (this.isLoop()) {
				noFill();
				ellipse(this.getPos1().getX() - (this.getPos1().getRadius() / 2), this.getPos1().getY() - (this.getPos1().getRadius() / 2), this.getPos1().getRadius(), this.getPos1().getRadius());
				String msg = (amountOfDupRelation == 1) ? "" : "X" + amountOfDupRelation;
				text(msg, this.getPos1().getX() - this.getPos1().getRadius(), this.getPos1().getY() - this.getPos1().getRadius());
			} else {
				line(this.getPos1().getX(), this.getPos1().getY(), this.getPos2().getX(), this.getPos2().getY());
				// valueX and valueY are pos2 minus pos1, so adding half of each to pos1 gives the
				// midpoint. For example, (10,20) to (50,60) puts the label at (30,40).
				float valueX = -(this.getPos1().getX() - this.getPos2().getX());
				float valueY = -(this.getPos1().getY() - this.getPos2().getY());
				String msg = (amountOfDupRelation == 1) ? "" : "X" + amountOfDupRelation;
				text(msg, (valueX / 2.0f) + this.getPos1().getX(), (valueY / 2.0f) + this.getPos1().getY());
			}
			noStroke();
		}
	}
	
	/**
	 * Class Point for Processing
	 * 
	 *
	 */
	public class Point {
		
		/**
		 * Base position for Button. onPoint here matches only the exact float coordinates.
		 */
		private float x, y;
		
		/**
		 * Constructor
		 * @param x
		 * @param y
		 */
		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}
		
		/**
		 * Get X Position
		 * @return float
		 */
		public float getX() {
			return this.x;
		}
		
		/**
		 * Get Y Position
		 * @return float
		 */
		public float getY() {
			return this.y;
		}
		
		/**
		 * Check if this x,y point is equal to given (x, y)
		 * @param x
		 * @param y
		 * @return true: It matched + false: If it does not matched
		 */
		public boolean onPoint(float x, float y) {
			return this.x == x && this.y == y;
		}
		
		/**
		 * Set X
		 * @param x
		 */
		public void setX(float x) {
			this.x = x;
		}
		
		/**
		 * Set Y
		 * @param y
		 */
		public void setY(float y) {
			this.y = y;
		}
		
		@Override
		public String toString() {
			return String.format("Point[x:%f and y:%f]", this.x, this.y);
		}
	}
	
	/**
	 * The Message to show at the top Of The Application Screen
	 * 
	 *
	 */
	public enum Message {
		
		/**
		 * toString() returns the text, which drawWeightedAlgorithms copies into
		 * algorithmCurrentMessage for the info bar.
		 */
		Algorithm_Connected("Both Algorithms need fully connected Graph"),
		Dijkstra_Algorithm_Message("Select start and end vertex");
		
		private String msg;
		
		private Message(String msg) {
			this.msg = msg;
		}
		
		public String toString() {
			return this.msg;
		}
		
	}
	
	/**
	 * Class: Vertex
	 * 
	 *
	 */
	public final class Vertex extends com.mivanor.graphs.util.Vertex {
		
		/**
		 * Set by the first click on a vertex to hold it as a pending relation end, a move target
		 * or a Dijkstra endpoint; render() shows it in red.
		 */
		private boolean selected = false;
		
		/**
		 * Set by a second click on an already selected vertex, which lets mousePressed treat one
		 * vertex as both ends and build or remove a loop.
		 */
		private boolean doubleSelected = false;
		
		public Vertex(float x, float y, float r) {
			super(x, y, r);
		}
		
		public boolean isDoubleSelected() {
			return this.doubleSelected;
		}
		
		public boolean isSelected() {
			return this.selected;
		}
		
		@Override
		public void render() {
			if (this.isSelected()) {
				fill(Colour.GOOGLE_PLUS_RED.getR(), Colour.GOOGLE_PLUS_RED.getG(), Colour.GOOGLE_PLUS_RED.getB());
			} else {
				fill(Colour.GOOGLE_PLUS_DARK_GREY.getR(), Colour.GOOGLE_PLUS_DARK_GREY.getG(), Colour.GOOGLE_PLUS_DARK_GREY.getB());
			}
			// The circle's diameter is getRadius(), so its visible radius is half that value. The
			// label is the value of hashCode() in white, the same value mousePressed passes to
			// removeRelation.
			ellipse(this.getX(), this.getY(), this.getRadius(), this.getRadius());
			fill(255);
			textSize(this.getRadius() / 2.0f);
			textAlign(PApplet.CENTER, PApplet.CENTER);
			text(this.hashCode()+"", this.getX(), this.getY());
		}
		
		public void setDoubleSelected(boolean doubleSelected) {
			this.doubleSelected = doubleSelected;
		}
		
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		
	}

	/**
	 * Class WeightedUndirectRelation for Processing
	 * 
	 *
	 */
	public class WeightedUndirectedRelation extends com.mivanor.graphs.util.WeightedUndirectedRelation {

		/**
		 * True while this edge belongs to the current spanning tree or shortest path, which turns
		 * its stroke green; removeSelectedWeightedUndirectedRelation clears it.
		 */
		private boolean selected = false;
		
		public WeightedUndirectedRelation(Vertex pos1, Vertex pos2, float weight) {
			super(pos1, pos2, weight);
		}

		public boolean getSelected() {
			return this.selected;
		}
		
		@Override
		public void render() {
			if (this.selected) {
				stroke(Colour.GOOGLE_GREEN.getR(), Colour.GOOGLE_GREEN.getG(), Colour.GOOGLE_GREEN.getB());
			} else {
				stroke(Colour.GOOGLE_BLUE.getR(), Colour.GOOGLE_BLUE.getG(), Colour.GOOGLE_BLUE.getB());
			}
			strokeWeight(buttonHeight / 10.0f);
			// Only non-loop edges are drawn, with the weight written at the midpoint; valueX and
			// valueY are pos2 minus pos1.
			if (!this.isLoop()) {
				float valueX = -(this.getPos1().getX() - this.getPos2().getX());
				float valueY = -(this.getPos1().getY() - this.getPos2().getY());
				line(this.getPos1().getX(), this.getPos1().getY(), this.getPos2().getX(), this.getPos2().getY());
				textSize(buttonHeight / 2.5f);
				fill(Colour.GOOGLE_PLUS_DARK_GREY.getR(), Colour.GOOGLE_PLUS_DARK_GREY.getG(), Colour.GOOGLE_PLUS_DARK_GREY.getB());
				text(String.valueOf(this.getWeight()), (valueX / 2.0f) + this.getPos1().getX(), (valueY / 2.0f) + this.getPos1().getY());
			}
			noStroke();
		}
		
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
	
	/**
	 * Current Message Up-Top of Window
	 */
	public String algorithmCurrentMessage = "None";
	
	/**
	 * True when one or more vertices are selected. The vertex Move action uses it so a vertex is
	 * picked only when none is already waiting to be moved.
	 */
	private boolean atLeastOneVertexSelected() {
		return this.isAmountOfVertexSelected(1);
	}
	
	/**
	 * Is or Is Not Buttons under the mouse
	 * 
	 * @param mouseX
	 * @param mouseY
	 * @return true: Button + false: No Button
	 */
	private boolean checkIfMouseIsOnAnyButton(float mouseX, float mouseY) {
		// drawableList holds every bar and bottom button, including the More button, and null
		// entries are skipped. The algorithm buttons are tested only for weighted graphs, because
		// only then are they drawn.
		for (Button btn : this.drawableList) {
			if (btn != null && btn.onPoint(mouseX, mouseY)) {
				return true;
			}
		}
		
		if (g != null && g instanceof WeightedUndirectedGraph) {
			for (Button btn : this.weightedAlgorithmsButtonList) {
				if (btn != null && btn.onPoint(mouseX, mouseY)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Remove all Selected vertex
	 */
	private void disableAllSelectedVertex() {
		// Clears only the selected flag; doubleSelected keeps its value.
		for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
			if (vtx instanceof Vertex) {
				((Vertex)vtx).setSelected(false);
			}
		}
	}

	/**
	 * Disable use if which graph is selected
	 */
	private void disableWhichGraphSelected() {
		// Clearing all three keeps draw() on the start screen after reset(), since draw() builds a
		// new graph as soon as any of them is selected.
		this.selectUndirectedGraph.setSelected(false);
		this.selectWeightedUndirectedGraph.setSelected(false);
		this.selectDirectedGraph.setSelected(false);
	}
	
	/**
	 * Directed Information
	 */
	private void displayDirectedInfo() {		
		// The local g shadows the field with the sketch's DirectedGraph type so the property calls
		// need no casts; draw() calls this only when this.g is that type.
		final DirectedGraph g = ((DirectedGraph)(this.g));
		
		moreInfoTitle.setMessage("Directed Info");
		moreInfoTitle.render();
		
		this.moreInfo1.setMessage("Reflexive: " + g.isReflexive());
		this.moreInfo1.render();
		this.moreInfo2.setMessage("Symmetric: " + g.isSymmetric());
		this.moreInfo2.render();
		this.moreInfo3.setMessage("Anti Symmetric: " + g.isAntiSymmetric());
		this.moreInfo3.render();
		this.moreInfo4.setMessage("Transitive: " + g.isTransitive());
		this.moreInfo4.render();
		this.moreInfo5.setMessage("Equivalence Relation: " + g.isEquivalenceRelation());
		this.moreInfo5.render();
		this.moreInfo6.setMessage("Order Relation: " + g.isOrderRelation());
		this.moreInfo6.render();
		this.moreInfo7.setMessage("Connected: " + g.isConnected() + " " + g.typeOfConnection());
		this.moreInfo7.render();
		this.moreInfo8.setMessage("Multigraph: " + g.isMultigraph());
		this.moreInfo8.render();		
		this.moreInfo9.setMessage("Cycle Graph: " + g.isCycle());
		this.moreInfo9.render();
				
		// Colours set on moreInfo10 to moreInfo16 stay on these shared buttons across frames.
		// displayUndirectedInfo sets the boxes of moreInfo10 and moreInfo11 back to blue, and the
		// text of moreInfo11 to white, before using them.
		this.moreInfo10.setBoxColour(Colour.GOOGLE_PLUS_DARK_GREY);
		this.moreInfo10.setMessage("Directed Tools");
		this.moreInfo10.render();
		
		this.moreInfo11.setBoxColour(Colour.GOOGLE_PLUS_LIGHTEST_GREY);
		this.moreInfo11.setBoxSelectedColour(Colour.GOOGLE_RED);
		this.moreInfo11.setTextColour(Colour.GOOGLE_PLUS_DARK_GREY);
		// The label follows the selected flag, which mousePressed sets after running
		// hasseDiagram() and clears on leaving the view. Until then the label says whether the
		// graph is an order relation, the only case in which a click builds the diagram.
		this.moreInfo11.setMessage("Hasse Diagram: " + ((!this.moreInfo11.isSelected()) ? ((g.isOrderRelation()) ? "Click to create" : "Need Order Relation") : "Done"));
		this.moreInfo11.render();
		
		this.moreInfo12.setBoxColour(Colour.GOOGLE_PLUS_LIGHTEST_GREY);
		this.moreInfo12.setTextColour(Colour.GOOGLE_PLUS_DARK_GREY);
		// The sort is shown once the Hasse diagram is built, or when the relation is antisymmetric
		// but not reflexive, symmetric or transitive. Otherwise the row asks for the diagram.
		boolean antiSymmetricOnly = !g.isReflexive() && !g.isSymmetric() && !g.isTransitive() && g.isAntiSymmetric();
		this.moreInfo12.setMessage("TopologicalSort: " + ((this.moreInfo11.isSelected() || antiSymmetricOnly) ? g.topologicalSortToString() : "Create Hassa Diagram"));
		this.moreInfo12.render();
		
		this.moreInfo13.setBoxColour(Colour.GOOGLE_PLUS_LIGHTEST_GREY);
		this.moreInfo13.setBoxSelectedColour(Colour.GOOGLE_RED);
		this.moreInfo13.setTextColour(Colour.GOOGLE_PLUS_DARK_GREY);
		this.moreInfo13.setMessage("Reflexive Clause: " + ((!this.moreInfo13.isSelected()) ? "Click to create" : "Done"));
		this.moreInfo13.render();
		
		this.moreInfo14.setBoxColour(Colour.GOOGLE_PLUS_LIGHTEST_GREY);
		this.moreInfo14.setBoxSelectedColour(Colour.GOOGLE_RED);
		this.moreInfo14.setTextColour(Colour.GOOGLE_PLUS_DARK_GREY);
		this.moreInfo14.setMessage("Symmetric Clause: " + ((!this.moreInfo14.isSelected()) ? "Click to create" : "Done"));
		this.moreInfo14.render();
		
		this.moreInfo15.setBoxColour(Colour.GOOGLE_PLUS_LIGHTEST_GREY);
		this.moreInfo15.setBoxSelectedColour(Colour.GOOGLE_RED);
		this.moreInfo15.setTextColour(Colour.GOOGLE_PLUS_DARK_GREY);
		this.moreInfo15.setMessage("Transitive Clause: " + ((!this.moreInfo15.isSelected()) ? "Click to create" : "Done"));
		this.moreInfo15.render();
		
		this.moreInfo16.setBoxColour(Colour.GOOGLE_PLUS_LIGHTEST_GREY);
		this.moreInfo16.setBoxSelectedColour(Colour.GOOGLE_RED);
		this.moreInfo16.setTextColour(Colour.GOOGLE_PLUS_DARK_GREY);
		this.moreInfo16.setMessage("Inverse Graph: " + ((!this.moreInfo16.isSelected()) ? "Click to create" : "Done"));
		this.moreInfo16.render();
	}
	
	/**
	 * Undirected Information
	 */
	private void displayUndirectedInfo() {
		// Also runs for weighted graphs, where draw() calls displayWeightedUndirectedInfo right
		// after it, and the weighted title is drawn over the one rendered here.
		final UndirectedGraph g = ((UndirectedGraph)(this.g));
		
		moreInfoTitle.setMessage("Undirected Info");
		moreInfoTitle.render();
		
		this.moreInfo1.setMessage("Simple Graph: " + g.isSimpleGraph());
		this.moreInfo1.render();
		this.moreInfo2.setMessage("Connected: " + g.isConnected());
		this.moreInfo2.render();
		this.moreInfo3.setMessage("Kn: " + g.getCompleteGraphToString());
		this.moreInfo3.render();
		this.moreInfo4.setMessage("Cn: " + g.getCurcuitToString());
		this.moreInfo4.render();
		this.moreInfo5.setMessage("Cyclic Graph: " + g.isCycle());
		this.moreInfo5.render();
		this.moreInfo6.setMessage("Multigraph: " + g.isMultigraph());
		this.moreInfo6.render();
		this.moreInfo7.setMessage("Eulerian Circuit: " + g.isEulerianCircuit());
		this.moreInfo7.render();
		this.moreInfo8.setMessage("Eulerian Path: " + g.isEulerianPath());
		this.moreInfo8.render();
		this.moreInfo9.setMessage("Hamiltonian Circuit: " + g.isHamiltonianCurcuit());
		this.moreInfo9.render();
		
		this.moreInfo10.setBoxColour(Colour.GOOGLE_BLUE);
		this.moreInfo10.setMessage("Hamiltonian Path: " + g.isHamiltonianPath());
		this.moreInfo10.render();
		
		this.moreInfo11.setBoxColour(Colour.GOOGLE_BLUE);
		this.moreInfo11.setTextColour(Colour.WHITE);
		this.moreInfo11.setMessage("Tree Graph: " + g.isTree());
		this.moreInfo11.render();
	}
	
	/**
	 * Weighted Undirected Info
	 */
	private void displayWeightedUndirectedInfo() {
		moreInfoTitle.setMessage("Weighted Undirected Info");
		moreInfoTitle.render();
		
		
	}
	
	/**
	 * Draw All The Weighted Algorithms on top of the screen
	 */
	private void drawWeightedAlgorithms() {		
		// Runs every frame while a weighted graph is shown and the detail view is closed. The
		// connected check sets the default message, and the chosen algorithm below may overwrite
		// it.
		if (!g.isConnected()) {
			this.algorithmCurrentMessage = Message.Algorithm_Connected.toString();
		} else {
			this.algorithmCurrentMessage = "Connected! Select a Algorithm";
		}

		// *********************
		// ***   ALGORITHMS   ****
		// ***************

		if (this.spanningTreeButton.isSelected()) {
			if (g.isConnected()) { // Need to be Connected
				this.algorithmCurrentMessage = "DONE";
			}
			
			try {
				// Kruskal runs on a clone every frame. Its edges are matched back to g's own
				// relations through contains and getRelation, and those relations are marked
				// green. This only adds marks; removeSelectedWeightedUndirectedRelation clears
				// them. Any exception is printed to the console and the frame carries on.
				for (Relation r : SpanningTree.kruskalMethod(((WeightedUndirectedGraph)(g)).clone()).getRelationList()) {
					if (g.getRelationList().contains(r)) {
						((WeightedUndirectedRelation) g.getRelation(r.getPos1(), r.getPos2())).setSelected(true);
					}
				}				
			} catch (Exception e) {
				System.out.println("SpanningTree Algorithm: " + e.getMessage());
			}
		} else if (this.dijkstraAlgorithmButton.isSelected()) {
			if (g.isConnected()) { // Need to be Connected
				this.algorithmCurrentMessage = Message.Dijkstra_Algorithm_Message.toString();
			}
			
			Vertex v1 = null;
			Vertex v2 = null;
			
			// Takes the first two selected vertices in vertex-set order as start and end, and
			// deselects any further selected vertex. With fewer than two, the method returns and
			// the message stays as set above.
			for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
				if (vtx instanceof Vertex && ((Vertex) vtx).isSelected()) {
					if (v1 == null) {
						v1 = (Vertex) vtx;
					} else if (v2 == null) {
						v2 = (Vertex) vtx;
					} else {
						((Vertex) vtx).setSelected(false);
					}
				}
			}
			
			if (v1 == null || v2 == null) {
				return;
			}
			
			// Runs on a clone, and the returned graph's edges are matched back to g and turned
			// green. A null result returns before DONE is set.
			WeightedUndirectedGraph spanningTree = WeightedUndirectedGraph.dijkstraAlgorithm(((WeightedUndirectedGraph)(g)).clone(), v1, v2);
			
			
			if (spanningTree != null) {
				for (Relation r : spanningTree.getRelationList()) {
					if (g.getRelationList().contains(r)) {
						((WeightedUndirectedRelation) g.getRelation(r.getPos1(), r.getPos2())).setSelected(true);
					}
				}
			} else {
				return;
			}
			
			this.algorithmCurrentMessage = "DONE";
		}
		
	}
	
	private Command getMainCommand() {
		// Falls back to RELATION whenever the Vertex button is not selected, including when no
		// command button is selected at all.
		return (this.mainVertexButton.isSelected()) ? Command.VERTEX : Command.RELATION;
	}
	
	private Command getMainOptions() {
		// Checks Add, Move, Remove and Reset in that order and returns NONE if none is selected.
		// Selecting an option button clears the others, so at most one applies.
		return (this.mainAddButton.isSelected()) ? Command.ADD : (this.mainMoveButton.isSelected()) ? Command.MOVE : (this.mainRemoveButton.isSelected()) ? Command.REMOVE : (this.mainResetButton.isSelected()) ? Command.RESET : Command.NONE;
	}
	
	/**
	 * Return the current state of the relation command. Types: - Undirected -
	 * Weighted Undirect - Directed
	 * 
	 * @return Command
	 */
	private Command getTypeOfRelation() {
		// Maps the selected graph button to the relation class mousePressed should build; with no
		// type button selected it gives the directed kind.
		switch (this.whichGraphIsSelected()) {
		case UNDIRECTED_GRAPH:
			return Command.UNDIRECTED_RELATION;
		case WEIGHTED_UNDIRECTED_GRAPH:
			return Command.WEIGHTED_UNDIRECTED_RELATION;
		default:
			return Command.DIRECTED_RELATION;
		}
	}
	
	/**
	 * List of all Drawable buttons
	 */
	ArrayList<Button> drawableList = new ArrayList<Button>();
	
	/**
	 * Check the amount of selected vertex if is equal or higher (given amount or
	 * more)
	 * 
	 * @param amount: The amount of selected Vertex
	 * @return boolean
	 */
	private boolean isAmountOfVertexSelected(int amount) {
		// Counts selected vertices of this sketch's Vertex type and compares with >=. So
		// isAmountOfVertexSelected(2) is true with two or more selected, and an amount of 0 is
		// always true.
		boolean match = false;
		int selectedVertex = 0;

		for (com.mivanor.graphs.util.Vertex v : this.g.getVertexSet()) {
			if (v instanceof Vertex) {
				if (((Vertex)v).isSelected()) {
					selectedVertex++;
				}
			}
		}

		if (selectedVertex >= amount) {
			match = true;
		}

		return match;
	}
	
	/**
	 * List of all Button's which have command option, which is for the Graph!
	 */
	ArrayList<Button> mainOptionButtonList = new ArrayList<Button>();

	/**
	 * List of all other Button's which have command option
	 */
	ArrayList<Button> mainCommandButtonList = new ArrayList<Button>();
	
	/**
	 * Remove all Selected vertex
	 */
	private void removeAllSelectedVertex() {
		for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
			if (vtx instanceof Vertex) 
				((Vertex) vtx).setSelected(false);
		}
	}
	
	/**
	 * Remove any selected buttons in List(mainCommandButtonList);
	 */
	private void removeSelectedInMainCommand() {
		// Leaves getMainCommand returning RELATION until a command button is chosen again.
		for (Button btn : mainCommandButtonList) {
			btn.setSelected(false);
		}
	}
	
	/**
	 * Remove any Selected buttons in List(mainOptionButtonList)
	 */
	private void removeSelectedInMainOptions() {
		// With every option cleared, getMainOptions returns NONE, so clicks stop editing the
		// graph.
		for (Button btn : mainOptionButtonList) {
			btn.setSelected(false);
		}
	}
	
	/**
	 * Remove all WeightedUndirectedRelations select as true
	 */
	private void removeSelectedWeightedUndirectedRelation() {
		// Does nothing for other graph types. Because the algorithm buttons are cleared here too,
		// any main button click also leaves spanning-tree or Dijkstra mode.
		if (!(g instanceof WeightedUndirectedGraph)) {
			return;
		}
		
		for (Relation r : g.getRelationList()) {
			if (r instanceof WeightedUndirectedRelation) {
				((WeightedUndirectedRelation) r).setSelected(false);
			}
		}
		
		for (Button b : this.weightedAlgorithmsButtonList) {
			b.setSelected(false);
		}
	}
	
	/**
	 * List of Buttons for using Weighted Algorithms
	 */
	ArrayList<Button> weightedAlgorithmsButtonList = new ArrayList<Button>();
	
	/**
	 * Get the current type of Graph
	 * @return Command
	 */
	private Command whichGraphIsSelected() {
		// Checks the type buttons in the order Undirected, Weighted Undirected, Directed, and
		// returns DIRECTED_GRAPH when none is selected.
		return (this.selectUndirectedGraph.isSelected()) ? Command.UNDIRECTED_GRAPH : (this.selectWeightedUndirectedGraph.isSelected()) ? Command.WEIGHTED_UNDIRECTED_GRAPH : Command.DIRECTED_GRAPH;
	}
	
	@Override
	public void draw() {
		// Redraws the whole screen from the current state each frame. The background call wipes
		// the previous frame, and noStroke() keeps boxes from getting an outline.
		background(Colour.GOOGLE_PLUS_LIGHT_GREY.getR(), Colour.GOOGLE_PLUS_LIGHT_GREY.getG(), Colour.GOOGLE_PLUS_LIGHT_GREY.getB());
		noStroke();
		
		if (g == null) {
			this.whichGraphMessage.render();
			
			for (Button btn : this.selectedTypeOfGraphList) {
				btn.render();
			}
			
			this.myTwitterAd.render();
			
			// A type button selected by mousePressed creates the graph here. The picker is still
			// drawn in this frame, and the editor appears from the next one.
			if (this.selectUndirectedGraph.isSelected()) {
				System.gc();
				this.g = new UndirectedGraph();
			} else if (this.selectWeightedUndirectedGraph.isSelected()) {
				System.gc();
				this.g = new WeightedUndirectedGraph();
			} else if (this.selectDirectedGraph.isSelected()) {
				System.gc();
				this.g = new DirectedGraph();
			}			
			return;
		}
		
		// While the More button is selected, the detail view replaces the editor and the graph
		// itself is not drawn.
		if (this.moreInfoExitButton.isSelected()) {
			// Weighted is tested before UndirectedGraph so a weighted graph takes its own branch
			// even if it also passes the UndirectedGraph test.
			if (this.g instanceof WeightedUndirectedGraph) {
				this.displayUndirectedInfo();
				this.displayWeightedUndirectedInfo();
			} else  if (this.g instanceof UndirectedGraph) {
				this.displayUndirectedInfo();
			} else  if (this.g instanceof DirectedGraph) {
				this.displayDirectedInfo();
			}
			
			this.moreInfoExitButton.render();
		} else {
			// The top bar shows the graph kind followed by g.toString(), and the weighted text is
			// drawn 1.4 times smaller.
			mainTopBarButton.setMessage(((g instanceof DirectedGraph) ? "Directed " : (g instanceof WeightedUndirectedGraph) ? "Weighted Undirected " : "Undirected ") + g.toString());
			if (g instanceof WeightedUndirectedGraph) {
				mainTopBarButton.setSmallerText(true);
			} else {
				mainTopBarButton.setSmallerText(false);
			}
			
			if (this.g instanceof DirectedGraph) {
				DirectedGraph g = ((DirectedGraph)(this.g));
				mainTopInfoBarButton.setMessage("Ref:" + ((g.isReflexive()) ? "yes" : "no") + ", Sym:" + ((g.isSymmetric()) ? "yes" : "no") + ", Anti-Sym:" + ((g.isAntiSymmetric()) ? "yes" : "no") + ", Tran:" + ((g.isTransitive()) ? "yes" : "no") + ", Equ-Rel:" + ((g.isEquivalenceRelation()) ? "yes" : "no") + ", Order-Rel:" + ((g.isOrderRelation()) ? "yes" : "no"));
			} else if (g instanceof WeightedUndirectedGraph) {
				// The bar text is set before drawWeightedAlgorithms updates
				// algorithmCurrentMessage, so the bar shows the message from the previous frame.
				mainTopInfoBarButton.setMessage(algorithmCurrentMessage);
				this.drawWeightedAlgorithms();
			} else if (g instanceof UndirectedGraph) {
				UndirectedGraph g = ((UndirectedGraph)(this.g));
				mainTopInfoBarButton.setMessage("Simple:" + ((g.isSimpleGraph()) ? "yes" : "no") + ", Cycle:" + ((g.isCycle()) ? "yes" : "no") + ", Kn:" + (g.getCompleteGraphToString()) + ", Cn:" + (g.getCurcuitToString()) + ", E-Circuit:" + ((g.isEulerianCircuit()) ? "yes" : "no") + ", E-Path:" + ((g.isEulerianPath()) ? "yes" : "no"));
			}
			
			// Order matters here: the graph is drawn first, then mainLayout() draws the bars and
			// buttons over it, then the directed edge counts go over both.
			this.showRelationBarButton.setMessage(this.g.cleanRelationToString());
			this.g.render();
			
			this.mainLayout();
			
			if (this.g instanceof DirectedGraph) {
				this.drawDupsValuesOnLines();
			}
			
			// Reset acts after the frame has been drawn, and reset() clears the Reset button as
			// well, so it fires only once.
			if (this.getMainOptions() == Command.RESET) {
				this.reset();
			}
		}
	}

	/**
	 * Runs only for directed graphs and non-loop edges, since DirectedRelation.render writes the
	 * count for loops itself. The cast expects every relation in a DirectedGraph to be this
	 * sketch's DirectedRelation.
	 */
	public void drawDupsValuesOnLines() {
		for (Relation r : this.g.getRelationList()) {
			if (this.g instanceof DirectedGraph && !r.isLoop()) {
				((DirectedRelation)r).drawDirectedRelationStatus();
			}
		}
	}
	
	public void mainLayout() {
		// Draws drawableList in insertion order, so the More button, added last in setup(), lands
		// on top of the top bar it overlaps.
		for (Button b : this.drawableList) {
			b.render();
		}
		
		if (g instanceof WeightedUndirectedGraph) {
			for (Button b : this.weightedAlgorithmsButtonList) {
				b.render();
			}
		}
	}
	
	@Override
	public void mousePressed() {
		// v1 and v2 collect the ends of a two-click action, temp is used for swapping, v is the
		// vertex under the mouse, and relation is the edge to add. All of them start null on each
		// click.
		Vertex v1 = null;
		Vertex v2 = null;
		Vertex temp = null;
		com.mivanor.graphs.util.Vertex v = null;

		Relation relation = null;
		// The labelled block lets the start screen and the detail view end the handling with break
		// mousePressed, skipping the editing and button checks below.
		mousePressed:
		{
			if (this.g == null) {
				// Only selects the clicked type button; draw() creates the graph on its next
				// frame.
				for (Button btn : this.selectedTypeOfGraphList) {
					if (btn.onPoint(mouseX, mouseY)) {
						btn.setSelected(true);
					}
				}
				break mousePressed;
			}
			
			// Toggles the detail view, and leaving it clears the five tool buttons so their rows
			// read Click to create again next time. Entering stops at the check below. Leaving
			// falls through, so the same click also reaches the editor, where adding a vertex
			// ignores points on a button.
			if (this.moreInfoExitButton.onPoint(mouseX, mouseY)) {
				if (this.moreInfoExitButton.isSelected()) {
					this.moreInfoExitButton.setMessage("More");
					this.moreInfoExitButton.setSelected(false);
					
					this.moreInfo11.setSelected(false); // Hasse
					this.moreInfo13.setSelected(false); // Reflexive
					this.moreInfo14.setSelected(false); // Symmetric
					this.moreInfo15.setSelected(false); // Transitive
					this.moreInfo16.setSelected(false); // Invert the Graph
				} else {
					this.moreInfoExitButton.setMessage("Exit");
					this.moreInfoExitButton.setSelected(true);
				}
			}
			
			if (this.moreInfoExitButton.isSelected()) {
				if (this.g instanceof DirectedGraph) {
					// The Hasse tool runs only for an order relation, while the other four tools
					// run on any click and mark their rows Done. Each click handles at most one
					// row.
					if (this.moreInfo11.onPoint(mouseX, mouseY) && ((DirectedGraph)(this.g)).isOrderRelation()) {
						((DirectedGraph)(this.g)).hasseDiagram();
						this.moreInfo11.setSelected(true);
					} else if (this.moreInfo13.onPoint(mouseX, mouseY)) { // Add Reflexive Clause
						((DirectedGraph)(this.g)).addReflexiveClause();
						this.moreInfo13.setSelected(true);
					} else if (this.moreInfo14.onPoint(mouseX, mouseY)) { // Add Symmetric Clause
						((DirectedGraph)(this.g)).addSymmetricClause();
						this.moreInfo14.setSelected(true);
					} else if (this.moreInfo15.onPoint(mouseX, mouseY)) { // Add Transitive Clause
						((DirectedGraph)(this.g)).addTransitiveClause();
						this.moreInfo15.setSelected(true);
					} else if (this.moreInfo16.onPoint(mouseX, mouseY)) { // Inverse Graph
						((DirectedGraph)(this.g)).inverseRelation();
						this.moreInfo16.setSelected(true);
					}
				}
				break mousePressed;
			}
	
			switch (this.getMainCommand()) {
	
			case VERTEX:
				switch (this.getMainOptions()) {
				case ADD:
					if (!this.checkIfMouseIsOnAnyButton(mouseX, mouseY)) {
						// New vertices get a diameter of buttonHeight/1.5 and are never placed
						// under a button.
						Vertex newVertex = new Vertex(mouseX, mouseY, this.buttonHeight / 1.5f);
						g.addVertex(newVertex);
					}
					break;
	
				case MOVE:
					// Moving takes two clicks. A click on a vertex selects it, but only when none
					// is selected yet. A later click on empty space moves the first selected
					// vertex there and deselects it; if that point is on a button, the vertex
					// stays selected and does not move.
					v = g.getVertex(mouseX, mouseY);
					if (v == null) { // No Vertex on Mouse Position
						for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
							if (vtx instanceof Vertex && ((Vertex)vtx).isSelected() && v1 == null) { // Old Vertex to Move Point
								v1 = ((Vertex)vtx);
							}
						}
						if (v1 != null) { // The Vertex to Move here
							if (!this.checkIfMouseIsOnAnyButton(mouseX, mouseY)) {
								v1.setX(mouseX);
								v1.setY(mouseY);
								v1.setSelected(false);
							}
						}
					}
					if (v instanceof Vertex && !this.atLeastOneVertexSelected()) { // Vertex Selected
						((Vertex)v).setSelected(true);
						break;
					}
					break;
	
				case REMOVE:
					// Removes the first vertex whose inPosition test matches, then stops iterating
					// at once because the set being walked has just changed.
					for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
						if (vtx.inPosition(mouseX, mouseY)) {
							g.removeVertex(vtx);
							break;
						}
					}
					break;
				}
				break;
	
			case RELATION:
				switch (this.getMainOptions()) {
				case ADD:
					// Ignores clicks that are not on one of this sketch's vertices. The earlier
					// selected vertex is looked up before the clicked one is marked, so a first
					// click leaves v1 null and only selects. A second click on another vertex
					// makes v1 the earlier vertex and v2 the clicked one, so a directed edge runs
					// from the first click to the second. Clicking the same vertex twice sets
					// doubleSelected and gives a loop.
					com.mivanor.graphs.util.Vertex vtx1 = g.getVertex(mouseX, mouseY);
					if (vtx1 == null || !(vtx1 instanceof Vertex))
						break;
					for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
						if (vtx instanceof Vertex && ((Vertex)vtx).isSelected() && v1 == null) {
							v1 = ((Vertex)vtx);
						}
					}
					// Add Double Selected
					if (!((Vertex)vtx1).isSelected()) {
						((Vertex)vtx1).setSelected(true);
					} else {
						((Vertex)vtx1).setDoubleSelected(true);
					}
					v2 = ((Vertex)vtx1);
					// If only one end was found, a vertex already flagged doubleSelected is used
					// as both ends.
					if ((v1 == null || v2 == null)) {
						if (v1 != null && v1.isDoubleSelected()) {
							v2 = v1;
						} else if (v2 != null && v2.isDoubleSelected()) {
							v1 = v2;
						}
					}
					if (v1 == null || v2 == null) {
						break;
					} else {
						switch (this.getTypeOfRelation()) {
						case DIRECTED_RELATION:
							relation = new DirectedRelation(v1, v2);
							break;
						case UNDIRECTED_RELATION:
							relation = new UndirectedRelation(v1, v2);
							break;
						case WEIGHTED_UNDIRECTED_RELATION:
							// random(9) lies in [0, 9), so adding 1 and rounding gives a whole
							// weight from 1 to 10; for example, 9.6 becomes 10.
							float weight = round(random(9.0f) + 1.0f);
							relation = new WeightedUndirectedRelation(v1, v2, weight);
							break;
						}
						g.addRelation(relation);
						// Both ends are cleared so the next click starts a new pair.
						v1.setSelected(false);
						v2.setSelected(false);
						// Reset Double Selected
						v1.setDoubleSelected(false);
						v2.setDoubleSelected(false);
					}
					break;
	
				case MOVE:
					// Moves an edge. Clicks on vertices select up to two of them, and a click on
					// empty space then deselects both. If they are joined by a relation, v1 moves
					// to the mouse and v2 keeps the same offset from it. For example, v1 (100,100)
					// and v2 (160,140) give dx 60 and dy 40, so a click at (300,300) puts v1 there
					// and v2 at (360,340). If they are not joined, the click only clears the
					// selection.
					v = g.getVertex(mouseX, mouseY);
					if (v == null) {
						for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
							if (vtx instanceof Vertex && ((Vertex)vtx).isSelected()) {
								if (v1 == null) {
									v1 = ((Vertex)vtx);
								} else if (v2 == null) {
									v2 = ((Vertex)vtx);
								} else {
									((Vertex)vtx).setSelected(false);
								}
							}
						}
						if (v1 == null || v2 == null) {
							break;
						} else {
							v1.setSelected(false);
							v2.setSelected(false);
							if (!g.isRelationHere(v1, v2))
								break;
							float dx = -(v1.getX() - v2.getX());
							float dy = -(v1.getY() - v2.getY());
							v1.setX(mouseX);
							v1.setY(mouseY);
							v2.setX(dx + v1.getX());
							v2.setY(v1.getY() + dy);
						}
					}
					if (v instanceof Vertex && !this.isAmountOfVertexSelected(2)) { // Vertex Selected
						((Vertex)v).setSelected(true);
						break;
					}
					break;
	
				case REMOVE:
					// Removes an edge. The first click selects a vertex, and a second click on
					// another vertex removes the relation between the two by their hashCode()
					// values; clicking the same vertex again does this for a loop. When a single
					// vertex is clicked twice, doubleSelected makes it both ends and is then
					// cleared.
					v = g.getVertex(mouseX, mouseY);
					if (v == null || !(v instanceof Vertex))
						break;
					
					Vertex clicked = ((Vertex)v);
					
					if (!clicked.isSelected()) {
						clicked.setSelected(true);
					} else {
						clicked.setDoubleSelected(true);
					}
					
					for (com.mivanor.graphs.util.Vertex vtx : g.getVertexSet()) {
						if (vtx instanceof Vertex && ((Vertex)vtx).isSelected()) {
							if (v1 == null) {
								v1 = ((Vertex)vtx);
							} else if (v2 == null) {
								v2 = ((Vertex)vtx);
							} else {
								((Vertex)vtx).setSelected(false);
							}
						}
					}
					
					if (v1 == null || v2 == null) {
						if (v1 != null && v1.isDoubleSelected()) {
							v1.setDoubleSelected(false);
							v2 = v1;
						} else if (v2 != null && v2.isDoubleSelected()) {
							v2.setDoubleSelected(false);
							v1 = v2;
						}
					}
					// A directed relation is removed starting from the other vertex when the clicked one comes first
					if (v1 != null && v2 != null && (g instanceof DirectedGraph) && (v1.hashCode() == clicked.hashCode())) {
						// v1 comes from vertex-set order, so for a directed graph this swap makes
						// v1 the vertex selected first and v2 the one just clicked, the same order
						// used when adding.
						temp = v1;
						v1 = v2;
						v2 = temp;
					}
					// Prints both ends to the console, including null ones.
					System.out.println(v1);
					System.out.println(v2);
					if (v1 == null || v2 == null) {
						break;
					} else {
						v1.setSelected(false);
						v2.setSelected(false);
						// Looks up the relation from v1 to v2 by the two vertices' hashCode()
						// values.
						g.removeRelation(v1.hashCode(), v2.hashCode());
						break;
					}
				}
			}
			
			// Dijkstra Algorithm - Select Max 2 vertex
			if (g instanceof WeightedUndirectedGraph && this.dijkstraAlgorithmButton.isSelected()) {
				// Choosing an algorithm button clears the command and option buttons. The editing
				// switch above therefore did nothing for this click, and a vertex click here only
				// selects an endpoint.
				v = g.getVertex(mouseX, mouseY);
				
				if (null != v) {
					((Vertex) v).setSelected(true);
				}
				
				int countVertex = 0;
				
				for (com.mivanor.graphs.util.Vertex e : g.getVertexSet()) {
					if (e instanceof Vertex && ((Vertex) e).isSelected()) {
						countVertex++;
					}
				}
				
				// A third endpoint starts over: all vertices and green edges are cleared,
				// including the clicked vertex. That also deselects the algorithm buttons, so
				// Dijkstra is selected again to stay in this mode.
				if (countVertex > 2) {
					this.disableAllSelectedVertex();
					this.removeSelectedWeightedUndirectedRelation();
					this.dijkstraAlgorithmButton.setSelected(true);
				}
			}
	
			// WeightedAlgorithm
			if (g instanceof WeightedUndirectedGraph) {
				// These button checks run after the editing switch, so a click on a button is
				// first offered to the editor. An algorithm button clears the main buttons,
				// highlights and vertex selection before selecting itself.
				for (Button btn : this.weightedAlgorithmsButtonList) {
					if (btn.onPoint(mouseX, mouseY)) {
						this.removeSelectedInMainCommand();
						this.removeSelectedWeightedUndirectedRelation();
						this.removeSelectedInMainOptions();
						this.disableAllSelectedVertex();
						btn.setSelected(true);
					}
				}
			}
			
			// Main Command Buttons
			for (Button btn : this.mainCommandButtonList) {
				// Switching between Vertex and Relation drops any pending vertex selection and any
				// algorithm highlights.
				if (btn.onPoint(mouseX, mouseY)) {
					this.removeSelectedInMainCommand();
					this.removeSelectedWeightedUndirectedRelation();
					this.disableAllSelectedVertex();
					btn.setSelected(true);
				}
			}
			
			// Main Options Button
			for (Button btn : this.mainOptionButtonList) {
				// Picking Add, Move, Remove or Reset likewise clears pending selections, and
				// draw() acts on Reset in the next frame.
				if (btn.onPoint(mouseX, mouseY)) {
					this.removeSelectedInMainOptions();
					this.removeSelectedWeightedUndirectedRelation();
					this.disableAllSelectedVertex();
					btn.setSelected(true);
					if (g instanceof WeightedUndirectedGraph && !this.mainMoveButton.isSelected()) {
						this.removeAllSelectedVertex();
					}
				}
			}
		}
		
	}
	
	/**
	 * Reset Button Has Been Tapped
	 */
	public void reset() {
		// Clearing the option buttons stops draw() from calling reset() again, and clearing the
		// type buttons keeps the start screen up once g is null.
		this.removeSelectedInMainCommand();
		this.removeSelectedInMainOptions();
		
		this.disableWhichGraphSelected();
		
		this.g = null;
		Vertex.globalID = 0;
	}
	
	/**
	 * List of Buttons for Select which kind of graph use now!
	 */
	ArrayList<Button> selectedTypeOfGraphList = new ArrayList<Button>();
	
	/**
	 * Height of the main buttons, scaled to the screen
	 */
	public float buttonHeight = 0.0F;
	
	@Override
	public void settings() {
		// In Processing, fullScreen() belongs in settings() rather than setup().
		fullScreen();	
	}
	
	@Override
	public void setup() {
		orientation(PApplet.PORTRAIT);
		// draw() redraws the screen and recomputes every shown graph property up to 20 times per
		// second.
		frameRate(20.0f);
		
		// width/200 and height/40 use integer division. On a 1080×1920 screen, dpi = sqrt(5) ≈
		// 2.236 and buttonHeight = 2.236 × 48 ≈ 107.3. buttonHeight then sizes the buttons, fonts,
		// stroke weight and vertices.
		dpi = PApplet.sqrt(width / 200);
		entitySize = dpi * 50;
		buttonHeight = dpi * (height / 40);
		
		//
		// Main_Frame_Area
		//
		this.mainTopBarButton = new Button(0, 0, width, buttonHeight, Colour.GOOGLE_PLUS_DARK_GREY, Colour.WHITE, "Status bar");
		// Three bars stack at the top: the status bar of height buttonHeight, then the info bar
		// and the relation bar at half that height each.
		this.drawableList.add(mainTopBarButton);
		this.mainTopBarButton.setLeftText(true);
		this.mainTopInfoBarButton = new Button(0, buttonHeight, width, buttonHeight / 2, Colour.GOOGLE_PLUS_LIGHTEST_GREY, Colour.GOOGLE_PLUS_DARK_GREY, "Info");
		this.drawableList.add(mainTopInfoBarButton);
		this.showRelationBarButton = new Button(0, this.mainTopInfoBarButton.getY() + this.mainTopInfoBarButton.getH(), width, buttonHeight / 2, Colour.GOOGLE_PLUS_LIGHT_GREY, Colour.GOOGLE_PLUS_DARK_GREY, "Relation Bar");
		this.showRelationBarButton.setScrowEffect(true);
		this.drawableList.add(showRelationBarButton);

		//
		// Main_Options_Buttons
		//
		this.mainAddButton = new Button(0, height - buttonHeight, width/4, buttonHeight, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Add");
		// The four option buttons share the bottom row at a quarter of the width each. Each one
		// goes in mainOptionButtonList for exclusive selection and in drawableList for drawing and
		// hit tests.
		this.mainOptionButtonList.add(mainAddButton);
		this.drawableList.add(mainAddButton);
		
		this.mainMoveButton = new Button(width/4, height - buttonHeight, width/4, buttonHeight, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Move");
		this.mainOptionButtonList.add(mainMoveButton);
		this.drawableList.add(mainMoveButton);
		
		this.mainRemoveButton = new Button(width/2, height - buttonHeight, width/4, buttonHeight, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Remove");
		this.mainOptionButtonList.add(mainRemoveButton);
		this.drawableList.add(mainRemoveButton);
		
		this.mainResetButton = new Button(width - (width/4), height - buttonHeight, width/4, buttonHeight, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Reset");
		this.mainOptionButtonList.add(mainResetButton);
		this.drawableList.add(mainResetButton);
		
		//
		// Main_Command_Buttons
		//
		this.mainVertexButton = new Button(0, height - buttonHeight * 2, width / 2, buttonHeight, Colour.GOOGLE_PLUS_LIGHTEST_GREY, Colour.GOOGLE_BLUE, Colour.GOOGLE_PLUS_DARK_GREY, Colour.WHITE, "Vertex");
		// The Vertex and Relation command buttons split the row above the options.
		this.mainCommandButtonList.add(mainVertexButton);
		this.drawableList.add(mainVertexButton);
		
		this.mainEdgeButton = new Button(width / 2, height - buttonHeight * 2, width / 2, buttonHeight, Colour.GOOGLE_PLUS_LIGHTEST_GREY, Colour.GOOGLE_BLUE, Colour.GOOGLE_PLUS_DARK_GREY, Colour.WHITE, "Relation");
		this.mainCommandButtonList.add(mainEdgeButton);
		this.drawableList.add(mainEdgeButton);
		
		//Weighted Algorithms
		this.spanningTreeButton = new Button(0, height - buttonHeight * 2 - (buttonHeight / 1.5f), width / 2, buttonHeight / 1.5f, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_GREEN, Colour.WHITE, Colour.WHITE, "Minimum Spanning Tree");
		// The algorithm buttons sit above the command row at two thirds of buttonHeight. They are
		// kept out of drawableList, so they are drawn and clicked only for weighted graphs.
		this.weightedAlgorithmsButtonList.add(spanningTreeButton);
		this.dijkstraAlgorithmButton = new Button(width / 2, height - buttonHeight * 2 - (buttonHeight / 1.5f), width / 2, buttonHeight / 1.5f, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_GREEN, Colour.WHITE, Colour.WHITE, "Dijkstra Algorithm");
		this.weightedAlgorithmsButtonList.add(dijkstraAlgorithmButton);
		
		//
		// Starting Screen System
		//
		
		//
		// Undirected Graph Button or Directed or Weighted Undirected Graph
		// Start-up Screen
		//
		
		this.whichGraphMessage = new Button(0, 0, width, (height / 6), Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_DARK_GREY, Colour.WHITE, Colour.WHITE, "Make a Graph");
		// Start screen layout: a title one sixth of the height tall, then three type buttons one
		// tenth tall each, 20 pixels apart. None of them is in drawableList, because draw()
		// renders them only while g is null.
		this.selectUndirectedGraph = new Button(0, 20 + this.whichGraphMessage.getY() + this.whichGraphMessage.getH(), width, (height / 10), Colour.GOOGLE_BLUE, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Undirected");
		this.selectWeightedUndirectedGraph = new Button(0, 20 + this.selectUndirectedGraph.getY()+this.selectUndirectedGraph.getH(), width, (height / 10), Colour.GOOGLE_BLUE, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Weighted Undirected");
		this.selectDirectedGraph = new Button(0, 20 + this.selectWeightedUndirectedGraph.getY()+this.selectWeightedUndirectedGraph.getH(), width, (height / 10), Colour.GOOGLE_BLUE, Colour.GOOGLE_PLUS_RED, Colour.WHITE, Colour.WHITE, "Directed");
		this.myTwitterAd = new Button(0, height - (height / 10), width, (height / 10), Colour.WHITE, Colour.WHITE, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_DARK_GREY, "@example_user");
		
		this.selectedTypeOfGraphList.add(this.selectUndirectedGraph);
		this.selectedTypeOfGraphList.add(this.selectWeightedUndirectedGraph);
		this.selectedTypeOfGraphList.add(this.selectDirectedGraph);

		//
		// More Info Frame Area
		//
		this.moreInfoExitButton = new Button(width - (buttonHeight * 1.5f), 0, buttonHeight * 1.5f, buttonHeight, Colour.GOOGLE_PLUS_RED, Colour.GOOGLE_BLUE, Colour.WHITE, Colour.WHITE, "More");
		// The More button sits at the top right over the status bar and is 1.5 × buttonHeight
		// wide.
		this.drawableList.add(moreInfoExitButton);
		
		this.moreInfoTitle = new Button(0, 0, width, buttonHeight, Colour.GOOGLE_PLUS_DARK_GREY, Colour.GOOGLE_PLUS_DARK_GREY, Colour.WHITE, Colour.WHITE, "Message");
		this.moreInfoTitle.setLeftText(true);
		// Sixteen rows, each with a 10-pixel gap above it, fill the height below the title
		// exactly, since 16 × (rowHeight + 10) = height − buttonHeight. With height 1920 and
		// buttonHeight ≈ 107.3, each row is ≈ 103.3 pixels and row 16 ends at 1920.
		float buttonHeightInfo = ((height - buttonHeight) / 16.0f) - 10.0f;
		this.moreInfo1 = new Button(0, 10.0f + this.moreInfoTitle.getY() + this.moreInfoTitle.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo2 = new Button(0, 10 + this.moreInfo1.getY() + this.moreInfo1.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo3 = new Button(0, 10 + this.moreInfo2.getY() + this.moreInfo2.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo4 = new Button(0, 10 + this.moreInfo3.getY() + this.moreInfo3.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo5 = new Button(0, 10 + this.moreInfo4.getY() + this.moreInfo4.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo6 = new Button(0, 10 + this.moreInfo5.getY() + this.moreInfo5.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo7 = new Button(0, 10 + this.moreInfo6.getY() + this.moreInfo6.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo8 = new Button(0, 10 + this.moreInfo7.getY() + this.moreInfo7.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo9 = new Button(0, 10 + this.moreInfo8.getY() + this.moreInfo8.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo10 = new Button(0, 10 + this.moreInfo9.getY() + this.moreInfo9.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo11 = new Button(0, 10 + this.moreInfo10.getY() + this.moreInfo10.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo12 = new Button(0, 10 + this.moreInfo11.getY() + this.moreInfo11.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo13 = new Button(0, 10 + this.moreInfo12.getY() + this.moreInfo12.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo14 = new Button(0, 10 + this.moreInfo13.getY() + this.moreInfo13.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo15 = new Button(0, 10 + this.moreInfo14.getY() + this.moreInfo14.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
		this.moreInfo16 = new Button(0, 10 + this.moreInfo15.getY() + this.moreInfo15.getH(), width, buttonHeightInfo, Colour.GOOGLE_BLUE, Colour.WHITE, "");
	}
}
