package com.mivanor.graphs;

/**
 * Something that can be rendered as a drawing.
 */
public interface Drawable {

    /**
     * Render Graph
     */
    void render();


}
