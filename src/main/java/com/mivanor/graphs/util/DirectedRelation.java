package com.mivanor.graphs.util;

import com.mivanor.graphs.Drawable;

/**
 * Direction matters: pos1 is the start and pos2 the end.
 */
public class DirectedRelation extends Relation {

    /**
     * @param pos1 is pos1 vertex parameter, pos1 for directed relation
     * @param pos2 is pos2 vertex parameter, pos2 to directed relation
     */
    public DirectedRelation(Vertex pos1, Vertex pos2) {
        super(pos1, pos2);
    }

    public DirectedRelation(Vertex pos1, Vertex pos2, Drawable paint) {
        super(pos1, pos2, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof DirectedRelation) {
            DirectedRelation other = (DirectedRelation) o;
            // A->B and B->A are not equal, and a directed relation never equals an undirected one.
            return getPos1().equals(other.getPos1()) && getPos2().equals(other.getPos2());
        }
        return false;
    }

    @Override
    public String toString() {
        return "DR(" + super.toString() + ")";
    }

    @Override
    public String simpleToString() {
        return "DR(" + super.simpleToString() + ")";
    }

    @Override
    public String cleanRelationToString() {
        // Same as simpleToString without the "DR" prefix.
        return "(" + super.simpleToString() + ")";
    }

    @Override
    public DirectedRelation clone() {
        // The copy carries the two endpoints and the drawing element.
        return new DirectedRelation(this.getPos1(), this.getPos2(), this.getPaint());
    }
}
