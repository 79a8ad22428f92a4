package com.mivanor.graphs.util;

import com.mivanor.graphs.Drawable;

/**
 * The class represent general vertex or node for all types of graph
 *
 */
public class Vertex implements Drawable {

    /**
     * Every constructor chains to the no-argument one, so each new vertex takes the next id. Ids
     * repeat only if this public counter is reset.
     */
    public static int globalID = 0;
    private Drawable paint = null;
    private float x = 0.0f, y = 0.0f, radius = 0.0f;
    private char identity = ' ';
    private int id;

    public Vertex() {
        this.id = globalID;
        globalID++;
    }

    public Vertex(char identity) {
        this();
        this.identity = identity;
    }

    public Vertex(Drawable paint) {
        this();
        this.paint = paint;
    }

    public Vertex(float x, float y, float radius) {
        this();
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public Vertex(float x, float y, float radius, char identity) {
        this(x, y, radius);
        this.identity = identity;
    }

    public Vertex(float x, float y, float radius, Drawable paint) {
        this(x, y, radius);
        this.paint = paint;
    }

    public Vertex(float x, float y, float radius, char identity, Drawable paint) {
        this(x, y, radius, paint);
        this.identity = identity;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public char getIdentityChar() {
        return identity;
    }

    public void setIdentityChar(char identity) {
        this.identity = identity;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public Drawable getPaint() {
        return paint;
    }

    public void setPaint(Drawable paint) {
        this.paint = paint;
    }

    /**
     * @param x position in pixel
     * @param y position in pixel
     * @return true if position parameters x and y lie within half the radius of the vertex x and y position, otherwise false
     */
    public boolean inPosition(float x, float y) {
        // The hit area is a square of side radius. With x = 10 and radius = 4, hits fall between 8
        // and 12.
        return (x >= this.x - radius / 2 && x <= this.x + radius / 2 && y >= this.y - radius / 2 && y <= this.y + radius / 2);
    }

    /**
     * The method using to system know which object is selected.
     *
     * @return the character 'V' that identifies a vertex
     */
    public char objectChar() {
        return 'V';
    }

    @Override
    public void render() {
        if (paint != null) paint.render();
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on the id alone. Position, radius, identity character and paint are
        // ignored.
        return (o != null && o instanceof Vertex && o.hashCode() == this.hashCode());
    }

    /**
     * The method returns the id assigned to this vertex on creation
     *
     * @return id of vertex
     */
    @Override
    public int hashCode() {
        // The id is fixed at construction, so hashing stays stable while coordinates change.
        return id;
    }

    @Override
    public String toString() {
        // Includes position and radius. idToStirng gives only the id.
        return String.format("V(id:%d, x:%f, y:%f, r:%f)", id, x, y, radius);
    }

    public String idToStirng() {
        return String.format("V(id:%d)", id);
    }

}
