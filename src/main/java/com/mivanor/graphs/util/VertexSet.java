/*
 * Holds a private list of vertices that starts empty.
 */
package com.mivanor.graphs.util;

import java.util.ArrayList;

public class VertexSet {
    private ArrayList<Vertex> setList;

    public VertexSet() {
        this.setList = new ArrayList<>();
    }
}
