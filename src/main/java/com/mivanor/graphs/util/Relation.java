package com.mivanor.graphs.util;

import com.mivanor.graphs.Drawable;

/**
 * The abstract class that represent a {@link Relation} between two {@link Vertex}
 */
public abstract class Relation implements Drawable {

    private Vertex pos1, pos2;
    private Drawable paint;

    /**
     * When this constructor is called, the graph pos1 and pos2 vertex set depends on parameter pos1 and pos2
     *
     * @param pos1 is pos1 vertex parameter
     * @param pos2 is pos2 vertex parameter
     */
    public Relation(Vertex pos1, Vertex pos2) {
        // The setters ignore null, so a null endpoint leaves the field null and isConnected
        // returns false.
        this.setPos1(pos1);
        this.setPos2(pos2);
    }

    /**
     * When this constructor is called, the graph pos1,pos2 and paint vertex is set depends on parameter pos1,pos2 and paint
     *
     * @param pos1  is pos1 vertex parameter
     * @param pos2  is pos2 vertex parameter
     * @param paint drawing element
     */
    public Relation(Vertex pos1, Vertex pos2, Drawable paint) {
        this(pos1, pos2);
        this.paint = paint;
    }

    public Drawable getPaint() {
        return paint;
    }

    public Vertex getPos1() {
        return pos1;
    }

    public boolean setPos1(Vertex pos1) {
        // Returns false and keeps the old vertex when given null.
        if (pos1 == null) return false;
        this.pos1 = pos1;
        return true;
    }

    public Vertex getPos2() {
        return pos2;
    }

    public boolean setPos2(Vertex pos2) {
        if (pos2 == null) return false;
        this.pos2 = pos2;
        return true;
    }

    /**
     * When this method is called, the position vertex are being swap
     */
    public void swap() {
        // Bypasses the setters, so a null endpoint is moved rather than rejected.
        Vertex temp = this.pos1;
        this.pos1 = this.pos2;
        this.pos2 = temp;
    }

    /**
     * A valid loop is an relation that contains only one vertex two times.
     * If the pos1 vertex is empty method always return false, if the pos2 vertex is empty method always return false
     *
     * @return true if relation is valid loop, otherwise false
     */
    public boolean isLoop() {
        // isConnected is checked first so that equals is never called on a null pos1.
        return this.isConnected() && pos1.equals(pos2);
    }

    /**
     * A connection between two vertex check the {@link #pos1} and {@link #pos2} represents a the vertex
     *
     * @return true if relation contains two vertex, otherwise false
     */
    public boolean isConnected() {
        return (pos1 != null && pos2 != null);
    }

    /**
     * @param ver using to check if a relation contains this vertex
     * @return true if a relation contains ver.hashCode vertex, otherwise false
     */
    public boolean contains(Vertex ver) {
        // Matches by vertex id through hashCode, not by object identity. A null ver throws.
        return contians(ver.hashCode());
    }

    /**
     * @param id using to check if a relation contains a vertex with given id
     * @return true if a relation contains id vertex, otherwise false
     */
    public boolean contians(int id) {
        // Both endpoints must be set, or this throws NullPointerException.
        return (pos1.hashCode() == (id) || pos2.hashCode() == id);
    }

    public boolean onlyContians(Vertex ver) {
        return onlyContians(ver.hashCode());
    }

    /**
     * True only for a loop on the vertex with this id.
     */
    public boolean onlyContians(int id) {
        return (pos1.hashCode() == (id) && pos2.hashCode() == id);
    }

    @Override
    public void render() {
        // Without paint, rendering does nothing.
        if (paint != null) paint.render();
    }

    @Override
    public String toString() {
        return pos1.toString() + ", " + pos2.toString();
    }

    public abstract boolean equals(Object o);

    public abstract Relation clone();

    public String simpleToString() {
        return pos1.hashCode() + ", " + pos2.hashCode();
    }

    public abstract String cleanRelationToString();
}
