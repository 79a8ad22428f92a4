package com.mivanor.graphs.util;

import com.mivanor.graphs.Drawable;

/**
 * A {@link UndirectedRelation} is a {@link Relation} , its means pos1 parameter is not important for method
 * that check to relation is equal
 *
 */
public class UndirectedRelation extends Relation {

    /**
     * @param pos1 is pos1 vertex parameter, pos1 no directed relation
     * @param pos2 is pos2 vertex parameter, pos2 no directed relation
     */
    public UndirectedRelation(Vertex pos1, Vertex pos2) {
        // Endpoint order is kept for display, but equals ignores it.
        super(pos1, pos2);
    }

    /**
     * @param pos1 is pos1 vertex parameter, pos1 no directed relation
     * @param pos2 is pos2 vertex parameter, pos2 no directed relation
     */
    public UndirectedRelation(Vertex pos1, Vertex pos2, Drawable paint) {
        super(pos1, pos2, paint);
    }

    /**
     * @param o the object parameter to check if is same class {@link UndirectedRelation} or super class
     * @return true if object contains a same relation otherwise false.
     */
    public boolean equals(Object o) {
        if (o != null && o instanceof UndirectedRelation) {
            UndirectedRelation other = (UndirectedRelation) o;
            // Endpoints match in either order, so A-B equals B-A.
            return (this.getPos1().equals(other.getPos1()) && this.getPos2().equals(other.getPos2())) || (this.getPos2().equals(other.getPos1()) && this.getPos1().equals(other.getPos2()));
        }
        return false;
    }

    @Override
    public String toString() {
        // The weighted subclass appends its weight and then the closing brace itself, so the brace
        // is left off here for it.
        return this instanceof WeightedUndirectedRelation ? ("UR{" + super.toString()) : ("UR{" + super.toString() + "}");
    }

    @Override
    public String simpleToString() {
        return this instanceof WeightedUndirectedRelation ? ("UR{" + super.simpleToString()) : ("UR{" + super.simpleToString() + "}");
    }

    @Override
    public String cleanRelationToString() {
        // The same trailing brace rule applies as in toString.
        return this instanceof WeightedUndirectedRelation ? ("{" + super.simpleToString()) : ("{" + super.simpleToString() + "}");
    }

    @Override
    public UndirectedRelation clone() {
        return new UndirectedRelation(this.getPos1(), this.getPos2(), this.getPaint());
    }
}
