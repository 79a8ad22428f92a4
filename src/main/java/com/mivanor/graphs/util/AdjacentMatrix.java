/*
 * Builds a square count matrix from a Graph. The inherited constructor calls updateVertex first,
 * which gives each vertex one shared row and column index. It then calls updateRelation, which
 * sizes the array from those index maps and adds one per relation at its pos1 row and pos2 column.
 * Lookups from an index back to a vertex scan the maps linearly. toString prints vertex ids as
 * headers, followed by the counts.
 */
package com.mivanor.graphs.util;

import com.mivanor.graphs.Graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The {@link AdjacentMatrix} use a 2D array of integers, ie, an
 * array of arrays of int Java elements. The memory size
 * is {@code O(|V|^2)}.
 * <p>
 * Each cell counts the relations of the {@link Graph} between the row {@link Vertex} and the column {@link Vertex}.
 */
public class AdjacentMatrix extends Matrix<Vertex, Vertex> {

    public AdjacentMatrix(Graph graph) {
        super(graph);
    }

    @Override
    public Integer getRowLocation(Vertex v) {
        // Returns null for a vertex that was not in the graph at the last update.
        return rowLocation.get(v);
    }

    @Override
    public Vertex getRowLocation(int rowID) {
        // Linear scan over all vertices; returns null when no vertex holds that index.
        for (Vertex vertex : rowLocation.keySet()) {
            if (rowLocation.get(vertex) == rowID) return vertex;
        }
        return null;
    }

    @Override
    public Integer getColumnLocation(Vertex v) {
        return columnLocation.get(v);
    }

    @Override
    public Vertex getColumnLocation(int columnID) {
        for (Vertex vertex : columnLocation.keySet()) {
            if (columnLocation.get(vertex) == columnID) return vertex;
        }
        return null;
    }

    @Override
    protected void updateRelation(ArrayList<Relation> relations) {
        // A fresh zeroed array makes every update recount from zero; its size depends on
        // updateVertex having already filled the maps.
        setMatrix(new int[getRowSize()][getColumnSize()]);
        Integer currentVal;
        for (Relation r : relations) {
            currentVal = this.getValueAt(r.getPos1(), r.getPos2());
            // Only the pos1-row, pos2-column cell grows, so two relations A to B give 2 at [A][B]
            // while [B][A] stays 0.
            this.setValueAt(r.getPos1(), r.getPos2(), currentVal != null ? currentVal + 1 : 0);
        }
    }

    @Override
    protected void updateVertex(HashSet<Vertex> vertexHashSet) {
        this.rowLocation = new HashMap<>();
        this.columnLocation = new HashMap<>();
        int locationId = 0;
        // Indices run 0 to n-1 in HashSet iteration order, so the layout can differ between
        // graphs.
        for (Vertex v : vertexHashSet) {
            rowLocation.put(v, locationId);
            columnLocation.put(v, locationId);
            locationId++;
        }
    }

    @Override
    public String toString() {
        StringBuilder toString = new StringBuilder("id ");
        for (int i = 0; i < getMatrix().length; i++) {
            toString.append(getColumnLocation(i).hashCode());
            if (i != getMatrix().length - 1) toString.append(",");
        }
        for (int i = 0; i < getMatrix().length; i++) {
            toString.append("\n " + getRowLocation(i).hashCode() + "[");
            for (int j = 0; j < getMatrix()[i].length; j++) {
                toString.append(getMatrix()[i][j]);
                if (j != getMatrix()[i].length - 1) toString.append(",");
            }
            toString.append("]");
        }
        return toString.toString();
    }
}
