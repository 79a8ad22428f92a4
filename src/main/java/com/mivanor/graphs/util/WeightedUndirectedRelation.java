/*
 * An undirected relation with a float weight, which both equality and every string form include.
 */
package com.mivanor.graphs.util;

import com.mivanor.graphs.Drawable;

public class WeightedUndirectedRelation extends UndirectedRelation implements Weighted {

    private float weight;

    public WeightedUndirectedRelation(Vertex pos1, Vertex pos2, float weight) {
        super(pos1, pos2);
        this.weight = weight;
    }

    public WeightedUndirectedRelation(Vertex pos1, Vertex pos2, float weight, Drawable paint) {
        super(pos1, pos2, paint);
        this.weight = weight;
    }

    @Override
    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public float getWeight() {
        return this.weight;
    }

    @Override
    public boolean equals(Object o) {
        // Endpoints may match in either order, and weights must be equal under ==: A-B with 2.0
        // equals B-A with 2.0, but not A-B with 3.0.
        return super.equals(o) && o instanceof WeightedUndirectedRelation && ((WeightedUndirectedRelation) o).getWeight() == weight;
    }

    @Override
    public String toString() {
        // The parent leaves its brace open for this subclass, so it is closed here after the
        // weight, for example "UR{..., weight:2.0}".
        return super.toString() + ", weight:" + weight + "}";
    }

    @Override
    public String simpleToString() {
        return super.simpleToString() + ", weight:" + weight + "}";
    }

    @Override
    public String cleanRelationToString() {
        // For vertices 3 and 5 with weight 2.0 this gives "{3, 5, w:2.0}".
        return super.cleanRelationToString() + ", w:" + weight + "}";
    }

    @Override
    public WeightedUndirectedRelation clone() {
        // The copy keeps the endpoints, weight and drawing element.
        return new WeightedUndirectedRelation(this.getPos1(), this.getPos2(), this.getWeight(), this.getPaint());
    }
}
