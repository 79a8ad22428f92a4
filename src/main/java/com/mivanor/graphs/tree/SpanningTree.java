package com.mivanor.graphs.tree;

import com.mivanor.graphs.WeightedUndirectedGraph;
import com.mivanor.graphs.util.WeightedUndirectedRelation;

/**
 * A tree is a special version of graph. Unlike graph it is a undirected graph and each vertex or node can not be connected by a loop and the tree can not have a any own cycle
 */
public final class SpanningTree {
    /**
     * Returns a spanning tree for the given graph. A new graph is created that contains the tree elements.
     * The inputGraph has to be a simple graph.
     * Edges are taken from inputGraph in order of the lowest weight and added to the new graph.
     * If the edge adds a cycle to the tree, it is removed again.
     * Every edge is removed from inputGraph in the process.
     *
     * @return return tree from inputGraph parameter
     * @throws NullPointerException if inputGraph parameter is null throw {@link NullPointerException}
     * @throws Exception            if inputGraph is not a simple graph throw {@link Exception}
     *                              more information about simple graph {@link com.mivanor.graphs.Graph#isSimpleGraph()}
     */
    public static WeightedUndirectedGraph kruskalMethod(WeightedUndirectedGraph inputGraph) throws Exception {
        // Null is rejected before the simple-graph check so it gets its own exception type.
        if (inputGraph == null) throw new NullPointerException("WeightedUndirectedGraph you passed in is == null.");
        if (!inputGraph.isSimpleGraph()) throw new Exception("The inGraph is not a simple graph.");
        // The tree is built in a fresh graph; inputGraph ends with no edges, so callers who need
        // it afterwards must pass a copy.
        WeightedUndirectedGraph output = new WeightedUndirectedGraph();
        WeightedUndirectedRelation lowestCostRelation;
        // Each pass removes exactly one edge from inputGraph, so the loop runs once per input edge
        // and always ends.
        while (inputGraph.amountOfEdges() != 0) {
            // The cheapest remaining edge is tried first and kept only if it closes no cycle in
            // the tree so far.
            output.addRelation(lowestCostRelation = inputGraph.getLowestCostRelation());
            if (output.isCycle())
                output.removeRelation(lowestCostRelation);

            // The edge is removed from inputGraph whether it was kept or not, so it is never tried
            // twice.
            inputGraph.removeRelation(lowestCostRelation);
        }
        return output;
    }
}
